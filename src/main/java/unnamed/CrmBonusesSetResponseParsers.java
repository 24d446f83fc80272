/*
 * Names the JSON parser for the CRM bonuses write.
 */
package unnamed;

public class CrmBonusesSetResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
