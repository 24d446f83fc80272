/*
 * Decodes standard Base64 text to bytes through java.util.Base64.
 */
package unnamed;

public class Base64
{
    public static byte[] decode(String text)
    {
        return java.util.Base64.getDecoder().decode(text);
    }
}
