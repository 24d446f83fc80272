package unnamed;

/**
 * A widget that shows content of its own, such as an image.
 */
public interface ViewWidget extends Widget
{
}
