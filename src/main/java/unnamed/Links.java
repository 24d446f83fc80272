/*
 * Reads address templates from the config under AppConfig.MODEL_KEY, fills their placeholders by
 * plain string replacement, and starts an activity that views the result or composes a mail.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's outside pages, with the addresses from app_config.json: the social page, help,
 * support chat, the store page and the support e-mail.
 */
public class Links {
   private final Context context;
   private final ConfigSource config;

   public Links(Context context, ConfigSource config) {
      this.context = context;
      this.config = config;
   }

   public void openSocialPage(String name, String id) {
      // The name and the id go in without encoding, unlike the guest id.
      this.view(this.address("social_page_url").replace("{name}", name).replace("{id}", id));
   }

   public void openHelp() {
      this.view(this.address("help_url"));
   }

   public void openSupportChat(String guestId) {
      // The guest id is URI-encoded, so a space becomes %20.
      this.view(this.address("support_chat_url").replace("{guest_id}", Uri.encode(guestId)));
   }

   void rate(String packageName) {
      this.view(this.address("store_page_url").replace("{package}", packageName));
   }

   void mail() {
      // SENDTO with a mailto URI is offered only to apps that handle mail.
      this.context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.address("support_address"))));
   }

   private String address(String key) {
      // A missing key yields null, which then fails at replace or at Uri.parse.
      return (String)this.config.get(AppConfig.MODEL_KEY, key);
   }

   private void view(String address) {
      this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
   }
}
