/*
 * Lets callers add and remove Android scroll-change listeners on the host.
 */
package unnamed;

import android.view.ViewTreeObserver.OnScrollChangedListener;

public interface ScrollListenerHost
{
	void addScrollListener(OnScrollChangedListener listener);

	void removeScrollListener(OnScrollChangedListener listener);
}
