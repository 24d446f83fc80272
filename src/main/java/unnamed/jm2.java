package unnamed;

/**
 * A request's success callback.
 */
public interface jm2<T> {
   void W(T value);
}
