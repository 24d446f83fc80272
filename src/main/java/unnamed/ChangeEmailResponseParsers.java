/*
 * Names the JSON parser for the change-email answer.
 */
package unnamed;

public class ChangeEmailResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
