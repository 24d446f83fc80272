/*
 * Parses the text with org.json's tokener, then walks the result recursively and replaces the
 * org.json types. Syntax errors come out as IllegalArgumentException carrying the whole text.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads JSON text into objects as Hashtable, arrays as Vector, every number as Double, strings,
 * booleans and null.
 */
public class Json
{
    public static Object parse(String text)
    {
        try
        {
            // nextValue reads a single value, so any text after the first value is ignored.
            return convert(new JSONTokener(text).nextValue());
        }
        catch (JSONException e)
        {
            throw new IllegalArgumentException("not JSON: " + text, e);
        }
    }

    private static Object convert(Object value) throws JSONException
    {
        if (value instanceof JSONObject)
        {
            JSONObject object = (JSONObject) value;
            Hashtable<String, Object> table = new Hashtable<String, Object>();
            for (Iterator<String> keys = object.keys(); keys.hasNext();)
            {
                String key = keys.next();
                Object item = convert(object.get(key));
                // Hashtable rejects null values, so keys holding JSON null are left out;
                // {"a":null,"b":1} gives a table that holds only b=1.0.
                if (item != null)
                {
                    table.put(key, item);
                }
            }
            return table;
        }
        if (value instanceof JSONArray)
        {
            JSONArray array = (JSONArray) value;
            Vector<Object> list = new Vector<Object>();
            for (int i = 0; i < array.length(); i++)
            {
                // Vector accepts null, so nulls inside arrays stay in place and the other elements
                // keep their indexes.
                list.add(convert(array.get(i)));
            }
            return list;
        }
        if (value instanceof Number)
        {
            // Integers become doubles as well: 3 reads back as 3.0, and longs above 2^53 lose
            // precision.
            return ((Number) value).doubleValue();
        }
        return value == JSONObject.NULL ? null : value;
    }
}
