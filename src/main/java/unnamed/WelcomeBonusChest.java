package unnamed;

import com.rennonex.app.mvc.components.coin_shop.states.StatePurchaseSuccess;
import com.rennonex.app.widgets.IImageViewWidget;

/**
 * Popup content for the welcome bonus chest. B and G keep each gain icon aligned with its label
 * and shown or hidden together with it.
 */
public class WelcomeBonusChest extends fe0 {
   private static final boolean SHOW_BOUNDS = false;
   private static final int IMAGE_GAIN = p52.a();
   private static final int IMAGE_VIP = p52.a();
   private static final int HEADER_IMAGE = p52.a();
   public o70 popup;
   public dl2 bounds;

   @Override
   public void B(k52 view, int id, String text) {
      super.B(view, id, text);
      xj2 panel = this.o();
      if (panel == null) {
         return;
      }

      if (id == StatePurchaseSuccess.LABEL_TWIST_GAIN) {
         bj2 label = (bj2)panel.t(id);
         // K always creates the IMAGE_GAIN icon, so it is used here without a null check.
         xj2 image = (IImageViewWidget)panel.t(IMAGE_GAIN);
         label.r(label.j1(this.r()).a);
         // Centres the label and icon together as one row. With bounds.a 0, bounds.c 800, a
         // 200-wide label and a 40-wide icon, the label starts at 400 - 120 = 280.
         label.k(this.bounds.a + this.bounds.c / 2.0 - (label.getWidth() + image.getWidth()) / 2.0);
         image.k(label.i2() + zd0.h() / 2.0);
         // Vertically centres the icon on the middle of the label.
         image.h(label.l() + label.getHeight() / 2.0 - image.getHeight() / 2.0);
      } else if (id == StatePurchaseSuccess.LABEL_VIP_POINTS_GAIN) {
         bj2 label = (bj2)panel.t(id);
         xj2 image = (IImageViewWidget)panel.t(IMAGE_VIP);
         label.r(label.j1(this.r()).a);
         // Only the label is centred. The VIP icon sits to its left, with a gap of half of
         // zd0.h().
         label.k(this.bounds.a + this.bounds.c / 2.0 - label.getWidth() / 2.0);
         // The VIP icon exists only when K saw a VIP user.
         if (image != null) {
            image.k(label.j() - image.getWidth() - zd0.h() / 2.0);
            image.h(label.l() + label.getHeight() / 2.0 - image.getHeight() / 2.0);
         }
      }

   }

   @Override
   public void G(k52 view, int id, boolean v) {
      super.G(view, id, v);
      xj2 panel = this.o();
      if (panel == null) {
         return;
      }

      if (id == StatePurchaseSuccess.LABEL_TWIST_GAIN) {
         xj2 image = (IImageViewWidget)panel.t(IMAGE_GAIN);
         if (image != null) {
            image.setVisible(v);
         }
      } else if (id == StatePurchaseSuccess.LABEL_VIP_POINTS_GAIN) {
         xj2 image = (IImageViewWidget)panel.t(IMAGE_VIP);
         if (image != null) {
            image.setVisible(v);
         }
      }

   }

   @Override
   public boolean H(int id, Runnable callback) {
      // Only ANIM_POPUP is claimed. Returning false leaves every other id to the caller.
      if (id == StatePurchaseSuccess.ANIM_POPUP) {
         this.popup.h0(new Runnable() {
            @Override
            public void run() {
                WelcomeBonusChest.this.popup.j0();
                callback.run();
            }
         });
         return true;
      } else {
         return false;
      }
   }

   @Override
   public xj2 K(Object id, k52 view, ff2 lc, r70 gameUIContext, dl2 bounds) {
      zj2 factory = this.r();
      hj2 owner = factory.t(id);
      this.popup = q70.b(this.n());
      // Starts from a 2:1 box, which dl2.j then adjusts using the popup's O() and M(). w is
      // re-read from the adjusted box.
      double w = zd0.u() * 2.0;
      double h = zd0.u();
      this.bounds = new dl2(0.0, 0.0, w, h);
      this.bounds = dl2.j(this.bounds, this.popup.O(), this.popup.M());
      w = this.bounds.c;
      boolean vipUser = lc != null && lc.L() instanceof c50 && ((c50)lc.L()).u().r0();
      hj2 panel = factory.H(this.bounds.c, this.bounds.d);
      owner.i(panel);
      panel.p1();
      panel.R1();

      // Scales the panel down to fit the owner, never up. A 1000-wide box in an 800-wide owner
      // gives s = 0.8.
      double s = this.bounds.c > owner.getWidth() ? owner.getWidth() / this.bounds.c : 1.0;
      panel.J0(s, s);
      // Children are laid out relative to the panel, so the box origin is reset to zero.
      this.bounds.a = 0.0;
      this.bounds.b = 0.0;

      dj2 popupBackground = factory.I();
      panel.i(popupBackground);
      popupBackground.j0(this.bounds);
      popupBackground.r1(StatePurchaseSuccess.ANIM_POPUP);
      popupBackground.f1(this.popup);
      this.addHeaderImage(factory, panel, this.bounds, gameUIContext, "welcome_bonus_chest");
      bj2 label = factory.A();
      panel.i(label);
      label.r1(StatePurchaseSuccess.LABEL_TITLE);
      zd0.G(label, zd0.f.XXLARGE, zd0.h.BOLD, zd0.e.MESSAGEBOX_YELLOW);
      // The title takes 65% of the width and is centred. With bounds.c 1000 it starts at 500 - 325
      // = 175. Its top is at 18% of the height and it is 11.5% high.
      label.j0(new dl2(this.bounds.a + this.bounds.c / 2.0 - this.bounds.c * 0.65 / 2.0, this.bounds.b + this.bounds.d * 0.18, this.bounds.c * 0.65, this.bounds.d * 0.115));
      label.e0(0.0, 0.0, 0.0, 0.0);
      label.t1(3);
      label.c0(32);
      wj2 subTitleLabel = factory.w();
      panel.i(subTitleLabel);
      zd0.H(subTitleLabel, zd0.f.NORMAL);
      subTitleLabel.r1(StatePurchaseSuccess.LABEL_SUB_TITLE);
      subTitleLabel.t1(3);
      subTitleLabel.r(w * 0.7);
      subTitleLabel.q(zd0.r(zd0.f.NORMAL) * 1.3);
      subTitleLabel.k0(this.bounds.m(), this.bounds.t(0.35), 19);
      wj2 messageLabel = factory.w();
      panel.i(messageLabel);
      messageLabel.r1(StatePurchaseSuccess.LABEL_TEXT);
      zd0.H(messageLabel, zd0.f.NORMAL);
      messageLabel.t1(3);
      messageLabel.c0(32);
      messageLabel.r(w * 0.68);
      messageLabel.q(zd0.r(zd0.f.NORMAL) * 1.3);
      // Stacked under the subtitle through its W0(), so the subtitle must be placed first.
      messageLabel.k0(this.bounds.m(), subTitleLabel.W0(), 19);
      bj2 gainResourcesLabel = factory.A();
      panel.i(gainResourcesLabel);
      gainResourcesLabel.r1(StatePurchaseSuccess.LABEL_TWIST_GAIN);
      zd0.G(gainResourcesLabel, zd0.f.XXLARGE, zd0.h.BOLD, zd0.e.MESSAGEBOX_YELLOW);
      gainResourcesLabel.t1(3);
      gainResourcesLabel.c0(32);
      gainResourcesLabel.r(w * 0.6);
      gainResourcesLabel.q(zd0.r(zd0.f.XXLARGE) * 1.3);
      gainResourcesLabel.k0(this.bounds.m(), this.bounds.t(0.57), 35);
      xj2 icon = factory.g("lobby_icon_balance_twist");
      panel.i(icon);
      // Scales the sprite to the label height and keeps its aspect ratio. A 60x30 sprite next to a
      // 40-high label becomes 80x40. It stays hidden until G shows it.
      double ratio = icon.getWidth() / icon.getHeight();
      double dim = gainResourcesLabel.getHeight();
      icon.T0(ratio * dim, dim);
      icon.r1(IMAGE_GAIN);
      icon.setVisible(false);
      if (vipUser) {
         xj2 vipicon = factory.g("vip");
         panel.i(vipicon);
         ratio = vipicon.getWidth() / vipicon.getHeight();
         // The VIP icon is 60% of the gain label's height.
         dim = gainResourcesLabel.getHeight() * 0.6;
         vipicon.T0(ratio * dim, dim);
         vipicon.r1(IMAGE_VIP);
         vipicon.setVisible(false);
         bj2 gainvipLabel = factory.A();
         panel.i(gainvipLabel);
         gainvipLabel.r1(StatePurchaseSuccess.LABEL_VIP_POINTS_GAIN);
         zd0.G(gainvipLabel, zd0.f.XLARGE, zd0.h.BOLD, zd0.e.MESSAGEBOX_YELLOW);
         gainvipLabel.t1(3);
         gainvipLabel.c0(32);
         gainvipLabel.r(w * 0.6);
         gainvipLabel.q(zd0.r(zd0.f.XLARGE) * 1.3);
         gainvipLabel.k0(this.bounds.m(), gainResourcesLabel.W0(), 19);
      }

      fj2 awesomeButton = factory.x();
      panel.i(awesomeButton);
      zd0.A(awesomeButton, 11);
      awesomeButton.r1(StatePurchaseSuccess.BUTTON_AWESOME);
      awesomeButton.k0(this.bounds.m(), this.bounds.t(0.8), 35);
      awesomeButton.r((int)(w * 0.3));
      awesomeButton.p1();
      p70.e(gameUIContext, new int[]{StatePurchaseSuccess.BUTTON_AWESOME}, 20);
      return owner;
   }

   public final void addHeaderImage(zj2 factory, hj2 panel, dl2 bounds, r70 gameUIContext, String spriteName) {
      xj2 headerImage = factory.g(spriteName);
      panel.i(headerImage);
      headerImage.r1(HEADER_IMAGE);
      // Without bounds the sprite keeps its own size and position, but it is still registered with
      // p70.
      if (bounds != null) {
         // The width is read before T0 resizes the image. For example, a 200x100 sprite with
         // bounds.c 1000 becomes 400x200.
         double width = headerImage.getWidth();
         headerImage.T0(bounds.c * 0.4, bounds.c * 0.4 / width * headerImage.getHeight());
         headerImage.k0(bounds.m(), bounds.b + headerImage.getHeight() * 0.32, 35);
      }

      p70.e(gameUIContext, new int[]{HEADER_IMAGE}, 0);
   }
}
