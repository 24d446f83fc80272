/*
 * Hands callers an Activity; MainActivity returns itself.
 */
package unnamed;

import android.app.Activity;

public interface ActivityProvider
{
	Activity getActivity();
}
