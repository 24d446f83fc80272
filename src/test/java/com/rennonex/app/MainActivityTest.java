/*
 * Runs the app end to end under Robolectric against a server process that is started once for the
 * whole class. The first test checks that a first start registers a guest, who sees the welcome
 * popup and can claim the daily bonus. It also checks that a second start logs the same user back
 * in. The second test checks that a stored token the server refuses shows the error dialog and
 * leaves the next start to register afresh.
 */
package com.rennonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rennonex.app.mvc.components.coin_shop.states.StatePurchaseSuccess;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ConfigSource;
import unnamed.Preferences;
import unnamed.ScreenRenderer;
import unnamed.SettingsScreen;
import unnamed.Texts;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// The server listens on the port of the app's shipped base URL, so the app reaches it
		// without any changes.
		String url = (String)ConfigSource.shipped().get("AppConfig", "nrgs_base_url");
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		server = new ProcessBuilder(java, "stubs/server/StubServer.java", String.valueOf(URI.create(url).getPort()),
				"stubs/assets", "stubs/data.json", "3600").redirectErrorStream(true).start();
		// Blocks until the server prints its first line, so tests start only once it is up; stderr
		// is merged into stdout, so an early error line also unblocks this read.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
	}

	@AfterClass
	public static void stopServer()
	{
		server.destroy();
	}

	@Test
	public void firstStartRegistersAndSecondLogsInWithTheStoredToken()
	{
		ActivityController<MainActivity> first = AppLauncher.start();
		String guest = first.get().session.getUserId();
		assertNotNull(guest);
		assertTrue(ScreenRenderer.lines(first.get().controller).contains(
				StatePurchaseSuccess.LABEL_TWIST_GAIN + " label \"10,000\" checked=false enabled=true visible=true"));
		assertTrue(AppLauncher.closeWelcome(first.get()));
		// The claim returns the text of the dialog that the bonus produced.
		assertEquals("Daily bonus: 2500 coins, day 2 of your streak (+500)", AppLauncher.claimDailyBonus(first.get()));
		List<String> lines = ScreenRenderer.lines(first.get().controller);
		assertTrue(lines.contains(SettingsScreen.LABEL_VERSION_NR + " label \"1.0\" checked=false enabled=true visible=true"));
		assertTrue(lines.contains(SettingsScreen.LABEL_GUEST_ID + " label \"" + guest + "\" checked=false enabled=true visible=true"));
		assertTrue(lines.contains(SettingsScreen.CHECKBOX_SOUND + " checkbox \"Sound\" checked=true enabled=true visible=true"));
		first.pause().stop().destroy();

		ActivityController<MainActivity> second = AppLauncher.start();
		// The same user id on the second start means the stored token logged the user back in
		// rather than registering a new guest.
		assertEquals(guest, second.get().session.getUserId());
		// This time there is no welcome popup and no bonus to claim, and the app opens on the
		// settings screen.
		assertFalse(AppLauncher.closeWelcome(second.get()));
		assertTrue(second.get().controller.current() instanceof SettingsScreen);
		assertNull(AppLauncher.claimDailyBonus(second.get()));
		second.pause().stop().destroy();
	}

	@Test
	public void refusedTokenShowsTheErrorAndTheNextStartRegistersAGuest()
	{
		Preferences.init(RuntimeEnvironment.getApplication());
		// Preferences must be initialised before this write; the server does not accept the token
		// planted here.
		Preferences.put("autoLoginToken", "made-up");
		ActivityController<MainActivity> refused = AppLauncher.start();
		assertEquals(Texts.get("error_message"), AppLauncher.dialog());
		// The refused log-in leaves no screen open.
		assertNull(refused.get().controller.current());
		AppLauncher.tapOk();
		refused.pause().stop().destroy();

		ActivityController<MainActivity> next = AppLauncher.start();
		assertNotNull(next.get().session.getUserId());
		// The welcome popup shows again, so the next start registered a fresh guest.
		assertTrue(AppLauncher.closeWelcome(next.get()));
		next.pause().stop().destroy();
	}
}
