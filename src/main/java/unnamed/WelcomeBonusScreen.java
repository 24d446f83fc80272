package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import static com.rennonex.app.mvc.components.coin_shop.states.StatePurchaseSuccess.*;

/**
 * The welcome bonus popup as a screen. Its view holds the popup's texts and the awesome button;
 * opening builds WelcomeBonusChest over the display and plays ANIM_POPUP; the awesome button
 * closes the screen once the popup is open.
 */
public class WelcomeBonusScreen extends ad2<c50> implements w52 {
   public final WelcomeBonusChest chest = new WelcomeBonusChest();

   public WelcomeBonusScreen(ff2 lc, int viewId) {
      super(lc, viewId);
   }

   @Override
   public void I() {
      k52 view = this.getView();
      view.K(LABEL_TITLE, "");
      view.o(LABEL_SUB_TITLE, "");
      view.o(LABEL_TEXT, "");
      view.K(LABEL_TWIST_GAIN, "");
      view.z(BUTTON_AWESOME, "", "awesome");
      view.I(this);
   }

   @Override
   public void M(int context, Object data) {
      k52 view = this.getView();
      if (this.a0().u().r0()) {
         view.K(LABEL_VIP_POINTS_GAIN, "");
      }
      DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
      this.chest.build(new WidgetFactory(display.widthPixels, display.heightPixels), view, this.d0(), new GameUIContext(display.widthPixels, display.heightPixels));
      view.play(ANIM_POPUP, () -> { });
   }

   @Override
   public void Z(int id) {
      if (id == BUTTON_AWESOME && this.chest.popup.open) {
         this.d0().close();
      }
   }
}
