/*
 * Returns the display density, e.g. 2.0 where one dp is two pixels.
 */
package unnamed;

import android.app.Activity;

public class DisplayUtils
{
	public static float getScale(Activity activity)
	{
		return activity.getResources().getDisplayMetrics().density;
	}
}
