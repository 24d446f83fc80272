/*
 * Checks how AppConfig turns a parsed JSON table into typed settings. It covers defaults for
 * absent keys, conversion of numbers, strings and enums, list parsing that happens once, random
 * delays, and values that outlive one instance. Every test builds its source through
 * config(String), which wraps the JSON under an AppConfig key and keeps the parsed table so a test
 * can change it later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    /**
     * Last table parsed by config(String); integerListsAreParsedOnce edits its AppConfig entry
     * after the first read.
     */
    private Hashtable<?, ?> models;

    @Before
    public void setUp() {
        // Runs before every test, so Preferences is bound to the Robolectric application before
        // any AppConfig is built.
        Preferences.init(RuntimeEnvironment.getApplication());
    }

    private AppConfig config(String json) {
        // Single quotes become double quotes so the test literals stay readable, which means a
        // value cannot hold an apostrophe. For example, {'a': 1} parses as {"AppConfig": {"a":
        // 1}}.
        models = (Hashtable<?, ?>) Json.parse(("{'AppConfig': " + json + "}").replace('\'', '"'));
        return new AppConfig(new ConfigSource((Hashtable<String, Object>) models));
    }

    @Test
    public void shippedConfigPointsAtTheLocalAssetHost() {
        AppConfig config = new AppConfig(ConfigSource.shipped());
        // The shipped asset URL is on the loopback host with an explicit port, and it counts as a
        // valid asset config.
        assertTrue(config.getAssetUrl().startsWith("http://127.0.0.1:"));
        assertTrue(config.hasValidAssetConfig());
    }

    @Test
    public void typedReadsFallBackToConstructorAndCallerDefaults() {
        // With an empty source every value comes from a default, except the asset URL, which has
        // none and is null.
        AppConfig config = config("{}");
        assertEquals(30000L, config.getRegistrationBonusValue());
        assertEquals(1, config.getUpcomingRacesDisplayedLow());
        assertEquals(0, config.getMinVersionRequiredGalaxy());
        assertEquals(0, config.getMaxVersionAvailableGalaxy());
        assertEquals(1, config.getConsentStart());
        assertEquals(20000000L, config.getHighRollerMinimumBalance());
        assertEquals(43200L, config.getRateTheAppLaterDurationInMinutes());
        assertEquals("a", config.getLevelupBonusGroup());
        assertEquals(AppConfig.AppType.GTA, config.getAppType());
        assertNull(config.getAssetUrl());
    }

    @Test
    public void sourceValuesTakeTheKeysTypesAndCommitsComeFirst() {
        // JSON numbers arrive as doubles, so each getter converts to its own type: 3 becomes int
        // 3, 50000000 a long, and 2 the double 2.0.
        AppConfig config = config("{'big_win_factor': 3, 'high_roller_minimum_balance': 50000000,"
                + " 'registration_bonus_value': 5, 'rate_the_app_game_session_win_factor': 2,"
                + " 'levelup_bonus_group': 'b'}");
        assertEquals(3, config.getBigWinFactor());
        assertEquals(50000000L, config.getHighRollerMinimumBalance());
        assertEquals(5L, config.getRegistrationBonusValue());
        assertEquals(2.0, config.getRateTheAppGameSessionWinFactor(), 0);
        assertEquals("b", config.getLevelupBonusGroup());
        // A setter overrides the source value for later reads on the same instance.
        config.setLevelupBonusGroup("c");
        assertEquals("c", config.getLevelupBonusGroup());
    }

    @Test
    public void deserializersBuildTheServerShapes() {
        AppConfig config = config("{'store_info': {'package_name': 'com.example.slots'},"
                + " 'app_type': 'ma', 'app_tag': ' beta-2 '}");
        // The short name is the part after the last dot, so com.example.slots gives slots.
        assertEquals("com.example.slots", config.getStoreInfo().packageName);
        assertEquals("slots", config.getPackageShortName());
        // The short code 'ma' maps to MARKENAPP, but the full name MARKENAPP in the second config
        // maps to null. The tag is trimmed, so ' beta-2 ' gives beta-2.
        assertEquals(AppConfig.AppType.MARKENAPP, config.getAppType());
        assertEquals("beta-2", config.getAppTag().name);

        config = config("{'store_info': 'x', 'app_type': 'MARKENAPP', 'app_tag': 'two words',"
                + " 'asset_url': 'http://127.0.0.1/'}");
        // A string where an object is expected gives null store info and so a null short name. A
        // tag with a space is refused, and this port-less asset URL is not valid.
        assertNull(config.getStoreInfo());
        assertNull(config.getPackageShortName());
        assertNull(config.getAppType());
        assertFalse(config.hasValidAssetConfig());
        assertNull(config.getAppTag());
    }

    @Test
    public void persistentKeysSurviveANewConfigButPlainKeysDoNot() {
        AppConfig config = config("{}");
        config.setActiveTheme("winter");
        config.setAppVersionChecked(42);
        config.setShowRegisterButton(true);
        AppConfig next = config("{}");
        // The theme, read by its key, and the checked version carry over to the new instance,
        // while the register-button flag falls back to false.
        assertEquals("winter", next.get(next.getActiveThemeKey()));
        assertEquals(42, next.getAppVersionChecked());
        assertFalse(next.getShowRegisterButton());
    }

    @Test
    public void integerListsAreParsedOnce() {
        AppConfig config = config("{'upgrade_account_reminder_levels': '3,5,x,10', 'notification_reminder_shop_bonus_claims': ''}");
        // The 'x' entry is skipped rather than failing the whole list.
        assertEquals(Arrays.asList(3, 5, 10), config.getUpgradeAccountReminderLevels());
        ((Hashtable<String, Object>) models.get("AppConfig")).put("upgrade_account_reminder_levels", "1");
        assertEquals(Arrays.asList(3, 5, 10), config.getUpgradeAccountReminderLevels());
        // Both an empty string and an absent key give an empty list, not null.
        assertTrue(config.getNotificationReminderShopBonusClaims().isEmpty());
        assertTrue(config.getNotificationReminderTimedBonusClaims().isEmpty());
    }

    @Test
    public void randomDelayStaysWithinSwappedBounds() {
        // The minimum 8000 and maximum 2000 are given the wrong way round, yet all 200 draws must
        // fall in [2000, 8000). Equal bounds of 700 give exactly 700.
        AppConfig config = config("{'races_min_fetch_delay_in_ms': 8000, 'races_max_fetch_delay_in_ms': 2000,"
                + " 'challenges_min_fetch_delay_in_ms': 700, 'challenges_max_fetch_delay_in_ms': 700}");
        for (int i = 0; i < 200; i++) {
            int delay = config.getRacesFetchDelayInMs();
            assertTrue(delay >= 2000 && delay < 8000);
        }
        assertEquals(700, config.getChallengesFetchDelayInMs());
    }

    @Test
    public void featureStatesAndVideoAdProviderFallBack() {
        // 'ON' parses, but 'maybe' gives null. Absent keys take per-feature defaults: OFF for
        // races, ON for the API cache. An unknown video ad provider gives OFF.
        AppConfig config = config("{'challenges_supported': 'ON', 'boosters_supported': 'maybe', 'video_ad_provider': 'maybe'}");
        assertEquals(AppConfig.FeatureState.ON, config.getChallengesSupported());
        assertNull(config.getBoostersSupported());
        assertEquals(AppConfig.FeatureState.OFF, config.getRacesSupported());
        assertEquals(AppConfig.FeatureState.ON, config.getApiCacheSupported());
        assertEquals(AppConfig.VideoAdProvider.OFF, config.getVideoAdProvider());

        // 'Fyber' matches FYBER despite its case. Races set to 'on' read as TEMPORARY_OFF when all
        // four race kinds are hidden.
        config = config("{'video_ad_provider': 'Fyber', 'race_daily_visible': false, 'race_flash_visible': false,"
                + " 'race_weekly_visible': false, 'race_special_visible': false, 'races_supported': 'on'}");
        assertEquals(AppConfig.VideoAdProvider.FYBER, config.getVideoAdProvider());
        assertEquals(AppConfig.FeatureState.TEMPORARY_OFF, config.getRacesSupported());
    }

    @Test
    public void signalRTypeFallsBackToLongPolling() {
        // Only a known name gives WebSockets; an unknown name or a missing key gives long polling.
        assertEquals(SignalRConnectionType.WEBSOCKETS,
                config("{'mobile_core_signalr_connection_type': 'websockets'}").getMobileCoreSignalrConnectionType());
        assertEquals(SignalRConnectionType.LONGPOLLING,
                config("{'mobile_core_signalr_connection_type': 'carrier pigeon'}").getMobileCoreSignalrConnectionType());
        assertEquals(SignalRConnectionType.LONGPOLLING, config("{}").getMobileCoreSignalrConnectionType());
    }

    @Test
    public void webviewTemplateFollowsTheDeviceType() {
        // The device type picks the key to resolve: PHONE uses the phone key, TABLET the tablet
        // key. With no resolver, or no keys, the result is the placeholder [TEXT].
        AppConfig config = config("{'webview_html_template_phone': 'loc_phone', 'webview_html_template_tablet': 'loc_tablet'}");
        StringResolver resolver = key -> "<html>" + key;
        assertEquals("<html>loc_phone", config.getWebviewHtmlTemplate(DeviceHolder.DeviceType.PHONE, resolver));
        assertEquals("<html>loc_tablet", config.getWebviewHtmlTemplate(DeviceHolder.DeviceType.TABLET, resolver));
        assertEquals("[TEXT]", config.getWebviewHtmlTemplate(DeviceHolder.DeviceType.PHONE, null));
        assertEquals("[TEXT]", config("{}").getWebviewHtmlTemplate(DeviceHolder.DeviceType.TABLET, resolver));
    }
}
