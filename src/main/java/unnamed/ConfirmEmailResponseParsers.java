/*
 * Names the JSON parser for the email confirmation answer.
 */
package unnamed;

public class ConfirmEmailResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
