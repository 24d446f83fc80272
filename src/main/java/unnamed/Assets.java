/*
 * Downloads an asset by handing the service's notification helper a DownloadItem and then queueing
 * its path, so the service field must be set beforehand.
 */
package unnamed;

import com.rennonex.downloader.base.DownloaderService;

/**
 * The app's asset downloads, through the DownloaderService once the start has bound it.
 */
public class Assets {
   public DownloaderService service;

   public void download(String url, String path) {
      this.service.notificationHelper.add(new DownloadItem(path, url));
      this.service.enqueue(path);
   }
}
