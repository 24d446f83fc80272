package unnamed;

// Kotlin's createFailure: wraps a throwable as a failed qy3 result.
public final class ry3 {
    public static Object a(Throwable exception) {
        return new qy3.Failure(exception);
    }
}
