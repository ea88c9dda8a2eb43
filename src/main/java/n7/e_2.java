package n7;

/** The logger of the UPnP stack's network layer. */
public interface e_2 {
    void d(String format, Object... args);

    void k(Throwable error);

    void c(String message, Throwable error);

    void o(String format, Object... args);

    void n(String message, Throwable error);
}
