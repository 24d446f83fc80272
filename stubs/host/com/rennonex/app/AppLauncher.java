// Stand-in for Android, the app's host: builds MainActivity under Robolectric, connects its
// bindService to DownloaderService as Android would, runs the main looper and prints what the
// screen shows after each step of the start. Not part of the default test run (README: Start).
package com.rennonex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.rennonex.app.mvc.components.coin_shop.states.StatePurchaseSuccess;
import com.rennonex.downloader.base.DownloaderService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ScreenRenderer;
import unnamed.WelcomeBonusScreen;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
	public static ActivityController<MainActivity> start()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, DownloaderService.class);
		DownloaderService service = Robolectric.buildService(DownloaderService.class, intent).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloaderService.class),
				service.onBind(intent));
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
		loopUntil(() -> activity.get().controller.current() != null || dialog() != null);
		return activity;
	}

	public static void loopUntil(BooleanSupplier done)
	{
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				throw new IllegalStateException("the app did not get there in 20 s");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			Thread.yield();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String dialog()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Taps the welcome popup's awesome button until it closes the popup, as a user would once the
	 * popup has opened; false when no popup shows.
	 */
	public static boolean closeWelcome(MainActivity activity)
	{
		Object welcome = activity.controller.current();
		if (!(welcome instanceof WelcomeBonusScreen))
		{
			return false;
		}
		loopUntil(() ->
		{
			if (activity.controller.current() == welcome)
			{
				ScreenRenderer.tap(activity.controller, StatePurchaseSuccess.BUTTON_AWESOME);
			}
			return activity.controller.current() != welcome;
		});
		return true;
	}

	public static void tapOk()
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Waits for the daily bonus load and taps OK on its dialog as a user would, until the claim is
	 * stored; null when no dialog comes.
	 */
	public static String claimDailyBonus(MainActivity activity)
	{
		loopUntil(() -> dialog() != null || activity.model.getDailyBonus().isLoaded());
		String shown = dialog();
		if (shown != null)
		{
			tapOk();
			loopUntil(() -> !activity.model.getDailyBonus().canClaimToday());
		}
		return shown;
	}

	private static void print(String step, MainActivity activity)
	{
		System.out.println("== " + step);
		ScreenRenderer.lines(activity.controller).forEach(System.out::println);
	}

	@Test
	public void startTwice()
	{
		for (String run : new String[] {"first start", "second start"})
		{
			ActivityController<MainActivity> started = start();
			MainActivity activity = started.get();
			print(run + ": logged in as " + activity.session.getUserId(), activity);
			if (closeWelcome(activity))
			{
				print(run + ": welcome popup closed", activity);
			}
			String bonus = claimDailyBonus(activity);
			System.out.println("== " + run + ": daily bonus\n"
					+ (bonus == null ? "already claimed today" : "dialog: " + bonus + "\nOK tapped, bonus collected"));
			started.pause().stop().destroy();
		}
	}
}
