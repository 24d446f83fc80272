/*
 * Names the JSON parser for the change-email read.
 */
package unnamed;

public class ChangeEmailGetResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
