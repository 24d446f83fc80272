/*
 * Names the JSON parser for the change-password answer.
 */
package unnamed;

public class ChangePasswordResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
