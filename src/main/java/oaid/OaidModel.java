package oaid;

/** A stored OAID lookup: the id, its request, whether tracking is limited, timings and the source version. */
public final class OaidModel {
    public final String id;
    public final String requestId;
    public final Boolean isTrackLimited;
    public final Long takeMs;
    public final Long time;
    public final Integer queryTimes;
    public final Long hwIdVersionCode;
    public final int version;

    public OaidModel(String id, String requestId, Boolean isTrackLimited, Long takeMs, Long time,
                     Integer queryTimes, Long hwIdVersionCode, int version) {
        this.id = id;
        this.requestId = requestId;
        this.isTrackLimited = isTrackLimited;
        this.takeMs = takeMs;
        this.time = time;
        this.queryTimes = queryTimes;
        this.hwIdVersionCode = hwIdVersionCode;
        this.version = version;
    }
}
