package unnamed;

/**
 * A button; its word comes from the view, its look from zd0's button style.
 */
public class fj2 extends BaseWidget {
   int style;
}
