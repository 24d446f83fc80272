package unnamed;

/**
 * A request's failure callback.
 */
public interface fl2 {
   void a(Object value, String description);
}
