/*
 * Turns a raw configuration value into the object the caller needs.
 */
package unnamed;

/**
 * Builds a key's value from the raw value a configuration holds for it.
 */
public interface ValueDeserializer {
    Object build(Object obj);
}
