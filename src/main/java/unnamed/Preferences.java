/*
 * Wraps one private SharedPreferences file and reads and writes string values through static
 * methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static string values on the app's SharedPreferences; init runs once at the start.
 */
public class Preferences
{
	private static SharedPreferences preferences;

	public static void init(Context context)
	{
		// Must run before get or put. Until then preferences is null and both of them throw.
		preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
	}

	public static String get(String key, String defaultValue)
	{
		return preferences.getString(key, defaultValue);
	}

	public static void put(String key, String value)
	{
		// apply updates the in-memory values at once and writes to disk in the background.
		preferences.edit().putString(key, value).apply();
	}
}
