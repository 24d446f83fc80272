/*
 * Builds WelcomeBonusChest inside an owner and an area of given sizes and checks the panel's
 * scaling and where each widget lands. It also checks how the gain labels and their icons lay out
 * and show together, the popup animation behind the awesome button in WelcomeBonusScreen, and
 * ImageWidget's image loading. view is shared with the chest, so setText and setVisible on view
 * move or hide the chest's widgets.
 */
package unnamed;

import static com.rennonex.app.mvc.components.coin_shop.states.StatePurchaseSuccess.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeBonusChestTest {
   private final AppModel model = new AppModel(RuntimeEnvironment.getApplication(), ConfigSource.shipped(), new EventBus(), null);
   private final ScreenController lc = new ScreenController(model, new EventBus());
   private final ScreenView view = new ScreenView(Ids.next());
   private final WelcomeBonusChest chest = new WelcomeBonusChest();
   private PanelWidget panel;

   /**
    * The two gain labels go into view before building; the panel is the owner's first child and is
    * kept in panel for child().
    */
   private PanelWidget build(boolean vip, double ownerWidth, double areaWidth) {
      model.player.vip = vip;
      view.addLabel(LABEL_TWIST_GAIN, "");
      view.addLabel(LABEL_VIP_POINTS_GAIN, "");
      PanelWidget owner = (PanelWidget)chest.build(new WidgetFactory(ownerWidth, 900), view, lc, new GameUIContext(areaWidth, 900));
      return panel = (PanelWidget)owner.children.get(0);
   }

   private BaseWidget at(int id) {
      return (BaseWidget)chest.getContent().find(id);
   }

   private BaseWidget child(int index) {
      return (BaseWidget)panel.children.get(index);
   }

   private static void assertBox(BaseWidget widget, double x, double y, double width, double height) {
      assertArrayEquals(new double[] {x, y, width, height}, new double[] {widget.x, widget.y, widget.width, widget.height}, 1e-6);
   }

   @Test
   public void panelFitsTheAreaAndScalesDownToANarrowOwnerNotUp() {
      // With a 500 by 900 owner and the 800 by 400 panel: x = (500 - 800) / 2 = -150, y = (900 -
      // 400) / 2 = 250, and scaleX = 500 / 800 = 0.625.
      assertBox(build(false, 500, 2000), -150, 250, 800, 400);
      assertEquals(0.625, panel.scaleX, 1e-9);
      // A 1000-wide owner leaves the scale at 1.0, because the panel is never enlarged.
      assertEquals(1.0, build(false, 1000, 2000).scaleY, 0);
      // A 600-wide area cuts the panel to 600 by 300, keeping 2:1, centred at (1000 - 600) / 2 =
      // 200 and (900 - 300) / 2 = 300.
      assertBox(build(false, 1000, 600), 200, 300, 600, 300);
   }

   @Test
   public void layoutPutsEachWidgetWhereTheFileSays() {
      build(false, 1000, 2000);
      // child(1) is 320 wide and 640/3 high, centred at (800 - 320) / 2 = 240 and raised 0.68 of
      // its height above the panel's top.
      assertBox(child(1), 240, -0.68 * 640 / 3, 320, 640.0 / 3);
      assertBox(at(LABEL_TITLE), 140, 72, 520, 46);
      assertBox(at(LABEL_SUB_TITLE), 120, 140, 560, 31.2);
      assertBox(at(LABEL_TEXT), 128, 171.2, 544, 31.2);
      // An empty gain label has width 0.
      assertBox(at(LABEL_TWIST_GAIN), 368.8, 165.6, 0, 62.4);
      assertBox(at(BUTTON_AWESOME), 280, 256, 240, 64);
      // Without vip, the VIP points label is not in the content at all.
      assertNull(chest.getContent().find(LABEL_VIP_POINTS_GAIN));
      build(true, 1000, 2000);
      assertBox(at(LABEL_VIP_POINTS_GAIN), 400, 228, 0, 46.8);
   }

   @Test
   public void gainTextCentresLabelAndIconAsOneRowAndTheVipIconLeftOfItsLabel() {
      build(true, 1000, 2000);
      view.setText(LABEL_TWIST_GAIN, "30,000");
      // With text the label is 172.8 wide; its icon, child 6, starts 8 past the label's end (282.4
      // + 172.8 + 8 = 463.2) and is as high as the label, 62.4.
      assertBox(at(LABEL_TWIST_GAIN), 282.4, 165.6, 172.8, 62.4);
      assertBox(child(6), 463.2, 165.6, 62.4, 62.4);
      view.setText(LABEL_VIP_POINTS_GAIN, "+50");
      assertBox(at(LABEL_VIP_POINTS_GAIN), 367.6, 228, 64.8, 46.8);
      // The VIP icon sits to the left, ending 8 before the label (303.44 + 56.16 + 8 = 367.6), and
      // is centred in the label's height: 228 + (46.8 - 37.44) / 2 = 232.68.
      assertBox(child(7), 303.44, 232.68, 56.16, 37.44);
   }

   @Test
   public void showingOrHidingAGainLabelShowsOrHidesItsIcon() {
      build(true, 1000, 2000);
      // Child 6 follows the twist gain label and child 7 follows the VIP points label, each on its
      // own.
      assertTrue(child(6).visible && child(7).visible);
      view.setVisible(LABEL_TWIST_GAIN, false);
      assertFalse(child(6).visible || at(LABEL_TWIST_GAIN).visible);
      assertTrue(child(7).visible);
      view.setVisible(LABEL_VIP_POINTS_GAIN, false);
      assertFalse(child(7).visible);
      view.setVisible(LABEL_TWIST_GAIN, true);
      assertTrue(child(6).visible);
   }

   @Test
   public void animPopupIsClaimedAndOpensThePopupForTheAwesomeButton() {
      WelcomeBonusScreen screen = new WelcomeBonusScreen(lc, Ids.next());
      lc.show(screen, 0, null);
      BaseWidget button = (BaseWidget)screen.chest.getContent().find(BUTTON_AWESOME);
      ScreenRenderer.tap(lc, BUTTON_AWESOME);
      // The first tap keeps the screen current and starts the popup instead of closing.
      assertSame(screen, lc.current());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16 * 10));
      // After ten 16 ms frames the background is at full scale, but the button stays hidden and
      // the popup is not open yet.
      assertEquals(1.0, screen.chest.popup.background.scaleX, 0);
      assertFalse(button.visible || screen.chest.popup.open);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertTrue(button.visible && screen.chest.popup.open);
      boolean[] played = {false, false};
      // Playing an id that has no animation, such as the title, calls back at once; ANIM_POPUP
      // calls back only after it has run.
      screen.getView().play(LABEL_TITLE, () -> played[0] = true);
      assertTrue(played[0]);
      screen.getView().play(ANIM_POPUP, () -> played[1] = true);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertTrue(played[1]);
      ScreenRenderer.tap(lc, BUTTON_AWESOME);
      // A second tap, with the popup open, closes the screen.
      assertNull(lc.current());
   }

   @Test
   public void imageWidgetTakesThePixelSizeAndReportsAMissingImage() {
      ImageWidget image = new ImageWidget();
      List<Boolean> results = new ArrayList<Boolean>();
      image.loadImageWithCallback("sprites/vip.png", new ImageOptions(ImageSource.RESOURCES), results::add);
      image.loadImageWithCallback("sprites/none.png", new ImageOptions(ImageSource.RESOURCES), results::add);
      assertEquals(List.of(true, false), results);
      // The widget takes the found image's 30 by 20 pixels, and the later failed load leaves that
      // size unchanged.
      assertBox(image, 0, 0, 30, 20);
   }
}
