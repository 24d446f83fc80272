package unnamed;

import java.util.Objects;

// Kotlin's contains on an array.
public final class sz3 {
    public static <T> boolean r(T[] array, T element) {
        for (T item : array) {
            if (Objects.equals(item, element)) {
                return true;
            }
        }
        return false;
    }
}
