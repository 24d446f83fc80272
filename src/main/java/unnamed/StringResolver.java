/*
 * Looks up a string by its key; each implementation decides where the strings come from.
 */
package unnamed;

public interface StringResolver {
    String getString(String key);
}
