package message;

/** The answer to an UNSUBSCRIBE request. */
public final class UnsubscribeResponse {
    public final Object response;

    public UnsubscribeResponse(UpnpResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return String.valueOf(response);
    }
}
