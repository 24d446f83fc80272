/*
 * Exposes the plain JSON parser under a general name.
 */
package unnamed;

public class GeneralResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
