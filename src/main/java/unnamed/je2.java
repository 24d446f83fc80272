package unnamed;

/**
 * Posted when the next timed or shop bonus time changes.
 */
public class je2 extends ge2 {
}
