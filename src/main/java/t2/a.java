package t2;

/** Where a copy task writes to: how much it already holds, and writing one chunk. */
public interface a {
    long b() throws java.io.IOException;

    void a(int length, byte[] buffer) throws java.io.IOException;
}
