/*
 * Upgrade answers carry tokens, so they use the token parser.
 */
package unnamed;

public class AnonymousUpgradeResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.TOKENS;
}
