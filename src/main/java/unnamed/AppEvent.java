package unnamed;

/**
 * An app event that the screen controller passes to the open screen.
 */
public class AppEvent {
}
