/*
 * A plain BaseWidget that installs itself as a popup's background through attachTo.
 */
package unnamed;

/**
 * A popup's background: the popup's opening plays on it.
 */
public class PopupBackgroundWidget extends BaseWidget {
   public void attachTo(Popup popup) {
      popup.background = this;
   }
}
