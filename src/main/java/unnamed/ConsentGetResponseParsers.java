/*
 * Names the JSON parser for the consent read.
 */
package unnamed;

public class ConsentGetResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
