/*
 * Start URL answers go through the plain JSON parser.
 */
package unnamed;

public class GamesStartUrlsResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
