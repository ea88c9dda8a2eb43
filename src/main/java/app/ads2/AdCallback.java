/*
 * Receives the outcome of an ad request: fail with an integer code, or succeed.
 */
package app.ads2;

public interface AdCallback {

    void fail(int n);

    void succeed();

}
