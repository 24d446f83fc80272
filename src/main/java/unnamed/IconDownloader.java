/*
 * Fetches the icon package descriptor from the asset URL through an AsyncRequest on
 * model.requests, keeps its files list, and later starts one asset download per listed file.
 * requestPackage has to complete before downloadFiles, which otherwise walks the empty list it
 * starts with.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The game icons' download: asks the asset host for the icon package (its size and files), and
 * on a yes hands those files to the assets for download.
 */
public class IconDownloader {
   private static final String ICON_PACKAGE = "icons.json";
   private final Assets assets;
   private final String assetUrl;
   /**
    * Volatile because the request task writes it and the dialog's button handler reads it.
    */
   private volatile List<?> files = List.of();

   public IconDownloader(Assets assets, String assetUrl) {
      this.assets = assets;
      this.assetUrl = assetUrl;
   }

   public AsyncRequest requestPackage(AppModel model) {
      return new AsyncRequest(model.requests, () -> {
         Object answer;
         try (InputStream in = new URL(this.assetUrl + ICON_PACKAGE).openStream()) {
            answer = Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
         }
         if (answer instanceof Map) {
            // An answer that is not an object keeps the previous list; a map without a files key
            // stores null.
            this.files = (List<?>)((Map<?, ?>)answer).get("files");
         }
         return answer;
      });
   }

   public void downloadFiles() {
      for (Object file : this.files) {
         // Each entry is appended to the asset URL and also used as the local name, so a/b.png is
         // fetched from assetUrl plus a/b.png and saved as a/b.png.
         this.assets.download(this.assetUrl + file, String.valueOf(file));
      }
   }
}
