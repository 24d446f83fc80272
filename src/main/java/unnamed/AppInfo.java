/*
 * Pairs an Android context with the AppConfig. Build is an inner class, so each getBuild returns a
 * fresh object tied to this AppInfo, and getVersion asks the package manager on every call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's configuration and its build.
 */
public class AppInfo {
   public class Build {
      public String getVersion() {
         try {
            return AppInfo.this.context.getPackageManager().getPackageInfo(AppInfo.this.context.getPackageName(), 0).versionName;
         } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure becomes an unchecked exception, so getVersion declares
            // none.
            throw new IllegalStateException(e);
         }
      }
   }

   private final Context context;
   private final AppConfig config;

   public AppInfo(Context context, AppConfig config) {
      this.context = context;
      this.config = config;
   }

   public AppConfig getConfig() {
      return this.config;
   }

   public Build getBuild() {
      return new Build();
   }
}
