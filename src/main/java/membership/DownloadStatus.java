/*
 * Holds one request's server state and turns it into JSON and back, with state stored under the
 * key "status". Saved records keep this object under their own "status" key. failed builds a
 * FAILED state locally, with no url.
 */
package membership;

import org.json.JSONObject;

/**
 * The server's state of one download request: AUTHORIZED once the quota is granted, then
 * PREPARING, READY (with its file address) or FAILED (retryable or not).
 */
public final class DownloadStatus {
    public String requestId;
    public String contentKind;
    public String workId;
    public String episodeId;
    public String state;
    public String url;
    public boolean retryable;
    public Long expiresAt;

    public boolean isReady() {
        // READY without a url does not count, so the list keeps showing it as still being
        // prepared.
        return "READY".equals(state) && url != null;
    }

    public static DownloadStatus failed(boolean retryable) {
        DownloadStatus status = new DownloadStatus();
        status.state = "FAILED";
        status.retryable = retryable;
        return status;
    }

    public JSONObject toJson() throws org.json.JSONException {
        return new JSONObject().put("requestId", requestId).put("contentKind", contentKind).put("workId", workId)
                .put("episodeId", episodeId).put("status", state).put("url", url).put("retryable", retryable)
                .put("expiresAt", expiresAt);
    }

    public static DownloadStatus fromJson(JSONObject json) {
        DownloadStatus status = new DownloadStatus();
        status.requestId = json.isNull("requestId") ? null : json.optString("requestId");
        status.contentKind = json.isNull("contentKind") ? null : json.optString("contentKind");
        status.workId = json.isNull("workId") ? null : json.optString("workId");
        status.episodeId = json.isNull("episodeId") ? null : json.optString("episodeId");
        status.state = json.isNull("status") ? null : json.optString("status");
        status.url = json.isNull("url") ? null : json.optString("url");
        // A missing retryable flag reads as true, so a failure without it can be retried.
        status.retryable = json.optBoolean("retryable", true);
        // A missing or null expiry stays null rather than becoming 0.
        status.expiresAt = json.isNull("expiresAt") ? null : json.optLong("expiresAt");
        return status;
    }
}
