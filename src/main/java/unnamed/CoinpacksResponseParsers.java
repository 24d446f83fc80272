/*
 * Names the JSON parser for the coin packs answer.
 */
package unnamed;

public class CoinpacksResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
