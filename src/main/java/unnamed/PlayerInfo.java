package unnamed;

/**
 * The player as the NRGS session gives it: guest flag and id, whether support chat is offered,
 * VIP. The start feeds it.
 */
public class PlayerInfo {
   public boolean guest;
   public String guestId = "";
   public boolean supportChat;
   public boolean vip;

   public boolean a0() {
      return this.guest;
   }

   public String F() {
      return this.guestId;
   }

   public boolean m() {
      return this.supportChat;
   }

   public boolean r0() {
      return this.vip;
   }
}
