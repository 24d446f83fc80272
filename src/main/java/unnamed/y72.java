package unnamed;

/**
 * The app's asset downloads.
 */
public class y72 {
   public void download(String url, String path) {
   }
}
