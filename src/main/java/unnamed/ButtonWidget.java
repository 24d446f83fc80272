/*
 * A widget that adds only a style number to the base fields.
 */
package unnamed;

/**
 * A button; its word comes from the view, its look from the button style of Styles.
 */
public class ButtonWidget extends BaseWidget {
   int style;
}
