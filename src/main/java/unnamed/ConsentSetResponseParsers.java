/*
 * Names the JSON parser for the consent write.
 */
package unnamed;

public class ConsentSetResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
