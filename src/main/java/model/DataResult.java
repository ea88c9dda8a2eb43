package model;

/** A loaded piece of data, or the error that stopped it. */
public final class DataResult {
    public final Object data;
    public final Throwable error;

    public DataResult(Object data, Throwable error) {
        this.data = data;
        this.error = error;
    }
}
