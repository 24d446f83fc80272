package unnamed;

/**
 * A popup's background: the popup's opening plays on it.
 */
public class dj2 extends BaseWidget {
   public void f1(o70 popup) {
      popup.background = this;
   }
}
