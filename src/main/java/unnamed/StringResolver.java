package unnamed;

/**
 * Gives the text stored under a text key.
 */
public interface StringResolver {
    String getString(String key);
}
