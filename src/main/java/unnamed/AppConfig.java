/*
 * Typed application settings keyed by string names, read from a ConfigSource through the
 * ConfigModel base class. The constructor registers each key with its value class, installs
 * deserializers for the three keys whose raw values need converting into objects (store info, app
 * type and app tag), and seeds starting values for the keys that plain unboxing getters read. The
 * getters then read values back, either by casting the stored object or by passing a fallback, and
 * some convert text into the nested enums. Setters and the list loader write back through
 * beginTransaction().put(...).commit(), so cached and persisted values share the same store as
 * configured ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppConfig extends ConfigModel {
    /**
     * Each constant is the name a value is stored under; the public ones can also be used by code
     * outside this class to address the same entries.
     */
    private static final String ACTIVE_SALE_THRESHOLD = "active_sale_threshold";
    private static final String ANONYMOUS_REGISTRATION_BONUS_VALUE = "anonymous_registration_bonus_value";
    private static final String API_CACHE_SUPPORTED = "api_cache_supported";
    private static final String APP_TAG = "app_tag";
    private static final String APP_TYPE = "app_type";
    private static final String APP_VERSION_CHECKED = "appVersionChecked"; // persisted
    private static final String ASSET_URL = "asset_url";
    private static final String ASSET_URL_GAME_CLIENTS = "asset_url_game_clients";
    private static final String BIG_WIN_FACTOR = "big_win_factor";
    private static final String BOOSTERS_SUPPORTED = "boosters_supported";
    /**
     * This prefix, the coin prefix, firebase link id, both iOS ids and the package name are never
     * registered with add; they serve only as lookup keys inside the store_info table read by the
     * STORE_INFO deserializer.
     */
    private static final String BOOSTER_PREFIX = "iap_booster_prefix";
    private static final String BRANCH_LINK_MODIFIER = "branch_link";
    private static final String CHALLENGES_MAX_FETCH_DELAY_IN_MS = "challenges_max_fetch_delay_in_ms";
    private static final String CHALLENGES_MIN_FETCH_DELAY_IN_MS = "challenges_min_fetch_delay_in_ms";
    private static final String CHALLENGES_SUPPORTED = "challenges_supported";
    private static final String CHAT_BUTTON_VISIBLE = "chat_button_visible";
    private static final String COIN_PREFIX = "iap_coin_prefix";
    private static final String CONSENT_CHALLENGE = "consent_challenge";
    private static final String CONSENT_LEADERBOARD = "consent_leaderboard";
    private static final String CONSENT_PURCHASE = "consent_purchase";
    private static final String CONSENT_START = "consent_start";
    private static final String CURRENTLY_ACTIVE_THEME = "active_theme"; // persisted
    private static final String DYNAMIC_THEMES_BASE_URL = "theme_base_url";
    private static final String DYNAMIC_THEMES_IDENTIFIER = "dynamic_themes";
    private static final String DYNAMIC_THEME_CONFIG_KEY = "dynamic_theme_config_key";
    private static final String DYNAMIC_THEME_PLATFORM = "dynamic_theme_platform_folder";
    private static final String ENABLE_MAXBET_FORWARD_TO_GAME_CLIENT = "enable_maxbet_forward_to_game_client";
    private static final String EXPIRED_RACES_DISPLAYED_DEFAULT = "expired_races_displayed_default";
    private static final String EXPIRED_RACES_DISPLAYED_LOW = "expired_races_displayed_low";
    private static final String FAVORITE_SUPPORT = "favorite_support";
    private static final String FIREBASE_LINK_ID = "firebase_link_id";
    private static final String FREESPINS_SUPPORTED = "freespins_supported";
    private static final String GAME_DOWNLOAD_CONFIRMATION_DIALOG = "game_download_confirmation_dialog";
    private static final String GUEST_UPGRADE_BONUS_VALUE = "guest_upgrade_bonus_value";
    private static final String HIGH_ROLLER_MINIMUM_BALANCE = "high_roller_minimum_balance";
    private static final String ICON_DOWNLOAD_CONFIRMATION_DIALOG = "icon_download_confirmation_dialog";
    private static final String INGAME_TRACKING = "ingame_tracking";
    private static final String IOS_BUNDLE_ID = "ios_bundle_id";
    private static final String IOS_STORE_ID = "ios_store_id";
    private static final String LEADERBOARDS_MAX_RANK_TO_FETCH_BONUS = "leaderboards_max_rank_to_fetch_bonus";
    private static final String LEADERBOARDS_POLL_INTERVAL = "leaderboards_poll_interval";
    public static final String LEVELUP_BONUS_GROUP = "levelup_bonus_group";
    private static final String MAINTENANCE_MODE = "maintenance_mode";
    private static final String MAX_VERSION_AVAILABLE = "max_version_available";
    private static final String MAX_VERSION_AVAILABLE_GALAXY = "max_version_available_galaxy";
    private static final String MAX_VERSION_AVAILABLE_HUAWEI = "max_version_available_huawei";
    private static final String MEGA_WIN_FACTOR = "mega_win_factor";
    private static final String MIN_VERSION_REQUIRED = "min_version_required";
    private static final String MIN_VERSION_REQUIRED_GALAXY = "min_version_required_galaxy";
    private static final String MIN_VERSION_REQUIRED_HUAWEI = "min_version_required_huawei";
    private static final String MOBILECORE_RACES_VIACDN = "mobilecore_races_viacdn";
    private static final String MOBILECORE_WEBSOCKET_ALWAYSON = "mobilecore_websocket_alwayson";
    private static final String MOBILECORE_WEBSOCKET_SUPPORTED = "mobilecore_websocket_supported";
    public static final String MOBILE_CORE_SIGNALR_CONNECTION_TYPE = "mobile_core_signalr_connection_type";
    /**
     * Passed to the ConfigModel constructor as this model's own key.
     */
    public static final String MODEL_KEY = "AppConfig";
    private static final String NEXT_LEVEL_BONUS_MAX = "next_level_bonus_max";
    private static final String NOTIFICATION_REMINDER_SHOP_BONUS_CLAIMS = "notification_reminder_shop_bonus_claims";
    /**
     * Each _DESERIALIZED key holds the parsed integer list that loadIntegerList caches, paired
     * with the raw comma-separated string key just above it.
     */
    private static final String NOTIFICATION_REMINDER_SHOP_BONUS_CLAIMS_DESERIALIZED = "notification_reminder_shop_bonus_claims_deserialized";
    private static final String NOTIFICATION_REMINDER_TIMED_BONUS_CLAIMS = "notification_reminder_timed_bonus_claims";
    private static final String NOTIFICATION_REMINDER_TIMED_BONUS_CLAIMS_DESERIALIZED = "notification_reminder_timed_bonus_claims_deserialized";
    private static final String PACKAGE_NAME = "package_name";
    private static final String PROMO_APP_PKG_NAME = "promo_app_package_name";
    private static final String PROMO_APP_STORE_ID = "promo_app_store_id";
    private static final String RACES_MAX_FETCH_DELAY_IN_MS = "races_max_fetch_delay_in_ms";
    private static final String RACES_MIN_FETCH_DELAY_IN_MS = "races_min_fetch_delay_in_ms";
    private static final String RACES_SUPPORTED = "races_supported";
    private static final String RACE_DAILY_VISIBLE = "race_daily_visible";
    private static final String RACE_FLASH_VISIBLE = "race_flash_visible";
    private static final String RACE_SPECIAL_VISIBLE = "race_special_visible";
    private static final String RACE_WEEKLY_VISIBLE = "race_weekly_visible";
    private static final String RATE_THE_APP_GAME_SESSION_WIN_FACTOR = "rate_the_app_game_session_win_factor";
    private static final String RATE_THE_APP_GAME_STARTS_THRESHOLD = "rate_the_app_game_starts_threshold";
    private static final String RATE_THE_APP_LATER_DURATION_IN_MINUTES = "rate_the_app_later_duration_in_minutes";
    private static final String RATE_THE_APP_MILESTONE_THRESHOLD = "rate_the_app_milestone_threshold";
    private static final String RATE_THE_APP_TRIGGERS_ENABLED = "rate_the_app_triggers_enabled";
    private static final String REGISTRATION_BONUS_VALUE = "registration_bonus_value";
    private static final String ROOMS_SUPPORTED = "rooms_supported";
    public static final String SHOW_ADMOB_GDPR_CONSENT = "show_admob_gdpr_consent";
    public static final String SHOW_GAME_IN_MAIN_ACTIVITY = "show_game_in_main_activity";
    public static final String SHOW_REGISTER_BUTTON = "show_register_button";
    private static final String SOCIAL_PROMOTIONS = "social_promotions";
    private static final String STORE_INFO = "store_info";
    private static final String TRACKING_CONSENT_SUPPORT = "tracking_consent_support";
    private static final String UNITY_ADS_SERVERID_FORMAT = "unity_ads_serverid_format";
    private static final String UPCOMING_RACES_DISPLAYED_DEFAULT = "upcoming_races_displayed_default";
    private static final String UPCOMING_RACES_DISPLAYED_LOW = "upcoming_races_displayed_low";
    private static final String UPGRADE_ACCOUNT_REMINDER_LEVELS = "upgrade_account_reminder_levels";
    private static final String UPGRADE_ACCOUNT_REMINDER_LEVELS_DESERIALIZED = "upgrade_account_reminder_levels_deserialized";
    public static final String VIDEO_ADS_PROVIDER = "video_ad_provider";
    private static final String VIDEO_ADS_SUPPORTED = "unity_video_supported";
    private static final String VIP_SUPPORT = "vip_support";
    private static final String WEBVIEW_HTML_TEMPLATE_PHONE = "webview_html_template_phone";
    private static final String WEBVIEW_HTML_TEMPLATE_TABLET = "webview_html_template_tablet";

    /**
     * Registration happens before any value is set, and every key that a getter casts and unboxes
     * without a fallback gets a starting value further down.
     */
    public AppConfig(ConfigSource source) {
        super(MODEL_KEY, source);

        add(ASSET_URL, String.class);
        add(ASSET_URL_GAME_CLIENTS, String.class);
        add(BIG_WIN_FACTOR, Integer.class);
        add(MEGA_WIN_FACTOR, Integer.class);
        add(MIN_VERSION_REQUIRED, Integer.class);
        add(MAX_VERSION_AVAILABLE, Integer.class);
        add(MIN_VERSION_REQUIRED_HUAWEI, Integer.class);
        add(MAX_VERSION_AVAILABLE_HUAWEI, Integer.class);
        add(MIN_VERSION_REQUIRED_GALAXY, Integer.class);
        add(MAX_VERSION_AVAILABLE_GALAXY, Integer.class);
        add(NEXT_LEVEL_BONUS_MAX, Integer.class);
        add(MAINTENANCE_MODE, Integer.class);
        add(FAVORITE_SUPPORT, Boolean.class);
        add(VIP_SUPPORT, Boolean.class);
        add(REGISTRATION_BONUS_VALUE, Long.class);
        add(ANONYMOUS_REGISTRATION_BONUS_VALUE, Long.class);
        add(GUEST_UPGRADE_BONUS_VALUE, Long.class);
        add(RACES_SUPPORTED, String.class);
        add(LEADERBOARDS_POLL_INTERVAL, Integer.class);
        add(LEADERBOARDS_MAX_RANK_TO_FETCH_BONUS, Integer.class);
        add(FREESPINS_SUPPORTED, Boolean.class);
        add(MOBILECORE_WEBSOCKET_SUPPORTED, String.class);
        add(CHALLENGES_SUPPORTED, String.class);
        add(VIDEO_ADS_SUPPORTED, String.class);
        add(VIDEO_ADS_PROVIDER, String.class);
        add(MOBILE_CORE_SIGNALR_CONNECTION_TYPE, String.class);
        add(UNITY_ADS_SERVERID_FORMAT, String.class);
        add(APP_TAG, AppTagHolder.AppTag.class);
        add(CHALLENGES_MIN_FETCH_DELAY_IN_MS, Integer.class);
        add(CHALLENGES_MAX_FETCH_DELAY_IN_MS, Integer.class);
        add(RACES_MIN_FETCH_DELAY_IN_MS, Integer.class);
        add(RACES_MAX_FETCH_DELAY_IN_MS, Integer.class);
        add(RACE_DAILY_VISIBLE, Boolean.class);
        add(RACE_FLASH_VISIBLE, Boolean.class);
        add(RACE_WEEKLY_VISIBLE, Boolean.class);
        add(RACE_SPECIAL_VISIBLE, Boolean.class);
        add(UPCOMING_RACES_DISPLAYED_LOW, Integer.class);
        add(EXPIRED_RACES_DISPLAYED_LOW, Integer.class);
        add(UPCOMING_RACES_DISPLAYED_DEFAULT, Integer.class);
        add(EXPIRED_RACES_DISPLAYED_DEFAULT, Integer.class);
        add(CHAT_BUTTON_VISIBLE, Boolean.class);
        add(API_CACHE_SUPPORTED, String.class);
        add(BOOSTERS_SUPPORTED, String.class);
        add(UPGRADE_ACCOUNT_REMINDER_LEVELS, String.class);
        // The parsed reminder lists are stored as raw List instances; loadIntegerList casts them
        // back to List<Integer>.
        add(UPGRADE_ACCOUNT_REMINDER_LEVELS_DESERIALIZED, List.class);
        add(NOTIFICATION_REMINDER_TIMED_BONUS_CLAIMS, String.class);
        add(NOTIFICATION_REMINDER_TIMED_BONUS_CLAIMS_DESERIALIZED, List.class);
        add(NOTIFICATION_REMINDER_SHOP_BONUS_CLAIMS, String.class);
        add(NOTIFICATION_REMINDER_SHOP_BONUS_CLAIMS_DESERIALIZED, List.class);
        add(MOBILECORE_WEBSOCKET_ALWAYSON, Boolean.class);
        add(MOBILECORE_RACES_VIACDN, Boolean.class);
        add(SHOW_GAME_IN_MAIN_ACTIVITY, Boolean.class);
        add(LEVELUP_BONUS_GROUP, String.class);
        add(SHOW_REGISTER_BUTTON, Boolean.class);
        add(SHOW_ADMOB_GDPR_CONSENT, Boolean.class);
        add(RATE_THE_APP_LATER_DURATION_IN_MINUTES, Long.class);
        add(RATE_THE_APP_TRIGGERS_ENABLED, String.class);
        add(RATE_THE_APP_MILESTONE_THRESHOLD, Integer.class);
        add(RATE_THE_APP_GAME_SESSION_WIN_FACTOR, Double.class);
        add(RATE_THE_APP_GAME_STARTS_THRESHOLD, Integer.class);
        add(HIGH_ROLLER_MINIMUM_BALANCE, Long.class);
        add(ROOMS_SUPPORTED, Boolean.class);
        add(STORE_INFO, StoreInfo.class);
        add(APP_TYPE, AppType.class);
        // The active theme and the app version checked are the only two keys registered through
        // addPersistent rather than add.
        addPersistent(CURRENTLY_ACTIVE_THEME, String.class);
        add(DYNAMIC_THEMES_IDENTIFIER, String.class);
        add(DYNAMIC_THEMES_BASE_URL, String.class);
        add(DYNAMIC_THEME_CONFIG_KEY, String.class);
        add(DYNAMIC_THEME_PLATFORM, String.class);
        add(SOCIAL_PROMOTIONS, String.class);
        add(ACTIVE_SALE_THRESHOLD, Integer.class);
        add(BRANCH_LINK_MODIFIER, String.class);
        add(ENABLE_MAXBET_FORWARD_TO_GAME_CLIENT, Boolean.class);
        addPersistent(APP_VERSION_CHECKED, Integer.class);
        add(WEBVIEW_HTML_TEMPLATE_PHONE, String.class);
        add(WEBVIEW_HTML_TEMPLATE_TABLET, String.class);
        add(PROMO_APP_PKG_NAME, String.class);
        add(PROMO_APP_STORE_ID, String.class);
        add(INGAME_TRACKING, Boolean.class);
        add(CONSENT_START, Integer.class);
        add(CONSENT_PURCHASE, Integer.class);
        add(CONSENT_LEADERBOARD, Integer.class);
        add(CONSENT_CHALLENGE, Integer.class);
        add(ICON_DOWNLOAD_CONFIRMATION_DIALOG, Boolean.class);
        add(GAME_DOWNLOAD_CONFIRMATION_DIALOG, Boolean.class);
        add(TRACKING_CONSENT_SUPPORT, Boolean.class);

        // Only STORE_INFO, APP_TYPE and APP_TAG get converters; those are also the only keys
        // registered with a class that is not String, a boxed number, Boolean or List.
        DeserializerRegistry deserializerRegistry = new DeserializerRegistry();
        deserializerRegistry.register(STORE_INFO, new BaseDeserializer() {
            @Override
            public Object build(Object obj) {
                // instanceof also fails on null, so a missing or non-table value yields null
                // instead of a StoreInfo.
                if (!(obj instanceof Hashtable)) {
                    return null;
                }
                Hashtable hashtable = (Hashtable) obj;
                // Arguments follow the StoreInfo constructor order; a key absent from the table
                // gives null for that field, while a present non-String value would throw
                // ClassCastException at its cast.
                return new StoreInfo((String) hashtable.get(PACKAGE_NAME), (String) hashtable.get(IOS_BUNDLE_ID),
                        (String) hashtable.get(IOS_STORE_ID), (String) hashtable.get(FIREBASE_LINK_ID),
                        (String) hashtable.get(COIN_PREFIX), (String) hashtable.get(BOOSTER_PREFIX));
            }
        });
        deserializerRegistry.register(APP_TYPE, new BaseDeserializer() {
            @Override
            public Object build(Object obj) {
                // Anything other than a String, null included, is turned into null rather than
                // thrown.
                if (!(obj instanceof String)) {
                    return null;
                }
                // fromLabel matches case-insensitively on the short label, so "gta" gives GTA and
                // "ma" gives MARKENAPP, while "MARKENAPP" gives null.
                return AppType.fromLabel((String) obj);
            }
        });
        deserializerRegistry.register(APP_TAG, new BaseDeserializer() {
            @Override
            public Object build(Object obj) {
                if (!(obj instanceof String)) {
                    return null;
                }
                // Parsing is handed to AppTagHolder.AppTag.parse, so the accepted formats are
                // decided there.
                return AppTagHolder.AppTag.parse((String) obj);
            }
        });
        // Hands the three registered converters to the base model before the starting values are
        // seeded below.
        setDeserializer(deserializerRegistry);

        set(BIG_WIN_FACTOR, 1);
        set(MEGA_WIN_FACTOR, 2);
        set(MIN_VERSION_REQUIRED, 0);
        set(MAX_VERSION_AVAILABLE, 0);
        set(MIN_VERSION_REQUIRED_HUAWEI, 0);
        set(MAX_VERSION_AVAILABLE_HUAWEI, 0);
        set(MIN_VERSION_REQUIRED_GALAXY, 0);
        set(MAX_VERSION_AVAILABLE_GALAXY, 0);
        set(NEXT_LEVEL_BONUS_MAX, 0);
        set(MAINTENANCE_MODE, 0);
        set(REGISTRATION_BONUS_VALUE, 30000);
        set(ANONYMOUS_REGISTRATION_BONUS_VALUE, 10000);
        set(GUEST_UPGRADE_BONUS_VALUE, 8000);
        set(DYNAMIC_THEMES_BASE_URL, "illegal url");
        set(DYNAMIC_THEME_CONFIG_KEY, null);
        set(UPCOMING_RACES_DISPLAYED_LOW, 1);
        set(EXPIRED_RACES_DISPLAYED_LOW, 2);
        set(UPCOMING_RACES_DISPLAYED_DEFAULT, 4);
        set(EXPIRED_RACES_DISPLAYED_DEFAULT, 4);
    }


    /**
     * Identifies the app build; each constant carries a label that toString returns and that
     * fromLabel matches against.
     */
    public enum AppType {
        GTA("GTA"),
        SGA("SGA"),
        GTAHUAWEI("GTAHUAWEI"),
        GTAGALAXY("GTAGALAXY"),
        MARKENAPP("MA");

        public final String label;

        private AppType(String label) {
            this.label = label;
        }

        /**
         * Returns a new array on every call, in the same order as declaration, so callers may
         * change it without affecting other callers.
         */
        public static AppType[] all() {
            return new AppType[]{GTA, SGA, GTAHUAWEI, GTAGALAXY, MARKENAPP};
        }

        /**
         * Compares against toString(), which is the label and not the constant name; a null label,
         * or one matching no constant, returns null.
         */
        public static AppType fromLabel(String label) {
            if (label != null) {
                for (AppType appType : values()) {
                    if (label.equalsIgnoreCase(appType.toString())) {
                        return appType;
                    }
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }


    /**
     * The private constructor means only classes nested inside AppConfig, such as the anonymous
     * converters in the constructor, can extend this.
     */
    public abstract static class BaseDeserializer implements ValueDeserializer {
        private BaseDeserializer() {
        }
    }

    /**
     * Three-way switch for features that the configuration reads as text; TEMPORARY_OFF is also
     * produced directly by getRacesSupported when no race type is visible.
     */
    public enum FeatureState {
        OFF("off"),
        TEMPORARY_OFF("temporary_off"),
        ON("on");

        public final String value;

        FeatureState(String str) {
            this.value = str;
        }

        public static FeatureState[] all() {
            return new FeatureState[]{OFF, TEMPORARY_OFF, ON};
        }

        /**
         * Case-insensitive match on the lowercase value, so "On" and "ON" both give ON; null or an
         * unknown text gives null, and callers of the getters below can receive null.
         */
        public static FeatureState fromValue(String str) {
            if (str != null) {
                for (FeatureState featureState : values()) {
                    if (str.equalsIgnoreCase(featureState.getValue())) {
                        return featureState;
                    }
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Unlike FeatureState, lookups for this enum never yield null.
     */
    public enum VideoAdProvider {
        OFF("off"),
        FYBER("fyber");

        public final String value;

        VideoAdProvider(String str) {
            this.value = str;
        }

        public static VideoAdProvider[] all() {
            return new VideoAdProvider[]{OFF, FYBER};
        }

        /**
         * Null or an unmatched text falls back to OFF, so "fyber" or "FYBER" gives FYBER and
         * anything else gives OFF.
         */
        public static VideoAdProvider fromValue(String str) {
            if (str != null) {
                for (VideoAdProvider videoAdProvider : values()) {
                    if (str.equalsIgnoreCase(videoAdProvider.getValue())) {
                        return videoAdProvider;
                    }
                }
            }
            return OFF;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Plain holder filled by the STORE_INFO converter; its fields are public and mutable, and any
     * of them may be null when the source table lacks the key.
     */
    public static class StoreInfo {
        public String packageName;
        public String iosBundleId;
        public String iosStoreId;
        public String firebaseLinkId;
        public String iapCoinPrefix;
        public String iapBoosterPrefix;

        /**
         * Argument order is package name, iOS bundle id, iOS store id, firebase link id, coin
         * prefix, booster prefix, matching the converter call.
         */
        public StoreInfo(String str, String str2, String str3, String str4, String str5, String str6) {
            this.packageName = str;
            this.iosBundleId = str2;
            this.iosStoreId = str3;
            this.firebaseLinkId = str4;
            this.iapCoinPrefix = str5;
            this.iapBoosterPrefix = str6;
        }

    }

    public String getAssetUrl() {
        return (String) get(ASSET_URL);
    }

    public String getAssetUrlGameClients() {
        return (String) get(ASSET_URL_GAME_CLIENTS);
    }

    /**
     * Casts and unboxes with no fallback; the constructor seeds 1 here and 2 for the mega factor.
     */
    public int getBigWinFactor() {
        return ((Integer) get(BIG_WIN_FACTOR)).intValue();
    }

    public int getMegaWinFactor() {
        return ((Integer) get(MEGA_WIN_FACTOR)).intValue();
    }

    /**
     * The six version getters read Integer values that the constructor seeds as 0.
     */
    public int getMinVersionRequired() {
        return ((Integer) get(MIN_VERSION_REQUIRED)).intValue();
    }

    public int getMaxVersionAvailable() {
        return ((Integer) get(MAX_VERSION_AVAILABLE)).intValue();
    }

    public int getMinVersionRequiredHuawei() {
        return ((Integer) get(MIN_VERSION_REQUIRED_HUAWEI)).intValue();
    }

    public int getMaxVersionAvailableHuawei() {
        return ((Integer) get(MAX_VERSION_AVAILABLE_HUAWEI)).intValue();
    }

    public int getMinVersionRequiredGalaxy() {
        return ((Integer) get(MIN_VERSION_REQUIRED_GALAXY)).intValue();
    }

    public int getMaxVersionAvailableGalaxy() {
        return ((Integer) get(MAX_VERSION_AVAILABLE_GALAXY)).intValue();
    }

    public int getNextLevelBonusMax() {
        return ((Integer) get(NEXT_LEVEL_BONUS_MAX)).intValue();
    }

    /**
     * Seeded as 0 in the constructor; the value is returned as the raw integer without
     * interpretation.
     */
    public int getMaintenanceMode() {
        return ((Integer) get(MAINTENANCE_MODE)).intValue();
    }

    /**
     * The constructor seeds 30000 here and 10000 for the anonymous value; both are stored as Long,
     * so the cast matches the registered class.
     */
    public long getRegistrationBonusValue() {
        return ((Long) get(REGISTRATION_BONUS_VALUE)).longValue();
    }

    public long getAnonymousRegistrationBonusValue() {
        return ((Long) get(ANONYMOUS_REGISTRATION_BONUS_VALUE)).longValue();
    }

    public FeatureState getRacesSupported() {
        // When all four race-type flags are false the configured value is ignored and
        // TEMPORARY_OFF is returned; for example "on" with every race hidden still gives
        // TEMPORARY_OFF.
        if (!isAnyRaceVisible()) {
            return FeatureState.TEMPORARY_OFF;
        }
        // "off" is the fallback text, but a stored text that FeatureState does not know gives
        // null.
        return FeatureState.fromValue(get(RACES_SUPPORTED, AppConfig.FeatureState.OFF.getValue()));
    }

    public FeatureState getChallengesSupported() {
        return FeatureState.fromValue(get(CHALLENGES_SUPPORTED, AppConfig.FeatureState.OFF.getValue()));
    }

    /**
     * Unlike races and challenges, the fallback here is ON.
     */
    public FeatureState getApiCacheSupported() {
        return FeatureState.fromValue(get(API_CACHE_SUPPORTED, FeatureState.ON.getValue()));
    }

    public boolean getFreespinsSupported() {
        return get(FREESPINS_SUPPORTED, true);
    }

    /**
     * Uses the shared range helper with the challenge keys; if both keys are absent the fallbacks
     * give 5000 to 10000.
     */
    public int getChallengesFetchDelayInMs() {
        return randomDelayBetween(CHALLENGES_MIN_FETCH_DELAY_IN_MS, CHALLENGES_MAX_FETCH_DELAY_IN_MS);
    }

    public int getRacesFetchDelayInMs() {
        return randomDelayBetween(RACES_MIN_FETCH_DELAY_IN_MS, RACES_MAX_FETCH_DELAY_IN_MS);
    }

    // Picks a random delay within the range configured under the two keys, in either order.
    public final int randomDelayBetween(String key, String key2) {
        // Fallbacks apply per key, so a source that sets only the second key to 2000 gives first
        // 5000 and second 2000, and the range becomes 2000 to 5000.
        int first = get(key, 5000);
        int second = get(key2, 10000);
        int min = Math.min(first, second);
        int max = Math.max(first, second);
        // Equal bounds return that bound without asking for a random number over a zero span.
        if (min == max) {
            return min;
        }
        // The random offset is drawn from RandomUtils with the span as its argument; for bounds
        // 3000 and 8000 the span is 5000 and the offset is added to 3000.
        return Math.abs(min + RandomUtils.nextInt(Math.abs(max - min)));
    }

    public boolean getRaceDailyVisible() {
        return get(RACE_DAILY_VISIBLE, true);
    }

    /**
     * The four race display counts are seeded as 1 and 2 for the low variants and 4 and 4 for the
     * defaults.
     */
    public int getUpcomingRacesDisplayedLow() {
        return ((Integer) get(UPCOMING_RACES_DISPLAYED_LOW)).intValue();
    }

    public int getExpiredRacesDisplayedLow() {
        return ((Integer) get(EXPIRED_RACES_DISPLAYED_LOW)).intValue();
    }

    public int getUpcomingRacesDisplayedDefault() {
        return ((Integer) get(UPCOMING_RACES_DISPLAYED_DEFAULT)).intValue();
    }

    public int getExpiredRacesDisplayedDefault() {
        return ((Integer) get(EXPIRED_RACES_DISPLAYED_DEFAULT)).intValue();
    }

    /**
     * Parsed once from the comma-separated string and cached under the _DESERIALIZED key.
     */
    public List<Integer> getUpgradeAccountReminderLevels() {
        return loadIntegerList(UPGRADE_ACCOUNT_REMINDER_LEVELS_DESERIALIZED, UPGRADE_ACCOUNT_REMINDER_LEVELS);
    }

    /**
     * True as soon as one flag is true, checked daily, flash, special, then weekly; every flag
     * falls back to true, so an unset configuration counts as visible.
     */
    public boolean isAnyRaceVisible() {
        return getRaceDailyVisible() || getRaceFlashVisible() || getRaceSpecialVisible() || getRaceWeeklyVisible();
    }

    public boolean getRaceFlashVisible() {
        return get(RACE_FLASH_VISIBLE, true);
    }

    public boolean getRaceWeeklyVisible() {
        return get(RACE_WEEKLY_VISIBLE, true);
    }

    public boolean getRaceSpecialVisible() {
        return get(RACE_SPECIAL_VISIBLE, true);
    }

    public boolean getChatButtonVisible() {
        return get(CHAT_BUTTON_VISIBLE, true);
    }

    public FeatureState getBoostersSupported() {
        return FeatureState.fromValue(get(BOOSTERS_SUPPORTED, FeatureState.OFF.getValue()));
    }

    public void setActiveTheme(String str) {
        // Writes through a transaction that is committed at once; the key was registered with
        // addPersistent in the constructor.
        beginTransaction().put(CURRENTLY_ACTIVE_THEME, str).commit();
    }

    public String getDynamicThemes() {
        return (String) get(DYNAMIC_THEMES_IDENTIFIER);
    }

    /**
     * Returns the key name itself, not the stored theme, so callers can look the value up or watch
     * it under that name.
     */
    public String getActiveThemeKey() {
        return CURRENTLY_ACTIVE_THEME;
    }

    /**
     * Cast without a fallback; the constructor seeds this key with the literal text "illegal url",
     * so it is not null unless the source replaces it.
     */
    public String getThemeBaseUrl() {
        return (String) get(DYNAMIC_THEMES_BASE_URL);
    }

    /**
     * Valid only when the asset URL has at least two characters and an app type is available.
     */
    public boolean hasValidAssetConfig() {
        String assetUrl = getAssetUrl();
        // getAppType passes GTA as its fallback, so the null check mainly catches a stored value
        // that the APP_TYPE converter turned into null.
        AppType appType = getAppType();
        return (assetUrl == null || assetUrl.length() <= 1 || appType == null) ? false : true;
    }

    /**
     * Writes the checked version under the persistent key; getAppVersionChecked reads it back with
     * 0 as its fallback.
     */
    public void setAppVersionChecked(int i) {
        beginTransaction().put(APP_VERSION_CHECKED, i).commit();
    }

    public void setShowGameInMainActivity(boolean z) {
        beginTransaction().put(SHOW_GAME_IN_MAIN_ACTIVITY, z).commit();
    }

    public boolean getShowGameInMainActivity() {
        return get(SHOW_GAME_IN_MAIN_ACTIVITY, false);
    }

    /**
     * Committed straight away; getLevelupBonusGroup reads it back with "a" as its fallback.
     */
    public void setLevelupBonusGroup(String str) {
        beginTransaction().put(LEVELUP_BONUS_GROUP, str).commit();
    }

    public String getLevelupBonusGroup() {
        return get(LEVELUP_BONUS_GROUP, "a");
    }

    public boolean getMobilecoreWebsocketAlwayson() {
        return get(MOBILECORE_WEBSOCKET_ALWAYSON, false);
    }

    public boolean getMobilecoreRacesViacdn() {
        return get(MOBILECORE_RACES_VIACDN, true);
    }

    public List<Integer> getNotificationReminderTimedBonusClaims() {
        return loadIntegerList(NOTIFICATION_REMINDER_TIMED_BONUS_CLAIMS_DESERIALIZED, NOTIFICATION_REMINDER_TIMED_BONUS_CLAIMS);
    }

    public List<Integer> getNotificationReminderShopBonusClaims() {
        return loadIntegerList(NOTIFICATION_REMINDER_SHOP_BONUS_CLAIMS_DESERIALIZED, NOTIFICATION_REMINDER_SHOP_BONUS_CLAIMS);
    }

    public boolean getRoomsSupported() {
        return get(ROOMS_SUPPORTED, true);
    }

    public boolean getVipSupport() {
        return get(VIP_SUPPORT, false);
    }

    // Returns the cached list, or parses the comma-separated source value once and caches the result.
    public final List<Integer> loadIntegerList(String str, String str2) {
        // A non-null cached list is returned as is, even when it is empty, so a source string that
        // arrives later is not parsed again on that path.
        List<Integer> deserialized = (List) get(str, null);
        if (deserialized != null) {
            return deserialized;
        }
        String integersAsString = (String) get(str2, null);
        List<Integer> integerList = new ArrayList<>();
        // A missing source string leaves the list empty, and that empty list is still cached
        // below.
        if (integersAsString != null) {
            // Split on bare commas with no trimming, so "3,5,x,10" gives [3, 5, 10], and "3, 5"
            // gives only [3] because " 5" fails to parse.
            for (String s : integersAsString.split(",")) {
                try {
                    // A part that is not a valid int, such as an empty part from ",," or an
                    // out-of-range number, is skipped by the catch rather than failing the whole
                    // list.
                    integerList.add(Integer.parseInt(s));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // Caching the result means later calls skip the split and parse and return this same list
        // object.
        beginTransaction().put(str, integerList).commit();
        return integerList;
    }

    /**
     * Falls back to 0 when no version has been stored through setAppVersionChecked.
     */
    public int getAppVersionChecked() {
        return get(APP_VERSION_CHECKED, 0);
    }

    /**
     * The register button, GDPR consent and show-game setters all write through committed
     * transactions and fall back to false when read.
     */
    public void setShowRegisterButton(boolean z) {
        beginTransaction().put(SHOW_REGISTER_BUTTON, z).commit();
    }

    public boolean getShowRegisterButton() {
        return get(SHOW_REGISTER_BUTTON, false);
    }

    public void setShowAdmobGdprConsent(boolean z) {
        beginTransaction().put(SHOW_ADMOB_GDPR_CONSENT, z).commit();
    }

    public boolean getShowAdmobGdprConsent() {
        return get(SHOW_ADMOB_GDPR_CONSENT, false);
    }

    /**
     * The download dialogs, in-game tracking and tracking consent support all fall back to false.
     */
    public boolean getGameDownloadConfirmationDialog() {
        return get(GAME_DOWNLOAD_CONFIRMATION_DIALOG, false);
    }

    public boolean getIconDownloadConfirmationDialog() {
        return get(ICON_DOWNLOAD_CONFIRMATION_DIALOG, false);
    }

    public boolean getIngameTracking() {
        return get(INGAME_TRACKING, false);
    }

    public boolean getTrackingConsentSupport() {
        return get(TRACKING_CONSENT_SUPPORT, false);
    }

    /**
     * Each of the four consent getters falls back to 1 when the source has no value for its key.
     */
    public int getConsentChallenge() {
        return get(CONSENT_CHALLENGE, 1);
    }

    public int getConsentLeaderboard() {
        return get(CONSENT_LEADERBOARD, 1);
    }

    public int getConsentPurchase() {
        return get(CONSENT_PURCHASE, 1);
    }

    public int getConsentStart() {
        return get(CONSENT_START, 1);
    }

    public VideoAdProvider getVideoAdProvider() {
        // Combined with VideoAdProvider.fromValue this never returns null; an unknown provider
        // text becomes OFF.
        return VideoAdProvider.fromValue(get(VIDEO_ADS_PROVIDER, AppConfig.VideoAdProvider.OFF.getValue()));
    }

    public SignalRConnectionType getMobileCoreSignalrConnectionType() {
        // "longpolling" is the fallback text, so an unset key maps to LONGPOLLING after
        // upper-casing.
        String str = get(MOBILE_CORE_SIGNALR_CONNECTION_TYPE, "longpolling");
        try {
            // valueOf needs the exact upper-case constant name, so "websockets" works only if
            // SignalRConnectionType declares WEBSOCKETS.
            return SignalRConnectionType.valueOf(str.toUpperCase());
        } catch (Throwable unused) {
            // Catching Throwable covers both an unknown name from valueOf and a null stored value
            // failing at toUpperCase, and both end in LONGPOLLING.
            return SignalRConnectionType.LONGPOLLING;
        }
    }

    public FeatureState getMobilecoreWebsocketSupported() {
        // Falls back to ON, but an unrecognised stored text still gives null through fromValue.
        return FeatureState.fromValue(get(MOBILECORE_WEBSOCKET_SUPPORTED, FeatureState.ON.getValue()));
    }

    public FeatureState getRateTheAppTriggersEnabled() {
        // Falls back to ON; the threshold getters below fall back to 2 milestones, a 1.2 win
        // factor and 3 game starts.
        return FeatureState.fromValue(get(RATE_THE_APP_TRIGGERS_ENABLED, AppConfig.FeatureState.ON.getValue()));
    }

    public int getRateTheAppMilestoneThreshold() {
        return get(RATE_THE_APP_MILESTONE_THRESHOLD, 2);
    }

    public double getRateTheAppGameSessionWinFactor() {
        return get(RATE_THE_APP_GAME_SESSION_WIN_FACTOR, 1.2d);
    }

    public int getRateTheAppGameStartsThreshold() {
        return get(RATE_THE_APP_GAME_STARTS_THRESHOLD, 3);
    }

    public long getRateTheAppLaterDurationInMinutes() {
        // The fallback is 30 days converted to minutes, 30 × 24 × 60 = 43200.
        return get(RATE_THE_APP_LATER_DURATION_IN_MINUTES, TimeUnit.DAYS.toMinutes(30));
    }

    public long getHighRollerMinimumBalance() {
        // The fallback is the long literal 20000000 when the source has no value.
        return get(HIGH_ROLLER_MINIMUM_BALANCE, 20000000L);
    }

    public StoreInfo getStoreInfo() {
        // Returns whatever the STORE_INFO converter produced, which is null when the raw value was
        // not a Hashtable.
        return (StoreInfo) get(STORE_INFO, null);
    }

    public String getPackageShortName() {
        String str;
        // A missing StoreInfo and a StoreInfo without a package name both lead to a null result.
        StoreInfo storeInfo = getStoreInfo();
        if (storeInfo != null) {
            str = storeInfo.packageName;
        } else {
            str = null;
        }
        if (str != null) {
            // Keeps the text after the last dot, so "a.b.lobby" gives "lobby"; with no dot
            // lastIndexOf returns -1 and the whole name is returned.
            return str.substring(str.lastIndexOf(".") + 1);
        }
        return null;
    }

    public AppType getAppType() {
        // GTA is passed as the fallback; the APP_TYPE converter can still leave null for an
        // unmatched label.
        return get(APP_TYPE, AppType.GTA);
    }

    public AppTagHolder.AppTag getAppTag() {
        return (AppTagHolder.AppTag) get(APP_TAG, null);
    }

    public String getSocialPromotions() {
        return (String) get(SOCIAL_PROMOTIONS, null);
    }

    public int getActiveSaleThreshold() {
        // Integer.MAX_VALUE is the fallback when the source gives no threshold.
        return get(ACTIVE_SALE_THRESHOLD, Integer.MAX_VALUE);
    }

    public boolean getEnableMaxbetForwardToGameClient() {
        return get(ENABLE_MAXBET_FORWARD_TO_GAME_CLIENT, true);
    }

    public String getWebviewHtmlTemplate(DeviceHolder.DeviceType deviceType, StringResolver stringResolver) {
        // Without a resolver the placeholder "[TEXT]" is returned and no configuration key is
        // read.
        if (stringResolver == null) {
            return "[TEXT]";
        }

        // Only PHONE selects the phone template; every other device type, null included, uses the
        // tablet key.
        String deviceKey = DeviceHolder.DeviceType.PHONE.equals(deviceType) ? WEBVIEW_HTML_TEMPLATE_PHONE : WEBVIEW_HTML_TEMPLATE_TABLET;
        String textKey = (String) get(deviceKey, null);
        // The configured value is a string key that the resolver turns into the template text; an
        // unset key also yields "[TEXT]".
        return textKey != null ? stringResolver.getString(textKey) : "[TEXT]";
    }

    public String getDynamicThemeConfigKey() {
        // The constructor seeds this key with null, and null is also the fallback here.
        return (String) get(DYNAMIC_THEME_CONFIG_KEY, null);
    }

    public String getDynamicThemePlatformFolder() {
        return (String) get(DYNAMIC_THEME_PLATFORM, null);
    }

    public String getPromoAppPackageName() {
        // The two promo getters cast without a fallback, so they return null when the source
        // supplies nothing.
        return (String) get(PROMO_APP_PKG_NAME);
    }

    public String getPromoAppStoreId() {
        return (String) get(PROMO_APP_STORE_ID);
    }

}
