/*
 * Flattens a download's identity and its episode display fields into one JSON object, which is
 * stored inside saved records and, as UTF-8 bytes, as the engine request's data. fromJson and
 * parse rebuild it from either form. The identity fields are typed Object, but fromJson always
 * fills them with strings and the rest of the code casts them back to String.
 */
package membership;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a membership download is: its request, the episode, the owner (a hash of the account) and
 * the title shown offline. It travels as the download request's data.
 */
public final class DownloadMetadata {
    public Object requestId;
    public Object contentKind;
    public Object workId;
    public Object episodeId;
    public Object episodeInfo;
    public String owner;
    public String title;

    public JSONObject toJson() throws JSONException {
        // episodeInfo must be set, because its fields go into the same flat object.
        EpisodeInfo info = (EpisodeInfo) episodeInfo;
        return new JSONObject().put("requestId", requestId).put("contentKind", contentKind).put("workId", workId)
                .put("episodeId", episodeId).put("owner", owner).put("title", title)
                .put("workTitle", info.workTitle).put("cover", info.cover).put("episodeTitle", info.episodeTitle)
                .put("episodeNumber", info.episodeNumber).put("total", info.total);
    }

    public byte[] toBytes() {
        try {
            return toJson().toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
    }

    public static DownloadMetadata fromJson(JSONObject json) {
        DownloadMetadata meta = new DownloadMetadata();
        // optString gives "" for a missing key, so absent ids come back empty, not null.
        meta.requestId = json.optString("requestId");
        meta.contentKind = json.optString("contentKind");
        meta.workId = json.optString("workId");
        meta.episodeId = json.optString("episodeId");
        meta.owner = json.optString("owner");
        meta.title = json.optString("title");
        // Only cover and episodeTitle keep null; missing numbers become 0, which formatEpisode
        // treats as unknown and falls back to the episode id.
        meta.episodeInfo = new EpisodeInfo(json.optString("workTitle"), json.isNull("cover") ? null : json.optString("cover"),
                json.isNull("episodeTitle") ? null : json.optString("episodeTitle"), json.optInt("episodeNumber"), json.optInt("total"));
        return meta;
    }

    public static DownloadMetadata parse(byte[] data) throws JSONException {
        return fromJson(new JSONObject(new String(data, StandardCharsets.UTF_8)));
    }
}
