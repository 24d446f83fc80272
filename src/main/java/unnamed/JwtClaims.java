/*
 * Reads claims from a table with typed access: numbers as long, strings as String, and the
 * fallback when a value is missing or has another type.
 */
package unnamed;

import java.util.Hashtable;

public class JwtClaims
{
    private final Hashtable claims;

    public JwtClaims(Hashtable claims)
    {
        this.claims = claims;
    }

    public long getLong(String name, long defaultValue)
    {
        Object value = claims.get(name);
        // Parsed numbers are Doubles, so longValue truncates; for example, 1.9 gives 1.
        return value instanceof Number ? ((Number)value).longValue() : defaultValue;
    }

    public String getString(String name)
    {
        Object value = claims.get(name);
        return value instanceof String ? (String)value : null;
    }
}
