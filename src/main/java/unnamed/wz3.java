package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Kotlin's emptyList (f) and listOf (h).
public final class wz3 {
    public static <T> List<T> f() {
        return Collections.emptyList();
    }

    @SafeVarargs
    public static <T> List<T> h(T... elements) {
        return Arrays.asList(elements);
    }
}
