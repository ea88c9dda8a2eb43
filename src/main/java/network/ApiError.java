package network;

/**
 * A refused or failed membership request: the HTTP status (0 when the network failed) and the
 * error code the server sent, e.g. 409 REDEEM_CODE_ALREADY_USED.
 */
public final class ApiError {
    public final int status;
    public final String code;

    public ApiError(int status, String code) {
        this.status = status;
        this.code = code;
    }

    @Override
    public String toString() {
        return code + " (" + status + ")";
    }
}
