/*
 * Boosters responses are parsed with ResponseParser.JSON, exposed here as one constant.
 */
package unnamed;

public class BoostersResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
