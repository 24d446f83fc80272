package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;

import java.util.Map;

/**
 * The game context: the app's host side, with the app and game settings, the player, the
 * tracker, the outside pages and the icon download's confirmation.
 */
public class r60 {
   public static final class d {
      public static final int LOBBY = 1;
      public static final int GAME = 2;
      public static final int ICON_DOWNLOAD_CONFIRMATION = 3;
   }

   private final Context context;
   private final AppInfo app;
   private final c50 model;
   private final ff2 controller;
   private final GameSession game = new GameSession();
   private final m60 tracker = new m60();

   public r60(Context context, AppConfig config, c50 model, ff2 controller) {
      this.context = context;
      this.app = new AppInfo(context, config);
      this.model = model;
      this.controller = controller;
   }

   public AppInfo l() {
      return this.app;
   }

   public GameSession f() {
      return this.game;
   }

   public PlayerInfo G() {
      return this.model.u();
   }

   public m60 F() {
      return this.tracker;
   }

   public t50 z() {
      return this.model.q0();
   }

   public Links w() {
      return this.model.v0();
   }

   public Links D() {
      return this.model.v0();
   }

   public void i0() {
      this.model.v0().rate(this.app.u().getStoreInfo().packageName);
   }

   public void U() {
      this.model.v0().mail();
   }

   public void X(long size, kb0 downloader) {
      String question = this.model.h().b("loc_settings_icon_download_question", Map.of("size", Formatter.formatShortFileSize(this.context, size)));
      new AlertDialog.Builder(this.context).setMessage(question).setPositiveButton(Texts.get("loc_yes"), (dialog, which) -> {
         downloader.a();
         this.controller.m(d.ICON_DOWNLOAD_CONFIRMATION, Boolean.TRUE);
      }).setNegativeButton(Texts.get("loc_no"), null).show();
   }
}
