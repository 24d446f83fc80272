package unnamed;

import com.rennonex.app.mvc.components.coin_shop.states.StatePurchaseSuccess;

/**
 * Popup content for the welcome bonus chest. onTextSet and onVisibilitySet keep each gain icon
 * aligned with its label and shown or hidden together with it.
 */
public class WelcomeBonusChest extends PopupContentBuilder {
   private static final boolean SHOW_BOUNDS = false;
   private static final int IMAGE_GAIN = Ids.next();
   private static final int IMAGE_VIP = Ids.next();
   private static final int HEADER_IMAGE = Ids.next();
   public Popup popup;
   public Box bounds;

   @Override
   public void onTextSet(ScreenView view, int id, String text) {
      super.onTextSet(view, id, text);
      Widget panel = this.getContent();
      if (panel == null) {
         return;
      }

      if (id == StatePurchaseSuccess.LABEL_TWIST_GAIN) {
         LabelWidget label = (LabelWidget)panel.find(id);
         // createContent always creates the IMAGE_GAIN icon, so it is used here without a null
         // check.
         Widget image = panel.find(IMAGE_GAIN);
         label.setWidth(label.measure(this.getFactory()).width);
         // Centres the label and icon together as one row. With bounds.x 0, bounds.width 800, a
         // 200-wide label and a 40-wide icon, the label starts at 400 - 120 = 280.
         label.setX(this.bounds.x + this.bounds.width / 2.0 - (label.getWidth() + image.getWidth()) / 2.0);
         image.setX(label.getRight() + Styles.getGap() / 2.0);
         // Vertically centres the icon on the middle of the label.
         image.setY(label.getY() + label.getHeight() / 2.0 - image.getHeight() / 2.0);
      } else if (id == StatePurchaseSuccess.LABEL_VIP_POINTS_GAIN) {
         LabelWidget label = (LabelWidget)panel.find(id);
         Widget image = panel.find(IMAGE_VIP);
         label.setWidth(label.measure(this.getFactory()).width);
         // Only the label is centred. The VIP icon sits to its left, with a gap of half of
         // Styles.getGap().
         label.setX(this.bounds.x + this.bounds.width / 2.0 - label.getWidth() / 2.0);
         // The VIP icon exists only when createContent saw a VIP user.
         if (image != null) {
            image.setX(label.getX() - image.getWidth() - Styles.getGap() / 2.0);
            image.setY(label.getY() + label.getHeight() / 2.0 - image.getHeight() / 2.0);
         }
      }

   }

   @Override
   public void onVisibilitySet(ScreenView view, int id, boolean v) {
      super.onVisibilitySet(view, id, v);
      Widget panel = this.getContent();
      if (panel == null) {
         return;
      }

      if (id == StatePurchaseSuccess.LABEL_TWIST_GAIN) {
         Widget image = panel.find(IMAGE_GAIN);
         if (image != null) {
            image.setVisible(v);
         }
      } else if (id == StatePurchaseSuccess.LABEL_VIP_POINTS_GAIN) {
         Widget image = panel.find(IMAGE_VIP);
         if (image != null) {
            image.setVisible(v);
         }
      }

   }

   @Override
   public boolean playAnimation(int id, Runnable callback) {
      // Only ANIM_POPUP is claimed. Returning false leaves every other id to the caller.
      if (id == StatePurchaseSuccess.ANIM_POPUP) {
         this.popup.playOpening(new Runnable() {
            @Override
            public void run() {
                WelcomeBonusChest.this.popup.open();
                callback.run();
            }
         });
         return true;
      } else {
         return false;
      }
   }

   @Override
   public Widget createContent(Object id, ScreenView view, ScreenController lc, GameUIContext gameUIContext, Box bounds) {
      WidgetFactory factory = this.getFactory();
      PanelWidget owner = factory.createOwner(id);
      this.popup = Popups.create(this.getUIContext());
      // Starts from a 2:1 box, which Box.fitInto then adjusts to the popup's width and height. w is
      // re-read from the adjusted box.
      double w = Styles.getPopupHeight() * 2.0;
      double h = Styles.getPopupHeight();
      this.bounds = new Box(0.0, 0.0, w, h);
      this.bounds = Box.fitInto(this.bounds, this.popup.getWidth(), this.popup.getHeight());
      w = this.bounds.width;
      boolean vipUser = lc != null && lc.getModel() instanceof AppModel && ((AppModel)lc.getModel()).getPlayer().isVip();
      PanelWidget panel = factory.createPanel(this.bounds.width, this.bounds.height);
      owner.add(panel);
      panel.centerHorizontally();
      panel.centerVertically();

      // Scales the panel down to fit the owner, never up. A 1000-wide box in an 800-wide owner
      // gives s = 0.8.
      double s = this.bounds.width > owner.getWidth() ? owner.getWidth() / this.bounds.width : 1.0;
      panel.setScale(s, s);
      // Children are laid out relative to the panel, so the box origin is reset to zero.
      this.bounds.x = 0.0;
      this.bounds.y = 0.0;

      PopupBackgroundWidget popupBackground = factory.createPopupBackground();
      panel.add(popupBackground);
      popupBackground.setBounds(this.bounds);
      popupBackground.setId(StatePurchaseSuccess.ANIM_POPUP);
      popupBackground.attachTo(this.popup);
      this.addHeaderImage(factory, panel, this.bounds, gameUIContext, "welcome_bonus_chest");
      LabelWidget label = factory.createLabel();
      panel.add(label);
      label.setId(StatePurchaseSuccess.LABEL_TITLE);
      Styles.styleLabel(label, Styles.FontSize.XXLARGE, Styles.FontWeight.BOLD, Styles.Colour.MESSAGEBOX_YELLOW);
      // The title takes 65% of the width and is centred. With bounds.width 1000 it starts at
      // 500 - 325 = 175. Its top is at 18% of the height and it is 11.5% high.
      label.setBounds(new Box(this.bounds.x + this.bounds.width / 2.0 - this.bounds.width * 0.65 / 2.0, this.bounds.y + this.bounds.height * 0.18, this.bounds.width * 0.65, this.bounds.height * 0.115));
      label.setInsets(0.0, 0.0, 0.0, 0.0);
      label.setTextAlign(3);
      label.setVerticalAlign(32);
      TextWidget subTitleLabel = factory.createText();
      panel.add(subTitleLabel);
      Styles.styleText(subTitleLabel, Styles.FontSize.NORMAL);
      subTitleLabel.setId(StatePurchaseSuccess.LABEL_SUB_TITLE);
      subTitleLabel.setTextAlign(3);
      subTitleLabel.setWidth(w * 0.7);
      subTitleLabel.setHeight(Styles.getFontSize(Styles.FontSize.NORMAL) * 1.3);
      subTitleLabel.place(this.bounds.getCenterX(), this.bounds.getYAt(0.35), 19);
      TextWidget messageLabel = factory.createText();
      panel.add(messageLabel);
      messageLabel.setId(StatePurchaseSuccess.LABEL_TEXT);
      Styles.styleText(messageLabel, Styles.FontSize.NORMAL);
      messageLabel.setTextAlign(3);
      messageLabel.setVerticalAlign(32);
      messageLabel.setWidth(w * 0.68);
      messageLabel.setHeight(Styles.getFontSize(Styles.FontSize.NORMAL) * 1.3);
      // Stacked under the subtitle through its getBottom(), so the subtitle must be placed first.
      messageLabel.place(this.bounds.getCenterX(), subTitleLabel.getBottom(), 19);
      LabelWidget gainResourcesLabel = factory.createLabel();
      panel.add(gainResourcesLabel);
      gainResourcesLabel.setId(StatePurchaseSuccess.LABEL_TWIST_GAIN);
      Styles.styleLabel(gainResourcesLabel, Styles.FontSize.XXLARGE, Styles.FontWeight.BOLD, Styles.Colour.MESSAGEBOX_YELLOW);
      gainResourcesLabel.setTextAlign(3);
      gainResourcesLabel.setVerticalAlign(32);
      gainResourcesLabel.setWidth(w * 0.6);
      gainResourcesLabel.setHeight(Styles.getFontSize(Styles.FontSize.XXLARGE) * 1.3);
      gainResourcesLabel.place(this.bounds.getCenterX(), this.bounds.getYAt(0.57), 35);
      Widget icon = factory.createImage("lobby_icon_balance_twist");
      panel.add(icon);
      // Scales the sprite to the label height and keeps its aspect ratio. A 60x30 sprite next to a
      // 40-high label becomes 80x40. It stays hidden until onVisibilitySet shows it.
      double ratio = icon.getWidth() / icon.getHeight();
      double dim = gainResourcesLabel.getHeight();
      icon.setSize(ratio * dim, dim);
      icon.setId(IMAGE_GAIN);
      icon.setVisible(false);
      if (vipUser) {
         Widget vipicon = factory.createImage("vip");
         panel.add(vipicon);
         ratio = vipicon.getWidth() / vipicon.getHeight();
         // The VIP icon is 60% of the gain label's height.
         dim = gainResourcesLabel.getHeight() * 0.6;
         vipicon.setSize(ratio * dim, dim);
         vipicon.setId(IMAGE_VIP);
         vipicon.setVisible(false);
         LabelWidget gainvipLabel = factory.createLabel();
         panel.add(gainvipLabel);
         gainvipLabel.setId(StatePurchaseSuccess.LABEL_VIP_POINTS_GAIN);
         Styles.styleLabel(gainvipLabel, Styles.FontSize.XLARGE, Styles.FontWeight.BOLD, Styles.Colour.MESSAGEBOX_YELLOW);
         gainvipLabel.setTextAlign(3);
         gainvipLabel.setVerticalAlign(32);
         gainvipLabel.setWidth(w * 0.6);
         gainvipLabel.setHeight(Styles.getFontSize(Styles.FontSize.XLARGE) * 1.3);
         gainvipLabel.place(this.bounds.getCenterX(), gainResourcesLabel.getBottom(), 19);
      }

      ButtonWidget awesomeButton = factory.createButton();
      panel.add(awesomeButton);
      Styles.styleButton(awesomeButton, 11);
      awesomeButton.setId(StatePurchaseSuccess.BUTTON_AWESOME);
      awesomeButton.place(this.bounds.getCenterX(), this.bounds.getYAt(0.8), 35);
      awesomeButton.setWidth((int)(w * 0.3));
      awesomeButton.centerHorizontally();
      EntranceAnimations.add(gameUIContext, new int[]{StatePurchaseSuccess.BUTTON_AWESOME}, 20);
      return owner;
   }

   public final void addHeaderImage(WidgetFactory factory, PanelWidget panel, Box bounds, GameUIContext gameUIContext, String spriteName) {
      Widget headerImage = factory.createImage(spriteName);
      panel.add(headerImage);
      headerImage.setId(HEADER_IMAGE);
      // Without bounds the sprite keeps its own size and position, but it is still registered with
      // EntranceAnimations.
      if (bounds != null) {
         // The width is read before setSize resizes the image. For example, a 200x100 sprite with
         // bounds.width 1000 becomes 400x200.
         double width = headerImage.getWidth();
         headerImage.setSize(bounds.width * 0.4, bounds.width * 0.4 / width * headerImage.getHeight());
         headerImage.place(bounds.getCenterX(), bounds.y + headerImage.getHeight() * 0.32, 35);
      }

      EntranceAnimations.add(gameUIContext, new int[]{HEADER_IMAGE}, 0);
   }
}
