/*
 * Geo IP answers go through the plain JSON parser.
 */
package unnamed;

public class GeoIpResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
