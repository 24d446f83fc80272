/*
 * Checks the scroll view's touch handling, page snapping and scroll listeners under Robolectric.
 * The view is 300 pixels high over 3000 pixels of content, so pages are 300 apart. A release is
 * simulated by setting the velocity field and sending ACTION_UP, then stepping frames until the
 * smooth scroll settles.
 */
package com.rennonex.app.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomVerticalScrollViewTest
{
	private CustomVerticalScrollView view;

	@Before
	public void setUp()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new CustomVerticalScrollView(activity);
		View content = new View(activity);
		content.setMinimumHeight(3000);
		view.addView(content, new ViewGroup.LayoutParams(200, 3000));
		FrameLayout root = new FrameLayout(activity);
		root.addView(view, new FrameLayout.LayoutParams(200, 300));
		activity.setContentView(root);
		// Runs the pending layout, so the view and its content have their sizes before any test
		// scrolls.
		ShadowLooper.idleMainLooper();
	}

	private boolean touch(int action, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		boolean handled = view.dispatchTouchEvent(event);
		event.recycle();
		return handled;
	}

	/** Robolectric draws no frames, so the smooth scroll's animation is stepped here. */
	private int settle()
	{
		for (int frame = 0; frame < 60; frame++)
		{
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			// Each computeScroll call advances the smooth scroll one step; 60 frames of 16 ms give
			// it about a second to land.
			view.computeScroll();
		}
		return view.getScrollY();
	}

	private int releaseAt(int scrollY, float velocity)
	{
		view.scrollTo(0, scrollY);
		// The release velocity is set directly, so the snap direction can be chosen without a real
		// drag.
		view.velocity = velocity;
		touch(MotionEvent.ACTION_UP, 100);
		return settle();
	}

	@Test
	public void disabledScrollingNeitherInterceptsNorScrolls()
	{
		view.setScrollingEnabled(false);
		touch(MotionEvent.ACTION_DOWN, 250);
		long now = SystemClock.uptimeMillis();
		MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 20, 0);
		// While disabled, the view neither takes a 230-pixel upward drag away from its child nor
		// handles that drag itself.
		assertFalse(view.onInterceptTouchEvent(move));
		assertFalse(view.onTouchEvent(move));
		touch(MotionEvent.ACTION_UP, 20);
		assertEquals(0, view.getScrollY());
	}

	@Test
	public void pagedReleaseSnapsByVelocity()
	{
		view.setPagedScrolling(true);
		// From 420, a forward velocity goes on to the next page at 600; from 480, a backward
		// velocity returns to 300.
		assertEquals(600, releaseAt(420, 500));
		assertEquals(300, releaseAt(480, -500));
		// With no velocity, 420 is nearer to 300 than to 600 and snaps back; 480 with a tiny
		// forward velocity ends at 600.
		assertEquals(300, releaseAt(420, 0));
		assertEquals(600, releaseAt(480, 0.05f));
	}

	@Test
	public void matchParentPagesAreTheLaidOutHeight()
	{
		FrameLayout root = (FrameLayout)view.getParent();
		root.removeView(view);
		FrameLayout page = new FrameLayout(view.getContext());
		// A MATCH_PARENT view inside a 300-high parent must still page in steps of 300 once laid
		// out.
		page.addView(view, new FrameLayout.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(page, new FrameLayout.LayoutParams(200, 300));
		ShadowLooper.idleMainLooper();
		view.setPagedScrolling(true);
		assertEquals(600, releaseAt(420, 500));
	}

	@Test
	public void pagedDragMeasuresVelocityFromScrollMoves()
	{
		view.setPagedScrolling(true);
		view.scrollTo(0, 420);
		touch(MotionEvent.ACTION_DOWN, 100);
		// A 20-pixel scroll between DOWN and MOVE, 50 ms apart, is what produces the forward
		// velocity.
		view.scrollTo(0, 440);
		SystemClock.sleep(50);
		touch(MotionEvent.ACTION_MOVE, 100);
		touch(MotionEvent.ACTION_UP, 100);
		assertEquals(600, settle());
		// The release uses up the measured velocity and leaves it at zero.
		assertEquals(0f, view.velocity, 0f);
	}

	@Test
	public void onlyVerticalChangesReachRegisteredListeners()
	{
		AtomicInteger first = new AtomicInteger();
		AtomicInteger second = new AtomicInteger();
		OnScrollChangedListener removed = second::incrementAndGet;
		view.addScrollListener(first::incrementAndGet);
		view.addScrollListener(removed);
		view.scrollTo(0, 100);
		// Only x changes here, from 0 to 30, so no listener is called.
		view.onScrollChanged(30, 100, 0, 100);
		view.removeScrollListener(removed);
		view.scrollTo(0, 200);
		// first heard both vertical scrolls, while second heard only the one made before it was
		// removed.
		assertEquals(2, first.get());
		assertEquals(1, second.get());
	}
}
