/*
 * Names the JSON parser for the CRM bonuses read.
 */
package unnamed;

public class CrmBonusesGetResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
