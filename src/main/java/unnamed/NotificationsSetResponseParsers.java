/*
 * Uses the shared JSON parser; the answer's headers are ignored.
 */
package unnamed;

public class NotificationsSetResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
