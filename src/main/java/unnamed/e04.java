package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Kotlin's toList: a copy of a collection as a list.
public final class e04 {
    public static <T> List<T> d0(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }
}
