/*
 * Gives game code one object for the host side: app info built from the config; the player,
 * channels and links from the model; and its own game session and tracker. Link actions go through
 * the model's Links. confirmIconDownload asks the user first, then starts the icon download and
 * moves the screen controller to its confirmation state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.Formatter;

import java.util.Map;

/**
 * The game context: the app's host side, with the app and game settings, the player, the
 * tracker, the outside pages and the icon download's confirmation.
 */
public class GameContext {
   /**
    * State codes handed to the screen controller; of these, only ICON_DOWNLOAD_CONFIRMATION is
    * used in this class.
    */
   public static final class States {
      public static final int LOBBY = 1;
      public static final int GAME = 2;
      public static final int ICON_DOWNLOAD_CONFIRMATION = 3;
   }

   private final Context context;
   private final AppInfo app;
   private final AppModel model;
   private final ScreenController controller;
   private final GameSession game = new GameSession();
   private final Tracker tracker = new Tracker();

   public GameContext(Context context, AppConfig config, AppModel model, ScreenController controller) {
      this.context = context;
      this.app = new AppInfo(context, config);
      this.model = model;
      this.controller = controller;
   }

   public AppInfo getAppInfo() {
      return this.app;
   }

   public GameSession getGame() {
      return this.game;
   }

   public PlayerInfo getPlayer() {
      return this.model.getPlayer();
   }

   public Tracker getTracker() {
      return this.tracker;
   }

   public Switches getChannels() {
      return this.model.getChannels();
   }

   public Links getSocialPages() {
      return this.model.getLinks();
   }

   /**
    * Returns the same model Links object as getSocialPages.
    */
   public Links getHelpPages() {
      return this.model.getLinks();
   }

   public void rate() {
      // The store page address is filled with the package name from the config's store info.
      this.model.getLinks().rate(this.app.getConfig().getStoreInfo().packageName);
   }

   public void writeToSupport() {
      this.model.getLinks().mail();
   }

   public void confirmIconDownload(long size, IconDownloader downloader) {
      // The size is formatted in the platform's locale-aware short file size form and put into the
      // {size} placeholder of the question text.
      String question = this.model.getLocalizer().format("loc_settings_icon_download_question", Map.of("size", Formatter.formatShortFileSize(this.context, size)));
      // Builds and shows the dialog on the caller's thread. The No button has no listener, so it
      // only closes the dialog.
      new AlertDialog.Builder(this.context).setMessage(question).setPositiveButton(Texts.get("loc_yes"), (dialog, which) -> {
         downloader.downloadFiles();
         // The downloads start before the state change, and the state change carries TRUE as its
         // argument.
         this.controller.changeState(States.ICON_DOWNLOAD_CONFIRMATION, Boolean.TRUE);
      }).setNegativeButton(Texts.get("loc_no"), null).show();
   }
}
