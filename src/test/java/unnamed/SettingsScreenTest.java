/*
 * Shows SettingsScreen through ScreenController on a Robolectric activity and checks what it
 * renders, what its checkboxes store, which alarms and notifications follow, which pages its
 * buttons open and how it downloads game icons. setUp builds the model, controller and game
 * context from the app_config.json resource and points asset_url at a loopback HTTP server.
 * Helpers read the rendered lines from ScreenRenderer, the alarms and started intents from
 * Robolectric shadows, and events from the Tracker log tag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SettingsScreen.*;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.Formatter;

import com.rennonex.downloader.HttpDownloader;
import com.rennonex.downloader.base.DownloaderService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
   private Activity activity;
   private HttpServer host;
   private Hashtable<String, Object> config;
   private AppModel model;
   private ScreenController lc;
   private GameContext game;
   private Assets assets = new Assets();
   private SettingsScreen screen;

   @Before
   @SuppressWarnings("unchecked")
   public void setUp() throws Exception {
      activity = Robolectric.buildActivity(Activity.class).setup().get();
      Preferences.init(activity);
      // The package's versionName is set so that the version label has a known value, 4.2.
      shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "4.2";
      // Port 0 lets the system pick a free port; asset_url below uses the port actually bound.
      host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      host.createContext("/assets/", exchange -> {
         boolean icons = exchange.getRequestURI().getPath().endsWith("icons.json");
         // icons.json gets a listing of 2048 bytes and two files, written with single quotes that
         // replace turns into JSON; every other asset path answers with the body png.
         byte[] body = (icons ? "{'size': 2048, 'files': ['icons/a.png', 'icons/b.png']}".replace('\'', '"') : "png").getBytes();
         exchange.sendResponseHeaders(200, body.length);
         exchange.getResponseBody().write(body);
         exchange.close();
      });
      host.start();
      Hashtable<String, Object> models = (Hashtable<String, Object>)Json.parse(new String(getClass().getResourceAsStream("/app_config.json").readAllBytes()));
      // config is taken out of models by reference; the last test puts a key into it after setUp
      // and expects the screen to see it.
      config = (Hashtable<String, Object>)models.get(AppConfig.MODEL_KEY);
      config.put("asset_url", "http://127.0.0.1:" + host.getAddress().getPort() + "/assets/");
      EventBus bus = new EventBus();
      // The supplier's two values are the trigger times that the reminder test expects as alarms.
      model = new AppModel(activity, new ConfigSource(models), bus, () -> new long[] {5000000L, 7000000L});
      lc = new ScreenController(model, bus);
      game = new GameContext(activity, new AppConfig(new ConfigSource(models)), model, lc);
      screen = new SettingsScreen(lc, Ids.next(), game, new TimedBonusComponent(model.bonusTimes), new AssetsComponent(assets));
   }

   @After
   public void tearDown() {
      host.stop(0);
   }

   private String line(int id) {
      // Matches the id followed by a space, so that id 1 does not match 12; get() throws when no
      // line has that id.
      return ScreenRenderer.lines(lc).stream().filter(line -> line.startsWith(id + " ")).findFirst().get();
   }

   private List<Long> alarms() {
      // Sorting makes comparisons independent of the order in which the alarms were scheduled.
      return shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().stream().map(alarm -> alarm.triggerAtTime).sorted().collect(Collectors.toList());
   }

   private static void await(BooleanSupplier condition) throws InterruptedException {
      // Polls up to 500 times at 10 ms each, about 5 s, and idles the main looper every round so
      // that results posted from background work get applied.
      for (int i = 0; !condition.getAsBoolean(); i++) {
         assertTrue("timed out", i < 500);
         Thread.sleep(10);
         ShadowLooper.idleMainLooper();
      }
   }

   private static List<String> events() {
      return ShadowLog.getLogsForTag("Tracker").stream().map(log -> log.msg).collect(Collectors.toList());
   }

   private String tapped(int id) {
      ScreenRenderer.tap(lc, id);
      Intent intent = shadowOf(activity).getNextStartedActivity();
      // substring(22) drops "android.intent.action.", leaving VIEW or SENDTO; if a tap starts no
      // activity, intent is null and this line throws.
      return intent.getAction().substring(22) + " " + intent.getDataString();
   }

   @Test
   public void openingFillsTextsAndCheckboxesFromStoredSettings() {
      // Sound is stored as off before the screen is shown, so its checkbox must start unchecked.
      new SoundSettings().setSoundOn(false);
      model.player.guest = true;
      model.player.guestId = "G-7";
      lc.show(screen, GameContext.States.LOBBY, null);
      assertTrue(line(LABEL_VERSION_NR).contains("\"4.2\""));
      // The credit label runs from 2011 to the current year.
      assertTrue(line(LABEL_FUNSTAGE).contains("2011 - " + Calendar.getInstance().get(Calendar.YEAR) + "\""));
      assertTrue(line(LABEL_GUEST_ID).endsWith("\"G-7\" checked=false enabled=true visible=true"));
      assertTrue(line(CHECKBOX_SOUND).endsWith("checked=false enabled=true visible=true"));
      assertTrue(line(CHECKBOX_MUSIC).contains("\"Music\" checked=true"));
      assertTrue(line(CHECKBOX_TIMED).contains("checked=true"));
      // The screen is a controller listener only while it is shown; closing removes it.
      assertTrue(lc.getListeners().contains(screen));
      lc.close();
      assertFalse(lc.getListeners().contains(screen));
      // For a player who is not a guest, the guest id label is hidden on the next show.
      model.player.guest = false;
      lc.show(screen, GameContext.States.LOBBY, null);
      assertTrue(line(LABEL_GUEST_ID).endsWith("visible=false"));
   }

   @Test
   public void bigWinIsDisabledOnlyInAGameThatCanBet() {
      // GameData(true) gives the game that the test name calls one that can bet, and that disables
      // the big-win checkbox; GameState(null) enables it again.
      game.getGame().active = new GameState(new GameData(true));
      lc.show(screen, GameContext.States.GAME, null);
      assertTrue(line(CHECKBOX_MEGABIGWIN).endsWith("enabled=false visible=true"));
      game.getGame().active = new GameState(null);
      lc.show(screen, GameContext.States.GAME, null);
      assertTrue(line(CHECKBOX_MEGABIGWIN).endsWith("enabled=true visible=true"));
   }

   @Test
   public void togglesWriteSettingsBackAndLogTheirEvents() {
      lc.show(screen, GameContext.States.LOBBY, null);
      ScreenRenderer.toggle(lc, CHECKBOX_SOUND);
      ScreenRenderer.toggle(lc, CHECKBOX_MUSIC);
      ScreenRenderer.toggle(lc, CHECKBOX_MEGABIGWIN);
      ScreenRenderer.toggle(lc, CHECKBOX_PROMOTIONS_AND_NEWS);
      SoundSettings stored = new SoundSettings();
      // Each toggle wrote false back to storage; the promotions channel is read from Switches, not
      // from SoundSettings.
      assertFalse(stored.isMusicOn() || stored.isMegaBigWinOn() || stored.isSoundOn() || new Switches().isOn("channel.promotions"));
      // Tracker events come in toggle order, each with the new value.
      assertEquals(List.of("settings_sound false", "settings_music false", "settings_megabigwin false", "settings_promotions false"), events());
   }

   @Test
   public void remindersFollowTheirCheckboxesAndNewBonusTimes() throws Exception {
      lc.show(screen, GameContext.States.LOBBY, null);
      // Opening schedules both reminder alarms off the main thread, hence the await.
      await(() -> alarms().equals(List.of(5000000L, 7000000L)));
      ScreenRenderer.toggle(lc, CHECKBOX_TIMED);
      // Turning timed off removes the 5000000 alarm, so that time belongs to the timed bonus.
      assertEquals(List.of(7000000L), alarms());
      assertFalse(new BonusReminders(activity).isOn(BonusReminders.BonusType.TIMED_BONUS));
      ScreenRenderer.toggle(lc, CHECKBOX_SHOP);
      ScreenRenderer.toggle(lc, CHECKBOX_TIMED);
      // With shop off and timed back on, only the timed alarm remains.
      assertEquals(List.of(5000000L), alarms());
      // Event 0 is the first timed toggle; event 1 is shop switched off.
      assertEquals("settings_reminder SHOP_BONUS false", events().get(1));
      PendingIntent reminder = shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation;
      // Delivering the alarm's saved intent to the receiver shows the timed-bonus notification.
      new BonusReminderReceiver().onReceive(activity, shadowOf(reminder).getSavedIntent());
      Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
      assertEquals("Your timed bonus is ready!", shown.extras.getCharSequence(Notification.EXTRA_TEXT) + "");
   }

   @Test
   public void buttonsOpenTheirPages() {
      // The space in the guest id checks URL encoding; it must appear as %20.
      model.player.guestId = "G 7";
      lc.show(screen, GameContext.States.LOBBY, null);
      assertTrue(line(BUTTON_SUPPORT_CHAT).endsWith("visible=false"));
      ScreenRenderer.tap(lc, BUTTON_SUPPORT_CHAT);
      // While supportChat is false, tapping the hidden support chat button starts nothing and logs
      // nothing.
      assertEquals(null, shadowOf(activity).getNextStartedActivity());
      model.player.supportChat = true;
      lc.show(screen, GameContext.States.LOBBY, null);
      assertEquals("VIEW http://127.0.0.1:8090/chat?guest_id=G%207", tapped(BUTTON_SUPPORT_CHAT));
      assertEquals("VIEW market://details?id=com.rennonex.app", tapped(BUTTON_RATE));
      assertEquals("VIEW http://127.0.0.1:8090/pages/ExampleSlotsPage?id=YOUR_FACEBOOK_PAGE_ID", tapped(BUTTON_LIKE));
      assertEquals("SENDTO mailto:support@localhost", tapped(BUTTON_REPORT_ERROR));
      assertEquals("VIEW http://127.0.0.1:8090/help", tapped(BUTTON_HELP));
      // Rate opens the store but logs no event.
      assertEquals(List.of("settings_support_chat", "settings_like", "settings_report_error", "settings_help"), events());
   }

   @Test
   public void iconDownloadIsEnabledBySizeAndEnqueuesTheIconsOnYes() throws Exception {
      FileUtils.init(activity);
      // A real DownloaderService with an HttpDownloader fetches the icons from the loopback
      // server.
      assets.service = Robolectric.buildService(DownloaderService.class).create().get();
      assets.service.setup(activity, () -> activity, new HttpDownloader(new DownloadSettings(5000)), null, new NotificationHelper(activity), null);
      lc.show(screen, GameContext.States.LOBBY, null);
      // The button stays disabled until the icons.json size is known, which the await below waits
      // for.
      assertTrue(line(BUTTON_DOWNLOAD).endsWith("enabled=false visible=true"));
      await(() -> line(BUTTON_DOWNLOAD).contains("enabled=true"));
      ScreenRenderer.tap(lc, BUTTON_DOWNLOAD);
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      // The dialog shows the listing's 2048 bytes in the platform's short file-size format.
      assertEquals("Download the game icons (" + Formatter.formatShortFileSize(activity, 2048) + ")?", shadowOf(dialog).getMessage().toString());
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      ShadowLooper.idleMainLooper();
      // Accepting the dialog disables the button again.
      assertTrue(line(BUTTON_DOWNLOAD).contains("enabled=false"));
      // Waits for b.png, then expects a.png to hold the server's body png.
      await(() -> new File(FileUtils.resolvePath("icons/b.png")).exists());
      assertEquals("png", Files.readString(new File(FileUtils.resolvePath("icons/a.png")).toPath()));
   }

   @Test
   public void iconDownloadIsHiddenUnlessTheConfigAsksForItsDialog() {
      // With this config key false, the download button and the icon label are hidden and the view
      // property is set to false.
      config.put("icon_download_confirmation_dialog", false);
      lc.show(screen, GameContext.States.LOBBY, null);
      assertTrue(line(BUTTON_DOWNLOAD).endsWith("visible=false"));
      assertTrue(line(LABEL_GAME_ICONS).endsWith("visible=false"));
      assertTrue(ScreenRenderer.lines(lc).contains("property propertyIconDownloadVisible=false"));
   }
}
