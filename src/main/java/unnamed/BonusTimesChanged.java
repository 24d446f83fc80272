package unnamed;

/**
 * Posted when the next timed or shop bonus time changes.
 */
public class BonusTimesChanged extends AppEvent {
}
