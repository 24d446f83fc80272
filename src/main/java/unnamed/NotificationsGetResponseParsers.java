/*
 * Uses the shared JSON parser, which wraps status and body unchanged.
 */
package unnamed;

public class NotificationsGetResponseParsers
{
    public static final ResponseParser PARSER = ResponseParser.JSON;
}
