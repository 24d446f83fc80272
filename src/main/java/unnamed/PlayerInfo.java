/*
 * Plain holder of four public fields with matching getters. The fields can also be set directly.
 */
package unnamed;

/**
 * The player as the NRGS session gives it: guest flag and id, whether support chat is offered,
 * VIP. The start feeds it.
 */
public class PlayerInfo {
   public boolean guest;
   /**
    * Starts as an empty string, not null, so getGuestId returns a string even before it is set.
    */
   public String guestId = "";
   public boolean supportChat;
   public boolean vip;

   public boolean isGuest() {
      return this.guest;
   }

   public String getGuestId() {
      return this.guestId;
   }

   public boolean hasSupportChat() {
      return this.supportChat;
   }

   public boolean isVip() {
      return this.vip;
   }
}
