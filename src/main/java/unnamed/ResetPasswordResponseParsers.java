/*
 * Uses the shared JSON parser for reset answers.
 */
package unnamed;

public class ResetPasswordResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
