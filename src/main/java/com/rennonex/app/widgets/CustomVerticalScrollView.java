/*
 * A ScrollView whose touch handling can be switched off and which, with paged scrolling on, snaps
 * to multiples of its own height when the finger lifts. Each move during a drag updates a smoothed
 * velocity of the scroll offset, and the release uses it to pick the page to snap to. Vertical
 * scroll changes are passed to listeners added through the host interface.
 */
package com.rennonex.app.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ScrollListenerHost;

/**
 * Scrolling can be switched off, can snap to pages of the view's laid-out height, and reports
 * vertical scroll changes to registered listeners.
 */
public class CustomVerticalScrollView extends ScrollView implements ScrollListenerHost
{
	public boolean scrollingEnabled = true;
	public boolean pagedScrolling = false;
	/**
	 * Scroll offsets sampled at the last two touch events, not finger positions; with lastTime in
	 * milliseconds, where 0 means no sample yet, they feed the velocity estimate.
	 */
	public float previousY;
	public float currentY;
	public double lastTime;
	public float velocity;
	public List<OnScrollChangedListener> scrollListeners;
	public Context context;

	public CustomVerticalScrollView(Context context)
	{
		super(context);
		scrollListeners = new ArrayList<OnScrollChangedListener>();
		this.context = context;
	}

	public CustomVerticalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scrollListeners = new ArrayList<OnScrollChangedListener>();
		this.context = context;
	}

	public CustomVerticalScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		scrollListeners = new ArrayList<OnScrollChangedListener>();
		this.context = context;
	}

	@Override
	public void removeScrollListener(OnScrollChangedListener listener)
	{
		scrollListeners.remove(listener);
	}

	@Override
	public void addScrollListener(OnScrollChangedListener listener)
	{
		scrollListeners.add(listener);
	}

	/**
	 * Returns true only on ACTION_UP, after starting its own snap scroll, so onTouchEvent skips
	 * ScrollView's fling; down and move only record samples and return false, so normal dragging
	 * goes on.
	 */
	public final boolean handlePagedTouch(MotionEvent event)
	{
		float pageHeight = this.getHeight();
		float scrollY = this.getScrollY();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_UP:
				// snap to the next, the current or the nearest page depending on the scroll velocity
				float pagePositionF = scrollY / pageHeight;
				int pageRounded = Math.round(pagePositionF);
				int pagePositionCurrent = (int)pagePositionF;
				int pagePositionNext = pagePositionCurrent + 1;
				// Dividing by the display scale makes the 0.1 threshold independent of density;
				// the cast requires context to be an Activity.
				double relative_velocity = velocity / DisplayUtils.getScale((Activity)context);
				if (relative_velocity > 0.1)
				{
					this.smoothScrollTo(0, (int)(pageHeight * pagePositionNext));
				}
				else if(relative_velocity < -0.1)
				{
					this.smoothScrollTo(0, (int)(pageHeight * pagePositionCurrent));
				}
				else
				{
					this.smoothScrollTo(0, (int)(pageHeight * pageRounded));
				}
				// Reset so the next gesture starts with no stale time or velocity.
				lastTime = 0;
				velocity = 0;
				return true;
			case MotionEvent.ACTION_DOWN:
				lastTime = System.currentTimeMillis();
				currentY = scrollY;
				break;
			case MotionEvent.ACTION_MOVE:
				previousY = currentY;
				currentY = scrollY;
				double currentTime = System.currentTimeMillis();
				double elapsedTime = (currentTime - lastTime) / 1000.0;
				// A first move with no prior ACTION_DOWN only records a sample, and a zero
				// interval would divide by zero. Example: old velocity 0 and 30 px in 0.05 s gives
				// 600 px/s, smoothed to 360.
				if (lastTime != 0 && elapsedTime > 0)
				{
					// exponentially smoothed scroll velocity in pixels per second
					velocity = (float)((1-0.6) * velocity + 0.6f * ((currentY-previousY)/elapsedTime));
				}
				lastTime = currentTime;
				break;
		}
		return false;	
	}

	public boolean isScrollingEnabled()
	{
		return scrollingEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// While disabled, this view never takes a gesture away from its children.
		if (this.isScrollingEnabled())
		{
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// Only vertical changes are reported, and listeners get no offsets, so they must read the
		// position themselves.
		if (t != oldt)
		{
			for (OnScrollChangedListener listener : scrollListeners)
			{
				listener.onScrollChanged();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (this.isScrollingEnabled())
		{
			if (pagedScrolling)
			{
				if (handlePagedTouch(event))
				{
					return true;
				}
			}
			return super.onTouchEvent(event);
		}
		// Leaves the event unconsumed while scrolling is disabled.
		return false;
	}

	public void setPagedScrolling(boolean paged)
	{
		pagedScrolling = paged;
	}

	public void setScrollingEnabled(boolean enabled)
	{
		scrollingEnabled = enabled;
	}
}
