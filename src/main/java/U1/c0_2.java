package U1;

/** Exception helpers. */
public final class c0_2 {
    private c0_2() {
    }

    /** The innermost cause of an error. */
    public static Throwable U(Throwable error) {
        Throwable current = error;
        while (current.getCause() != null && current.getCause() != current) {
            current = current.getCause();
        }
        return current;
    }
}
