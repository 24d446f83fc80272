package unnamed;

/**
 * A view's texts.
 */
public interface td2 {
   void setText(int id, String text);

   void setVisible(int id, boolean visible);
}
