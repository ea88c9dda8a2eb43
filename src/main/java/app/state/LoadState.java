/*
 * Enumerates four loading states; the enum carries no behaviour of its own.
 */
package app.state;

public enum LoadState {
    Complete,
    Loading,
    Fail,
    End,
}
