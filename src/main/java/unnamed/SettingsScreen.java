/*
 * Builds and runs a settings screen whose widgets use ids handed out once by the static block.
 * onCreate adds every label, button and checkbox, and onOpen fills them from build info, the
 * player, sound settings, bonus reminders and the promotions channel. onOpen also registers the
 * screen for app events, and onClose unregisters it. Taps and toggles are dispatched by widget id
 * to gameContext actions, tracker events and settings writes. The icon-download button is enabled
 * only after fetchDownloadSize, triggered from onStateChange, gets back a non-zero package size.
 */
package unnamed;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;

public class SettingsScreen extends Screen<AppModel> implements TapListener, ToggleListener, ShopListener, AppEventListener {
   /**
    * Key that onOpen writes through view.setProperty, holding the same flag that shows the
    * game-icons label and the download button.
    */
   public static final String PROPERTY_ICON_DOWNLOAD_VISIBLE = "propertyIconDownloadVisible";
   private static final String LABEL_TITLE_TEXT = "loc_settings";
   private static final String LABEL_GAME_TEXT = "loc_settings_game";
   private static final String LABEL_AUDIO_TEXT = "loc_settings_audio";
   private static final String LABEL_NOTIFICATIONS_TEXT = "loc_settings_notifications";
   private static final String LABEL_ABOUT_TEXT = "loc_settings_about";
   private static final String LABEL_FEEDBACK_TEXT = "loc_settings_feedback";
   private static final String LABEL_VERSION_TEXT = "loc_settings_version";
   private static final String LABEL_FUNSTAGE_TEXT = "loc_settings_funstage_year";
   private static final String LABEL_REPORT_ERROR_TEXT = "loc_settings_report_error";
   private static final String LABEL_GUEST_ID_INFO_TEXT = "loc_guest_id";
   private static final String CHECKBOX_SOUND_TEXT = "loc_settings_sound";
   private static final String CHECKBOX_MUSIC_TEXT = "loc_settings_music";
   private static final String CHECKBOX_MEGABIGWIN_TEXT = "loc_settings_megabigwin";
   private static final String CHECKBOX_TIMED_TEXT = "loc_settings_timed";
   private static final String CHECKBOX_SHOP_TEXT = "loc_shop_bonus";
   private static final String CHECKBOX_PROMOTIONS_AND_NEWS_TEXT = "loc_settings_promotions_and_news";
   private static final String BUTTON_LIKE_TEXT = "loc_settings_like";
   private static final String FACEBOOK_NAME = "ExampleSlotsPage";
   private static final String FACEBOOK_ID = "YOUR_FACEBOOK_PAGE_ID";
   private static final String BUTTON_RATE_TEXT = "loc_settings_rate";
   private static final String BUTTON_REPORT_ERROR_TEXT = "loc_write";
   private static final String BUTTON_SUPPORT_CHAT_TEXT = "loc_settings_support_chat";
   private static final String BUTTON_DOWNLOAD_TEXT = "loc_game_download";
   private static final String BUTTON_HELP_TEXT = "loc_settings_help";
   /**
    * These ids have no value until the static block runs Ids.next(), which happens in a different
    * order from these declarations.
    */
   public static final int LABEL_GAME_ICONS;
   public static final int LABEL_TITLE;
   public static final int LABEL_GAME;
   public static final int LABEL_AUDIO;
   public static final int LABEL_NOTIFICATIONS;
   public static final int LABEL_ABOUT;
   public static final int LABEL_FEEDBACK;
   public static final int LABEL_VERSION;
   public static final int LABEL_VERSION_NR;
   public static final int LABEL_FUNSTAGE;
   public static final int LABEL_GUEST_ID_INFO;
   public static final int LABEL_GUEST_ID;
   public static final int CHECKBOX_MEGABIGWIN;
   public static final int CHECKBOX_SOUND;
   public static final int CHECKBOX_MUSIC;
   public static final int CHECKBOX_TIMED;
   public static final int CHECKBOX_SHOP;
   public static final int CHECKBOX_PROMOTIONS_AND_NEWS;
   public static final int BUTTON_LIKE;
   public static final int BUTTON_RATE;
   public static final int LABEL_REPORT_ERROR;
   public static final int BUTTON_REPORT_ERROR;
   public static final int BUTTON_SUPPORT_CHAT;
   public static final int BUTTON_DOWNLOAD;
   public static final int BUTTON_HELP;
   public final GameContext gameContext;
   public final TimedBonusComponent timer;
   /**
    * Config read once in the constructor. It supplies the icon-download flag, the asset URL and
    * the app type that decides whether the promotions checkbox is shown.
    */
   public final AppConfig platform;
   public final Assets assets;
   /**
    * Created in onOpen only when the download confirmation flag is set, and cleared in onClose.
    * While it is null, fetchDownloadSize does nothing.
    */
   public IconDownloader downloader;
   /**
    * Zero means no size is known yet. onOpen resets it, the fetch callback sets it, and onTap
    * passes it to confirmIconDownload.
    */
   public long downloadSize;
   /**
    * Holds the bonus-times request started in onOpen until onClose clears it.
    */
   public AsyncRequest requestHandle;

   /**
    * platform and assets are resolved here, so gameContext must already have app info and
    * assetsComponent must already have a model.
    */
   public SettingsScreen(ScreenController lc, int viewId, GameContext gameContext, TimedBonusComponent timer, AssetsComponent assetsComponent) {
      super(lc, viewId);
      this.gameContext = gameContext;
      this.timer = timer;
      this.platform = gameContext.getAppInfo().getConfig();
      this.assets = assetsComponent.getModel().getAssets();
   }

   @Override
   public void onCreate() {
      // Widgets are created once per screen. Their texts and states are refreshed on each open.
      super.onCreate();
      ScreenView view = this.getView();
      view.addLabel(LABEL_TITLE, this.getText("loc_settings"));
      view.addLabel(LABEL_GAME, this.getText("loc_settings_game"));
      view.addLabel(LABEL_AUDIO, this.getText("loc_settings_audio"));
      view.addLabel(LABEL_NOTIFICATIONS, this.getText("loc_settings_notifications"));
      view.addLabel(LABEL_ABOUT, this.getText("loc_settings_about"));
      view.addLabel(LABEL_FEEDBACK, this.getText("loc_settings_feedback"));
      view.addLabel(LABEL_VERSION, this.getText("loc_settings_version"));
      // Null texts here are filled in by onOpen each time the screen opens.
      view.addLabel(LABEL_VERSION_NR, null);
      view.addText(LABEL_FUNSTAGE, null);
      view.addLabel(LABEL_GUEST_ID_INFO, this.getText("loc_guest_id"));
      view.addLabel(LABEL_GUEST_ID, null);
      view.addLabel(LABEL_GAME_ICONS, this.getText("loc_settings_game_icons"));
      view.addButton(BUTTON_DOWNLOAD, this.getText("loc_game_download"), "download");
      view.addCheckbox(CHECKBOX_MEGABIGWIN, this.getText("loc_settings_megabigwin"), null, true);
      view.addCheckbox(CHECKBOX_MUSIC, this.getText("loc_settings_music"), null, false);
      view.addCheckbox(CHECKBOX_SOUND, this.getText("loc_settings_sound"), null, false);
      view.addCheckbox(CHECKBOX_TIMED, this.getText("loc_settings_timed"), null, false);
      view.addCheckbox(CHECKBOX_SHOP, this.getText("loc_shop_bonus"), null, false);
      view.addCheckbox(CHECKBOX_PROMOTIONS_AND_NEWS, this.getText("loc_settings_promotions_and_news"), null, false);
      view.addButton(BUTTON_LIKE, this.getText("loc_settings_like"), "like");
      view.addButton(BUTTON_RATE, this.getText("loc_settings_rate"), "rate");
      view.addLabel(LABEL_REPORT_ERROR, this.getText("loc_settings_report_error"));
      // Only this button text is upper-cased, so getText must return non-null for "loc_write" or
      // this throws.
      view.addButton(BUTTON_REPORT_ERROR, this.getText("loc_write").toUpperCase(), "report error");
      view.addButton(BUTTON_SUPPORT_CHAT, this.getText("loc_settings_support_chat"), "support chat");
      view.addButton(BUTTON_HELP, this.getText("loc_settings_help"), "help");
      // One listener covers all buttons and one covers all checkboxes. onTap and onToggle branch
      // on the id they receive.
      view.getButtons().setTapListener(this);
      view.getCheckboxes().setToggleListener(this);
   }

   @Override
   public void onEvent(AppEvent event) {
      // Passing true lets updateBonusCheckbox reschedule or cancel reminders using the new times.
      // Events arrive only between the register call in onOpen and the unregister call in onClose.
      if (event instanceof BonusTimesChanged) {
         this.updateCheckboxes(true);
      }

   }

   @Override
   public void onOpen(int context, Object data) {
      super.onOpen(context, data);
      SoundSettings soundSettings = this.gameContext.getGame().getSound();
      ViewButtons buttons = this.getButtons();
      ViewTexts text = this.getTexts();
      String buildVersion = this.gameContext.getAppInfo().getBuild().getVersion();
      text.setText(LABEL_VERSION_NR, buildVersion);
      // Any year before 2011 is shown as 2011, so a clock set to 2009 still prints 2011.
      int year = Calendar.getInstance().get(Calendar.YEAR);
      String yearString = year < 2011 ? "2011" : String.valueOf(year);
      // The format call gets a single placeholder, current_year. It is built as an anonymous
      // Hashtable subclass that captures yearString.
      text.setText(LABEL_FUNSTAGE, this.getModel().getLocalizer().format("loc_settings_funstage_year", new Hashtable<String, String>() {
         {
            this.put("current_year", yearString);
         }
      }));
      // The guest id is hidden first on every open, so it reappears only while the player is a
      // guest.
      text.setVisible(LABEL_GUEST_ID_INFO, false);
      text.setVisible(LABEL_GUEST_ID, false);
      if (this.gameContext.getPlayer().isGuest()) {
         text.setVisible(LABEL_GUEST_ID_INFO, true);
         text.setVisible(LABEL_GUEST_ID, true);
         text.setText(LABEL_GUEST_ID, this.gameContext.getPlayer().getGuestId());
      }

      // Passing false refreshes the checkboxes without rewriting bonus settings. onEvent passes
      // true when a BonusTimesChanged event arrives.
      this.updateCheckboxes(false);
      BonusReminders bm = this.getModel().getReminders();
      ViewCheckboxes checkboxes = this.getCheckboxes();
      // The enabled flag starts true. Only the GAME context changes it, to the inverse of canBet.
      checkboxes.setEnabled(CHECKBOX_MEGABIGWIN, true);
      checkboxes.setChecked(CHECKBOX_MEGABIGWIN, soundSettings.isMegaBigWinOn());
      checkboxes.setChecked(CHECKBOX_MUSIC, soundSettings.isMusicOn());
      checkboxes.setChecked(CHECKBOX_SOUND, soundSettings.isSoundOn());
      checkboxes.setChecked(CHECKBOX_TIMED, bm.isOn(BonusReminders.BonusType.TIMED_BONUS));
      checkboxes.setChecked(CHECKBOX_SHOP, bm.isOn(BonusReminders.BonusType.SHOP_BONUS));
      // If there is no active state or no data, canBet is false and the checkbox stays enabled.
      // Only a state whose data reports canBet true disables it.
      if (context == GameContext.States.GAME) {
         GameState activeState = this.gameContext.getGame().getActiveState();
         GameData gameData = null;
         if (activeState != null) {
            gameData = activeState.getData();
         }

         boolean canBet = gameData != null && gameData.canBet();
         checkboxes.setEnabled(CHECKBOX_MEGABIGWIN, !canBet);
      }

      // The screen passes itself as the receiver. The returned handle is kept only until onClose.
      this.requestHandle = this.getModel().requestBonusTimes(this, null, null);
      boolean supportChatEnabled = this.getModel().getPlayer().hasSupportChat();
      buttons.setVisible(BUTTON_SUPPORT_CHAT, supportChatEnabled);
      // Registration comes after the initial checkbox refresh, so an event arriving later triggers
      // a second refresh, this time with rescheduling.
      this.getController().getListeners().register(this);
      // This single config flag controls the downloader, the label and button visibility, and the
      // view property.
      boolean downloadVisible = this.platform.getIconDownloadConfirmationDialog();
      if (downloadVisible) {
         this.downloader = new IconDownloader(this.assets, this.platform.getAssetUrl());
      }

      // Resetting the size to zero makes the next onStateChange call fetch it again.
      this.downloadSize = 0L;
      // The button is disabled on every open and is re-enabled only by a successful fetch with a
      // size above zero.
      this.getButtons().setEnabled(BUTTON_DOWNLOAD, false);
      this.getTexts().setVisible(LABEL_GAME_ICONS, downloadVisible);
      this.getButtons().setVisible(BUTTON_DOWNLOAD, downloadVisible);
      this.getView().setProperty("propertyIconDownloadVisible", downloadVisible);
   }

   @Override
   public void onTap(int id) {
      if (id == BUTTON_RATE) {
         this.gameContext.rate();
      } else if (id == BUTTON_LIKE) {
         this.gameContext.getTracker().track(Tracker.Event.LIKE);
         this.gameContext.getSocialPages().openSocialPage("ExampleSlotsPage", "YOUR_FACEBOOK_PAGE_ID");
      } else if (id == BUTTON_REPORT_ERROR) {
         this.gameContext.getTracker().track(Tracker.Event.REPORT_ERROR);
         this.gameContext.writeToSupport();
      } else if (id == BUTTON_SUPPORT_CHAT) {
         this.gameContext.getTracker().track(Tracker.Event.SUPPORT_CHAT);
         // The support chat is opened with the player's guest id. The button was shown or hidden
         // in onOpen according to hasSupportChat.
         this.getModel().getLinks().openSupportChat(this.gameContext.getPlayer().getGuestId());
      } else if (id == BUTTON_HELP) {
         this.gameContext.getTracker().track(Tracker.Event.HELP);
         this.gameContext.getHelpPages().openHelp();
      } else if (id == BUTTON_DOWNLOAD) {
         this.gameContext.confirmIconDownload(this.downloadSize, this.downloader);
      }

   }

   @Override
   public void onClose(int context) {
      super.onClose(context);
      // Clearing the downloader makes later fetchDownloadSize calls do nothing until onOpen runs
      // again.
      this.getController().getListeners().unregister(this);
      this.requestHandle = null;
      this.downloader = null;
   }

   /**
    * This callback and the other one- or two-letter overrides below have empty bodies. T and F
    * always return false.
    */
   @Override
   public void n() {
   }

   @Override
   public void S() {
   }

   @Override
   public void onStateChange(int state, Object data) {
      // The base handler runs first, then the confirmation check, and then the size fetch.
      super.onStateChange(state, data);
      // A confirmed download turns the button's enabled flag off.
      if (state == GameContext.States.ICON_DOWNLOAD_CONFIRMATION && Boolean.TRUE.equals(data)) {
         this.getButtons().setEnabled(BUTTON_DOWNLOAD, false);
      }

      // Fetches on every onStateChange call while the size is still zero, including after a failed
      // fetch.
      if (this.downloadSize == 0L) {
         this.fetchDownloadSize();
      }

   }

   /**
    * Starts an asynchronous package request, with both callbacks attached before start(). The
    * field is copied to a local first, so the null check and the call use the same object.
    */
   public final void fetchDownloadSize() {
      IconDownloader downloader = this.downloader;
      if (downloader != null) {
         downloader.requestPackage(this.getModel()).onSuccess(new ResultCallback<Object>() {
            @Override
            public void onResult(Object value) {
               // A result that is not a Map changes nothing. downloadSize then stays zero, so the
               // next onStateChange asks again.
               if (value instanceof Map) {
                  Map partialResult = (Map)value;
                  SettingsScreen.this.downloadSize = Answers.getSize(partialResult);
                  // A Map reporting size 0 leaves the button disabled, and it also triggers
                  // another fetch on the next state change.
                  SettingsScreen.this.getButtons().setEnabled(SettingsScreen.BUTTON_DOWNLOAD, SettingsScreen.this.downloadSize != 0L);
               }

            }
         }).onFailure(new FailureCallback() {
            @Override
            public void onError(Object value, String description) {
               // A failure leaves downloadSize as it was. If it was zero, the next onStateChange
               // retries.
               SettingsScreen.this.getButtons().setEnabled(SettingsScreen.BUTTON_DOWNLOAD, false);
            }
         }).start();
      }

   }

   /**
    * Maps a bonus type to its checkbox and its next bonus time. A type not handled in the switch
    * leaves checkboxId at -1, and the method returns without effect.
    */
   public final void updateBonusCheckbox(BonusReminders.BonusType bonusType, boolean updateCheckbox) {
      ViewCheckboxes checkboxes = this.getCheckboxes();
      BonusReminders bonusSettings = this.getModel().getReminders();
      long time = 0L;
      int checkboxId = -1;
      switch(bonusType) {
      case TIMED_BONUS:
         checkboxId = CHECKBOX_TIMED;
         time = this.timer.getTimes().getTimed().getTime();
         break;
      case SHOP_BONUS:
         checkboxId = CHECKBOX_SHOP;
         // The cast requires that a ShopComponent is registered under COMPONENT_KEY. Otherwise the
         // next line fails.
         ShopComponent shopComponent = (ShopComponent)this.getModel().getComponents().getComponent(ShopComponent.COMPONENT_KEY);
         time = shopComponent.getTimes().getShop().getTime();
      }

      // Ids from Ids.next() are taken to be positive here. An id of 0 would be skipped like -1.
      if (checkboxId > 0) {
         boolean checked = bonusSettings.isOn(bonusType);
         checkboxes.setVisible(checkboxId, true);
         checkboxes.setChecked(checkboxId, checked);
         // With true, the stored on-state drives the reminder. Checked schedules it at the
         // looked-up time, and unchecked cancels it.
         if (updateCheckbox) {
            if (checked) {
               bonusSettings.schedule(bonusType, time);
            } else {
               bonusSettings.cancel(bonusType);
            }
         }
      }

   }

   public final void updateCheckboxes(boolean updateCheckboxes) {
      ViewCheckboxes checkboxes = this.getCheckboxes();
      Switches gc = this.getModel().getChannels();
      // For the GTAHUAWEI app type, the promotions checkbox is left exactly as onCreate made it.
      boolean visible = this.platform.getAppType() != AppConfig.AppType.GTAHUAWEI;
      if (visible) {
         checkboxes.setVisible(CHECKBOX_PROMOTIONS_AND_NEWS, visible);
         checkboxes.setChecked(CHECKBOX_PROMOTIONS_AND_NEWS, gc.isOn("channel.promotions"));
      }

      // Every BonusType value is refreshed. Only the two types handled in updateBonusCheckbox's
      // switch have any effect.
      for (BonusReminders.BonusType type : BonusReminders.BonusType.values()) {
         this.updateBonusCheckbox(type, updateCheckboxes);
      }

   }

   @Override
   public void onToggle(int id, boolean checked) {
      // Each branch updates the setting that matches the toggled checkbox and tracks the new
      // value. Ids that match no branch are ignored.
      SoundSettings soundSettings = this.gameContext.getGame().getSound();
      if (id == CHECKBOX_MEGABIGWIN) {
         soundSettings.setMegaBigWinOn(checked);
         this.gameContext.getTracker().track(Tracker.Event.megaBigWin(checked));
      } else if (id == CHECKBOX_MUSIC) {
         soundSettings.setMusicOn(checked);
         this.gameContext.getTracker().track(Tracker.Event.music(checked));
      } else if (id == CHECKBOX_SOUND) {
         soundSettings.setSoundOn(checked);
         this.gameContext.getTracker().track(Tracker.Event.sound(checked));
      } else if (id == CHECKBOX_TIMED) {
         this.gameContext.getTracker().track(Tracker.Event.reminder(checked, BonusReminders.BonusType.TIMED_BONUS));
         // The setting is written first, so the refresh reads the new checked state. Whether it
         // also stores the time depends on areNotificationsEnabled().
         this.getModel().getReminders().setOn(BonusReminders.BonusType.TIMED_BONUS, checked, true);
         this.updateBonusCheckbox(BonusReminders.BonusType.TIMED_BONUS, this.getModel().getReminders().areNotificationsEnabled());
      } else if (id == CHECKBOX_SHOP) {
         this.gameContext.getTracker().track(Tracker.Event.reminder(checked, BonusReminders.BonusType.SHOP_BONUS));
         // Writes the shop reminder before refreshing, so the refresh reads the new checked state,
         // the same order as the timed branch.
         this.getModel().getReminders().setOn(BonusReminders.BonusType.SHOP_BONUS, checked, true);
         this.updateBonusCheckbox(BonusReminders.BonusType.SHOP_BONUS, this.getModel().getReminders().areNotificationsEnabled());
      } else if (id == CHECKBOX_PROMOTIONS_AND_NEWS) {
         this.gameContext.getTracker().track(Tracker.Event.promotions(checked));
         // The write goes through gameContext.getChannels(), while updateCheckboxes reads the
         // checked state from getModel().getChannels().
         this.gameContext.getChannels().set("channel.promotions", checked, true);
      }

   }

   @Override
   public void K() {
   }

   @Override
   public void D(long magnitude) {
   }

   @Override
   public void P(float progress) {
   }

   @Override
   public void t(String message) {
   }

   @Override
   public void R(String message) {
   }

   @Override
   public boolean T() {
      return false;
   }

   @Override
   public void G(boolean success) {
   }

   @Override
   public void X(String joker) {
   }

   @Override
   public boolean F() {
      return false;
   }

   @Override
   public void z(boolean rewardVideoCompleted) {
   }

   @Override
   public void w() {
   }

   @Override
   public void N(String productId, String promotionName) {
   }

   static {
      // Widget ids are handed out in sequence, so the allocation order matters
      LABEL_TITLE = Ids.next();
      LABEL_GAME = Ids.next();
      LABEL_AUDIO = Ids.next();
      LABEL_NOTIFICATIONS = Ids.next();
      LABEL_ABOUT = Ids.next();
      LABEL_FEEDBACK = Ids.next();
      LABEL_VERSION = Ids.next();
      LABEL_VERSION_NR = Ids.next();
      LABEL_FUNSTAGE = Ids.next();
      LABEL_GUEST_ID_INFO = Ids.next();
      LABEL_GUEST_ID = Ids.next();
      CHECKBOX_MEGABIGWIN = Ids.next();
      CHECKBOX_SOUND = Ids.next();
      CHECKBOX_MUSIC = Ids.next();
      CHECKBOX_TIMED = Ids.next();
      CHECKBOX_SHOP = Ids.next();
      CHECKBOX_PROMOTIONS_AND_NEWS = Ids.next();
      BUTTON_LIKE = Ids.next();
      BUTTON_RATE = Ids.next();
      LABEL_REPORT_ERROR = Ids.next();
      // BUTTON_DOWNLOAD and LABEL_GAME_ICONS are taken between LABEL_REPORT_ERROR and
      // BUTTON_REPORT_ERROR, so the three ids after them are shifted compared with the field
      // declarations.
      BUTTON_DOWNLOAD = Ids.next();
      LABEL_GAME_ICONS = Ids.next();
      BUTTON_REPORT_ERROR = Ids.next();
      BUTTON_SUPPORT_CHAT = Ids.next();
      BUTTON_HELP = Ids.next();
   }
}
