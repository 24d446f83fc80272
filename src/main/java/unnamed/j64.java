package unnamed;

// Kotlin's property reference type.
public interface j64<V> {
}
