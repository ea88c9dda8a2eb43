package s2;

/** Where a copy task reads from: seek to an offset, the total length (-1 unknown), read a chunk (-1 at the end). */
public interface i_2 {
    void d(long offset) throws java.io.IOException;

    long c() throws java.io.IOException;

    int f(byte[] buffer) throws java.io.IOException;
}
