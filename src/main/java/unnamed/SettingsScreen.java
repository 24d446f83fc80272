package unnamed;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;

/**
 * Settings screen. It fills labels and checkboxes when shown, writes checkbox changes back, and
 * fetches the icon download size lazily.
 */
public class SettingsScreen extends ad2<c50> implements w52, z52, um2, ye2 {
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
   public final r60 gameContext;
   public final cc2 timer;
   public final AppConfig platform;
   public final y72 assets;
   public kb0 downloader;
   public long downloadSize;
   public bn2 requestHandle;

   public SettingsScreen(ff2 lc, int viewId, r60 gameContext, cc2 timer, h72 assetsComponent) {
      super(lc, viewId);
      this.gameContext = gameContext;
      this.timer = timer;
      this.platform = gameContext.l().u();
      this.assets = assetsComponent.f().b();
   }

   @Override
   public void I() {
      super.I();
      k52 view = this.getView();
      view.K(LABEL_TITLE, this.e0("loc_settings"));
      view.K(LABEL_GAME, this.e0("loc_settings_game"));
      view.K(LABEL_AUDIO, this.e0("loc_settings_audio"));
      view.K(LABEL_NOTIFICATIONS, this.e0("loc_settings_notifications"));
      view.K(LABEL_ABOUT, this.e0("loc_settings_about"));
      view.K(LABEL_FEEDBACK, this.e0("loc_settings_feedback"));
      view.K(LABEL_VERSION, this.e0("loc_settings_version"));
      // Null texts here are filled in by M each time the screen opens.
      view.K(LABEL_VERSION_NR, null);
      view.o(LABEL_FUNSTAGE, null);
      view.K(LABEL_GUEST_ID_INFO, this.e0("loc_guest_id"));
      view.K(LABEL_GUEST_ID, null);
      view.K(LABEL_GAME_ICONS, this.e0("loc_settings_game_icons"));
      view.z(BUTTON_DOWNLOAD, this.e0("loc_game_download"), "download");
      view.U(CHECKBOX_MEGABIGWIN, this.e0("loc_settings_megabigwin"), null, true);
      view.U(CHECKBOX_MUSIC, this.e0("loc_settings_music"), null, false);
      view.U(CHECKBOX_SOUND, this.e0("loc_settings_sound"), null, false);
      view.U(CHECKBOX_TIMED, this.e0("loc_settings_timed"), null, false);
      view.U(CHECKBOX_SHOP, this.e0("loc_shop_bonus"), null, false);
      view.U(CHECKBOX_PROMOTIONS_AND_NEWS, this.e0("loc_settings_promotions_and_news"), null, false);
      view.z(BUTTON_LIKE, this.e0("loc_settings_like"), "like");
      view.z(BUTTON_RATE, this.e0("loc_settings_rate"), "rate");
      view.K(LABEL_REPORT_ERROR, this.e0("loc_settings_report_error"));
      view.z(BUTTON_REPORT_ERROR, this.e0("loc_write").toUpperCase(), "report error");
      view.z(BUTTON_SUPPORT_CHAT, this.e0("loc_settings_support_chat"), "support chat");
      view.z(BUTTON_HELP, this.e0("loc_settings_help"), "help");
      view.k().I(this);
      view.h().b0(this);
   }

   @Override
   public void J(ge2 event) {
      if (event instanceof je2) {
         this.updateCheckboxes(true);
      }

   }

   @Override
   public void M(int context, Object data) {
      super.M(context, data);
      fa0 soundSettings = this.gameContext.f().s();
      l52 buttons = this.h0();
      td2 text = this.m0();
      String buildVersion = this.gameContext.l().D0().a();
      text.setText(LABEL_VERSION_NR, buildVersion);
      // Field 1 is Calendar.YEAR. Any year before 2011 is shown as 2011, so a clock set to 2009
      // still prints 2011.
      int year = Calendar.getInstance().get(1);
      String yearString = year < 2011 ? "2011" : String.valueOf(year);
      text.setText(LABEL_FUNSTAGE, this.a0().h().b("loc_settings_funstage_year", new Hashtable<String, String>() {
         {
            this.put("current_year", yearString);
         }
      }));
      // The guest id is hidden first on every open, so it reappears only while G().a0() holds.
      text.setVisible(LABEL_GUEST_ID_INFO, false);
      text.setVisible(LABEL_GUEST_ID, false);
      if (this.gameContext.G().a0()) {
         text.setVisible(LABEL_GUEST_ID_INFO, true);
         text.setVisible(LABEL_GUEST_ID, true);
         text.setText(LABEL_GUEST_ID, this.gameContext.G().F());
      }

      // Passing false refreshes the checkboxes without rewriting bonus settings. J passes true
      // when a je2 event arrives.
      this.updateCheckboxes(false);
      c60 bm = this.a0().a0();
      y52 checkboxes = this.i0();
      // The j0 flag starts true. Only the GAME context changes it, to the inverse of canBet.
      checkboxes.j0(CHECKBOX_MEGABIGWIN, true);
      checkboxes.setChecked(CHECKBOX_MEGABIGWIN, soundSettings.b());
      checkboxes.setChecked(CHECKBOX_MUSIC, soundSettings.a());
      checkboxes.setChecked(CHECKBOX_SOUND, soundSettings.c());
      checkboxes.setChecked(CHECKBOX_TIMED, bm.e(c60.a.TIMED_BONUS));
      checkboxes.setChecked(CHECKBOX_SHOP, bm.e(c60.a.SHOP_BONUS));
      if (context == r60.d.GAME) {
         w90 activeState = this.gameContext.f().m();
         v82 gameData = null;
         if (activeState != null) {
            gameData = activeState.a();
         }

         // Without an active state or game data, canBet counts as false.
         boolean canBet = gameData != null && gameData.v();
         checkboxes.j0(CHECKBOX_MEGABIGWIN, !canBet);
      }

      this.requestHandle = this.a0().m(this, null, null);
      boolean supportChatEnabled = this.a0().u().m();
      buttons.setVisible(BUTTON_SUPPORT_CHAT, supportChatEnabled);
      this.d0().c0().k(this);
      // The downloader is created only when the confirmation dialog is configured. Otherwise
      // fetchDownloadSize does nothing.
      boolean downloadVisible = this.platform.getIconDownloadConfirmationDialog();
      if (downloadVisible) {
         this.downloader = new kb0(this.assets, this.platform.getAssetUrl());
      }

      // Resetting the size to zero makes the next m call fetch it again.
      this.downloadSize = 0L;
      this.h0().j0(BUTTON_DOWNLOAD, false);
      this.m0().setVisible(LABEL_GAME_ICONS, downloadVisible);
      this.h0().setVisible(BUTTON_DOWNLOAD, downloadVisible);
      this.getView().u("propertyIconDownloadVisible", downloadVisible);
   }

   @Override
   public void Z(int id) {
      if (id == BUTTON_RATE) {
         this.gameContext.i0();
      } else if (id == BUTTON_LIKE) {
         this.gameContext.F().b(m60.b.g);
         this.gameContext.w().a("ExampleSlotsPage", "YOUR_FACEBOOK_PAGE_ID");
      } else if (id == BUTTON_REPORT_ERROR) {
         this.gameContext.F().b(m60.b.e);
         this.gameContext.U();
      } else if (id == BUTTON_SUPPORT_CHAT) {
         this.gameContext.F().b(m60.b.f);
         this.a0().v0().c(this.gameContext.G().F());
      } else if (id == BUTTON_HELP) {
         this.gameContext.F().b(m60.b.h);
         this.gameContext.D().a();
      } else if (id == BUTTON_DOWNLOAD) {
         // The button is shown only when a downloader was created. downloadSize may still be zero
         // if the fetch has not answered.
         this.gameContext.X(this.downloadSize, this.downloader);
      }

   }

   @Override
   public void l(int context) {
      super.l(context);
      // Clearing the downloader makes later fetchDownloadSize calls do nothing until M runs again.
      this.d0().c0().J(this);
      this.requestHandle = null;
      this.downloader = null;
   }

   @Override
   public void n() {
   }

   @Override
   public void S() {
   }

   @Override
   public void m(int state, Object data) {
      super.m(state, data);
      // A confirmed download turns the button's j0 flag off.
      if (state == r60.d.ICON_DOWNLOAD_CONFIRMATION && Boolean.TRUE.equals(data)) {
         this.h0().j0(BUTTON_DOWNLOAD, false);
      }

      // Fetches on every m call while the size is still zero, including after a failed fetch.
      if (this.downloadSize == 0L) {
         this.fetchDownloadSize();
      }

   }

   public final void fetchDownloadSize() {
      kb0 downloader = this.downloader;
      if (downloader != null) {
         downloader.z(this.a0()).x(new jm2<Object>() {
            @Override
            public void W(Object value) {
               // Only Map results carry a size. The flag is set only for a non-zero size, and any
               // failure clears it.
               if (value instanceof Map) {
                  Map partialResult = (Map)value;
                  SettingsScreen.this.downloadSize = wh0.u(partialResult);
                  SettingsScreen.this.h0().j0(SettingsScreen.BUTTON_DOWNLOAD, SettingsScreen.this.downloadSize != 0L);
               }

            }
         }).v(new fl2() {
            @Override
            public void a(Object value, String description) {
               SettingsScreen.this.h0().j0(SettingsScreen.BUTTON_DOWNLOAD, false);
            }
         }).G();
      }

   }

   public final void updateBonusCheckbox(c60.a bonusType, boolean updateCheckbox) {
      y52 checkboxes = this.i0();
      c60 bonusSettings = this.a0().a0();
      long time = 0L;
      // Bonus types without a case keep the -1 id and are skipped by the check below.
      int checkboxId = -1;
      switch(bonusType) {
      case TIMED_BONUS:
         checkboxId = CHECKBOX_TIMED;
         time = this.timer.f().e().c();
         break;
      case SHOP_BONUS:
         checkboxId = CHECKBOX_SHOP;
         g62 shopComponent = (g62)this.a0().e().b(g62.COMPONENT_KEY);
         time = shopComponent.f().f().b();
      }

      if (checkboxId > 0) {
         boolean checked = bonusSettings.e(bonusType);
         checkboxes.setVisible(checkboxId, true);
         checkboxes.setChecked(checkboxId, checked);
         // When asked, a checked bonus stores the time read above, and an unchecked one has its
         // setting cleared.
         if (updateCheckbox) {
            if (checked) {
               bonusSettings.f(bonusType, time);
            } else {
               bonusSettings.a(bonusType);
            }
         }
      }

   }

   public final void updateCheckboxes(boolean updateCheckboxes) {
      y52 checkboxes = this.i0();
      t50 gc = this.a0().q0();
      // On GTAHUAWEI the promotions checkbox is left untouched.
      boolean visible = this.platform.getAppType() != AppConfig.AppType.GTAHUAWEI;
      if (visible) {
         checkboxes.setVisible(CHECKBOX_PROMOTIONS_AND_NEWS, visible);
         checkboxes.setChecked(CHECKBOX_PROMOTIONS_AND_NEWS, gc.c("channel.promotions"));
      }

      // Covers every bonus type, including ones without a checkbox.
      for (c60.a type : c60.a.values()) {
         this.updateBonusCheckbox(type, updateCheckboxes);
      }

   }

   @Override
   public void x(int id, boolean checked) {
      fa0 soundSettings = this.gameContext.f().s();
      if (id == CHECKBOX_MEGABIGWIN) {
         soundSettings.e(checked);
         this.gameContext.F().b(m60.b.D(checked));
      } else if (id == CHECKBOX_MUSIC) {
         soundSettings.d(checked);
         this.gameContext.F().b(m60.b.G(checked));
      } else if (id == CHECKBOX_SOUND) {
         soundSettings.f(checked);
         this.gameContext.F().b(m60.b.e0(checked));
      } else if (id == CHECKBOX_TIMED) {
         this.gameContext.F().b(m60.b.z(checked, c60.a.TIMED_BONUS));
         // The setting is written first, so the refresh reads the new checked state. Whether it
         // also stores the time depends on h().
         this.a0().a0().g(c60.a.TIMED_BONUS, checked, true);
         this.updateBonusCheckbox(c60.a.TIMED_BONUS, this.a0().a0().h());
      } else if (id == CHECKBOX_SHOP) {
         this.gameContext.F().b(m60.b.z(checked, c60.a.SHOP_BONUS));
         this.a0().a0().g(c60.a.SHOP_BONUS, checked, true);
         this.updateBonusCheckbox(c60.a.SHOP_BONUS, this.a0().a0().h());
      } else if (id == CHECKBOX_PROMOTIONS_AND_NEWS) {
         this.gameContext.F().b(m60.b.P(checked));
         // The promotions choice is written under the same channel key that updateCheckboxes
         // reads.
         this.gameContext.z().b("channel.promotions", checked, true);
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
      LABEL_TITLE = p52.a();
      LABEL_GAME = p52.a();
      LABEL_AUDIO = p52.a();
      LABEL_NOTIFICATIONS = p52.a();
      LABEL_ABOUT = p52.a();
      LABEL_FEEDBACK = p52.a();
      LABEL_VERSION = p52.a();
      LABEL_VERSION_NR = p52.a();
      LABEL_FUNSTAGE = p52.a();
      LABEL_GUEST_ID_INFO = p52.a();
      LABEL_GUEST_ID = p52.a();
      CHECKBOX_MEGABIGWIN = p52.a();
      CHECKBOX_SOUND = p52.a();
      CHECKBOX_MUSIC = p52.a();
      CHECKBOX_TIMED = p52.a();
      CHECKBOX_SHOP = p52.a();
      CHECKBOX_PROMOTIONS_AND_NEWS = p52.a();
      BUTTON_LIKE = p52.a();
      BUTTON_RATE = p52.a();
      LABEL_REPORT_ERROR = p52.a();
      BUTTON_DOWNLOAD = p52.a();
      LABEL_GAME_ICONS = p52.a();
      BUTTON_REPORT_ERROR = p52.a();
      BUTTON_SUPPORT_CHAT = p52.a();
      BUTTON_HELP = p52.a();
   }
}
