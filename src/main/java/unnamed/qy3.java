package unnamed;

// Kotlin's Result: the value itself, or a Failure holding what was thrown.
public final class qy3 {
    public static Object b(Object value) {
        return value;
    }

    public static Throwable e(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }

    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
