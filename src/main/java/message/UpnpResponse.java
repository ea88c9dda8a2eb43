package message;

/** A device's HTTP answer: failed when the status code is 300 or above. */
public final class UpnpResponse {
    public final int statusCode;
    public final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isFailed() {
        return statusCode >= 300;
    }

    @Override
    public String toString() {
        return statusCode + " " + statusMessage;
    }
}
