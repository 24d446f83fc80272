/*
 * Uses the shared JSON parser for recommended game answers.
 */
package unnamed;

public class RecommendedResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
