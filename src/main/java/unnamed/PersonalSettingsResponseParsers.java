/*
 * Uses the shared JSON parser for personal settings answers.
 */
package unnamed;

public class PersonalSettingsResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
