/*
 * Sets the content or the visibility of a text element, addressed by its id.
 */
package unnamed;

/**
 * A view's texts.
 */
public interface ViewTexts {
   void setText(int id, String text);

   void setVisible(int id, boolean visible);
}
