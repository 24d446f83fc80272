package unnamed;

// Kotlin's reflection entry that turns a property reference into a property.
public final class x44 {
    public static j64<Object> e(m44 property) {
        return property;
    }
}
