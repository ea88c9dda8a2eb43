/*
 * Keeps one shared instance per app files directory. That instance holds a media3 SimpleCache and
 * DownloadManager sharing one StandaloneDatabaseProvider, plus two private preference files: one
 * maps each request id to a JSON record, the other to the time it was last asked for. The flow is
 * prepareRecord, which also saves the request; then the server's status is set on the task and
 * saved; then startDownload hands the status URL to the engine and marks the record started.
 * records() filters by the current owner hash and orders by request time, and allTasks narrows
 * that to records not yet started.
 */
package membership;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import account.AccountStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The membership downloads on this device: saved records (metadata, preparation state, errors)
 * per request id, and media3's download engine with its cache, which holds the files. Request
 * ids are a hash of owner, kind, work and episode, so one episode keeps one id per account;
 * the owner is a hash of the signed-in account.
 */
@UnstableApi
public final class DownloadHelper {
    /**
     * Replaced only when missing or built for another directory; otherwise every caller shares it.
     */
    private static DownloadHelper instance;

    public final Context context;
    public final File directory;
    public final SimpleCache cache;
    public final DownloadManager downloadManager;
    private final SharedPreferences records;
    private final SharedPreferences requests;

    private DownloadHelper(Context context, File directory) {
        this.context = context;
        this.directory = directory;
        StandaloneDatabaseProvider database = new StandaloneDatabaseProvider(context);
        // NoOpCacheEvictor never evicts, so downloaded files stay in the cache until they are
        // removed explicitly.
        cache = new SimpleCache(new File(directory, "cache"), new NoOpCacheEvictor(), database);
        // Runnable::run makes the executor run each submitted task directly on the thread that
        // submits it, with no pool of its own.
        downloadManager = new DownloadManager(context, database, cache, new DefaultHttpDataSource.Factory(), Runnable::run);
        // Both files are keyed by request id; the timestamps in requests are read back only to
        // order records().
        records = context.getSharedPreferences("membership_download_records", Context.MODE_PRIVATE);
        requests = context.getSharedPreferences("membership_download_requests", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadHelper from(Context context) {
        Context app = context.getApplicationContext();
        File directory = new File(app.getFilesDir(), "membership_downloads");
        // The application context is stored, so no activity is held by the shared instance.
        if (instance == null || !instance.directory.equals(directory)) {
            instance = new DownloadHelper(app, directory);
        }
        return instance;
    }

    public String ownerId() {
        return ownerOf(AccountStore.getAccountId(PreferenceManager.getDefaultSharedPreferences(context)));
    }

    /**
     * A null or empty account never matches, even against a record whose owner is empty.
     */
    public boolean matchesOwner(String owner, String account) {
        return account != null && !account.isEmpty() && owner.equals(ownerOf(account));
    }

    public static String ownerOf(String account) {
        // An empty account gives an empty owner, which saveRequest refuses.
        return account == null || account.isEmpty() ? "" : sha256("owner\n" + account);
    }

    /** Remembers that the account asked for this episode and returns the request's id. */
    public String saveRequest(String kind, String work, String episode) {
        String owner = ownerId();
        if (owner.isEmpty()) throw new IllegalStateException("No account");
        // Newlines keep the fields apart, so work "ab" with episode "c" and work "a" with episode
        // "bc" hash differently; the same four values always give the same id.
        String requestId = sha256(owner + "\n" + kind + "\n" + work + "\n" + episode);
        // commit() writes synchronously and reports failure; asking again overwrites the time,
        // which moves the episode to the end of the records() order.
        if (!requests.edit().putLong(requestId, System.currentTimeMillis()).commit()) {
            throw new IllegalStateException("Request not saved");
        }
        return requestId;
    }

    public DownloadTask findRecord(String requestId) throws JSONException {
        String json = records.getString(requestId, null);
        // Null when nothing is stored; a stored string that is not valid JSON throws
        // JSONException.
        return json == null ? null : fromJson(new JSONObject(json));
    }

    /** The episode's record, created with no preparation state when it does not exist yet. */
    public DownloadTask prepareRecord(String kind, String work, String episode, EpisodeInfo info) throws JSONException {
        // Runs even when the record exists, so the request time is refreshed every time.
        String requestId = saveRequest(kind, work, episode);
        DownloadTask existing = findRecord(requestId);
        if (existing != null) return existing;
        DownloadMetadata meta = new DownloadMetadata();
        meta.requestId = requestId;
        meta.contentKind = kind;
        meta.workId = work;
        meta.episodeId = episode;
        meta.episodeInfo = info;
        meta.owner = ownerId();
        // For example, work title "X" and episode number 3 with no episode title give "X · 第3集".
        meta.title = info.workTitle + " · " + info.formatEpisode(episode);
        DownloadTask task = new DownloadTask(meta);
        save(task);
        return task;
    }

    public void save(DownloadTask task) throws JSONException {
        // JSONObject.put with a null value removes the key, so a null error or status is simply
        // absent and fromJson reads it back as null.
        JSONObject json = new JSONObject().put("metadata", task.metadata.toJson()).put("started", task.started)
                .put("errorMessage", task.errorMessage).put("status", task.status == null ? null : task.status.toJson());
        if (!records.edit().putString(task.requestId(), json.toString()).commit()) {
            throw new IllegalStateException("Record not saved");
        }
    }

    /** The account's records that still wait for preparation or authorization, oldest first. */
    public List<DownloadTask> allTasks() throws JSONException {
        List<DownloadTask> pending = new ArrayList<>();
        for (DownloadTask task : records()) {
            if (!task.started) pending.add(task);
        }
        return pending;
    }

    /** Every record of the signed-in account, with the engine's download where there is one. */
    public List<DownloadTask> records() throws JSONException {
        String owner = ownerId();
        List<DownloadTask> mine = new ArrayList<>();
        for (Map.Entry<String, ?> entry : records.getAll().entrySet()) {
            // Every stored value is read as a record JSON string; one malformed value throws and
            // aborts the whole listing.
            DownloadTask task = fromJson(new JSONObject((String) entry.getValue()));
            // Other accounts' records stay stored but are left out; a record with no owner reads
            // as "" and matches only when no account is signed in.
            if (owner.equals(task.metadata.owner)) mine.add(task);
        }
        // A record with no saved request time counts as 0 and sorts first; List.sort is stable, so
        // equal times keep the unspecified order getAll returned.
        mine.sort((a, b) -> Long.compare(requests.getLong(a.requestId(), 0), requests.getLong(b.requestId(), 0)));
        return mine;
    }

    /** Hands an authorized, prepared record to the download engine. */
    public void startDownload(DownloadTask task) throws JSONException {
        // The request id is also the download id, so a repeated call for the same episode updates
        // one download. task.status must be set with its url, or this throws.
        downloadManager.addDownload(new DownloadRequest.Builder(task.requestId(), Uri.parse(task.status.url))
                .setMimeType(MimeTypes.VIDEO_MP4)
                .setCustomCacheKey(task.requestId())
                .setData(task.metadata.toBytes())
                .build());
        // Clears any manager-wide pause so the new download can run.
        downloadManager.resumeDownloads();
        // Once saved as started, the record drops out of allTasks().
        task.started = true;
        save(task);
    }

    private static DownloadTask fromJson(JSONObject json) {
        DownloadTask task = new DownloadTask(DownloadMetadata.fromJson(json.optJSONObject("metadata")));
        task.started = json.optBoolean("started");
        // isNull covers both a missing key and JSON null, so an absent error stays null rather
        // than "".
        task.errorMessage = json.isNull("errorMessage") ? null : json.optString("errorMessage");
        JSONObject status = json.optJSONObject("status");
        task.status = status == null ? null : DownloadStatus.fromJson(status);
        return task;
    }

    static String sha256(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            // Two lower-case hex digits per byte give 64 characters, which fits the 1 to 64
            // letters and digits MembershipApi.isValidRequestId accepts.
            for (byte item : digest) builder.append(String.format(Locale.ROOT, "%02x", item));
            return builder.toString();
        } catch (Exception impossible) {
            // SHA-256 must exist on every Java platform, so this only wraps the checked exception.
            throw new IllegalStateException(impossible);
        }
    }
}
