/*
 * Uses the shared JSON parser for question update answers.
 */
package unnamed;

public class SecurityQuestionUpdateResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
