package unnamed;

// Kotlin's one-argument function.
public interface b34<P1, R> {
    R invoke(P1 p1);
}
