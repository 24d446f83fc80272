/*
 * Nickname answers go through the plain JSON parser.
 */
package unnamed;

public class NicknameResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
