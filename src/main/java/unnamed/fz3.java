package unnamed;

// Kotlin's Unit.
public final class fz3 {
    public static final fz3 INSTANCE = new fz3();

    private fz3() {
    }
}
