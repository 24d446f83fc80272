/*
 * Uses the shared JSON parser for question list answers.
 */
package unnamed;

public class SecurityQuestionsResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
