package unnamed;

/**
 * A text: a label whose text runs over several lines, wrapped at its width.
 */
public class wj2 extends bj2 {
}
