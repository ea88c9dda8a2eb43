/*
 * Runs one in-app update download at a time on a single worker thread and checks the result before
 * handing it over. start attaches a caller to the active job with the same url and version,
 * refuses a different one, or creates a Job. The Job downloads with ResumableDownload, calls
 * verify, clears the shared active slot under the class lock, and posts the outcome to the main
 * thread.
 */
package com.weltatra.ztdh.app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.weltatra.ztdh.app.base.AppDownloadCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * Applies resumable download, HTTPS, manifest-identity checks, and APK signature checks to in-app
 * updates. A matching resume state continues; otherwise a corrupt partial file is reset.
 */
public final class VerifiedUpdateDownload {

    /**
     * bytes and total are volatile because start reads them from another thread; lastProgress is
     * only touched on the worker thread.
     */
    public static final class Job implements Runnable {
        final Context context;
        final String key;
        final String url;
        final int version;
        /**
         * Held weakly and replaced when a caller re-attaches, so results reach the latest caller
         * or are dropped once it has been collected.
         */
        volatile WeakReference<DownloadCallbacks.DownloadCallback> callback;
        volatile long bytes;
        volatile long total;
        long lastProgress;

        public Job(Context context, String key, String url, int version, DownloadCallbacks.DownloadCallback callback) {
            this.context = context;
            this.key = key;
            this.url = url;
            this.version = version;
            this.callback = new WeakReference<>(callback);
        }

        /**
         * The callback is looked up when the message runs on the main thread, not when it is
         * posted.
         */
        private void post(Consumer<DownloadCallbacks.DownloadCallback> deliver) {
            VerifiedUpdateDownload.getUI().post(() -> { DownloadCallbacks.DownloadCallback current = callback.get(); if (current != null) deliver.accept(current); });
        }

        @Override public void run() {
            try {
                MessageDigest keyDigest = MessageDigest.getInstance("SHA-256");
                // Naming the file by the SHA-256 hex of url plus version makes the same pair
                // resume the same file and gives a new version a new file.
                String keyName = toHexString(keyDigest.digest(key.getBytes("UTF-8")));
                File target = new File(new File(context.getFilesDir(), "Download/updates"), keyName + ".apk");
                File verified = new ResumableDownload().download(url, target, (downloaded, expected) -> {
                    bytes = downloaded; total = expected;
                    long now = SystemClock.elapsedRealtime();
                    // Progress is posted at most once per 250 ms, plus once when downloaded equals
                    // expected.
                    if (now - lastProgress >= 250 || downloaded == expected) {
                        lastProgress = now; post(done -> ((AppDownloadCallback) done).onProgress(downloaded, expected, true));
                    }
                });
                // A file failing verification is deleted so the next start downloads again rather
                // than returning it as complete.
                try { verify(context, verified, version, url); } catch (Exception error) { verified.delete(); throw new IOException("更新包校验失败，请重新下载", error); }
                // Cleared under the same monitor start uses, and before posting, so a start made
                // from the callback begins a new job.
                synchronized (VerifiedUpdateDownload.class) { clearActive(); }
                post(done -> ((AppDownloadCallback) done).onDownloaded(verified));
            } catch (Exception error) { synchronized (VerifiedUpdateDownload.class) { clearActive(); } post(done -> ((AppDownloadCallback) done).onFailure(error)); }
        }
    }

    private static final ExecutorService WORK = Executors.newSingleThreadExecutor();
    private static final Handler UI = new Handler(Looper.getMainLooper());
    /**
     * Guarded by the class monitor; set from start until the job finishes or fails.
     */
    private static Job active;

    private VerifiedUpdateDownload() {}

    public static synchronized void start(Context context, String url, int version, DownloadCallbacks.DownloadCallback callback) {
        String key = url + "\n" + version;
        if (active != null) {
            // Re-attaching reports the last known progress at once, on the caller's thread.
            if (active.key.equals(key)) { active.callback = new WeakReference<>(callback); ((AppDownloadCallback) callback).onProgress(active.bytes, active.total, true); }
            else ((AppDownloadCallback) callback).onFailure(new IOException("另一个版本正在下载，请稍后重试"));
            return;
        }
        active = new Job(context.getApplicationContext(), key, url, version, callback);
        WORK.execute(active);
    }

    /**
     * Throws unless the archive has this app's package name, exactly the expected version code, a
     * version above the installed one and the same signer fingerprints. Then, if the URL path ends
     * in a dash, twelve lowercase hex characters and .apk, the file's SHA-256 hex must begin with
     * those characters.
     */
    public static void verify(Context context, File apk, int expectedVersion, String updateUrl) throws Exception {
        PackageManager packages = context.getPackageManager();
        // API 28 and later request signing certificates; older versions use the legacy signatures
        // field.
        int flags = android.os.Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
        PackageInfo candidate = packages.getPackageArchiveInfo(apk.getAbsolutePath(), flags);
        PackageInfo current = packages.getPackageInfo(context.getPackageName(), flags);
        if (candidate == null || !context.getPackageName().equals(candidate.packageName) || candidate.versionCode != expectedVersion || expectedVersion <= current.versionCode || !signatures(candidate).equals(signatures(current)))
            throw new IOException("更新包身份不匹配");
        // The file name may carry a SHA-256 prefix of the APK content.
        java.util.regex.Matcher matcher = Pattern.compile("-([a-f0-9]{12})\\.apk$").matcher(new URL(updateUrl).getPath());
        if (matcher.find()) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try (InputStream input = new java.io.FileInputStream(apk)) {
                byte[] buffer = new byte[64 * 1024]; int read;
                while ((read = input.read(buffer)) != -1) digest.update(buffer, 0, read);
            }
            if (!toHexString(digest.digest()).startsWith(matcher.group(1))) throw new IOException("更新包摘要不匹配");
        }
    }

    static String toHexString(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        // Masking with 0xff keeps each byte in 0..255, so -1 becomes ff.
        for (byte value : bytes) text.append(String.format(Locale.ROOT, "%02x", value & 0xff));
        return text.toString();
    }

    private static java.util.Set<String> signatures(PackageInfo value) throws Exception {
        android.content.pm.Signature[] signatures = android.os.Build.VERSION.SDK_INT >= 28 && value.signingInfo != null ? value.signingInfo.getApkContentsSigners() : value.signatures;
        if (signatures == null || signatures.length == 0) throw new IOException("更新包签名缺失");
        // A set of SHA-256 fingerprints compares signers regardless of order or duplicates.
        java.util.Set<String> fingerprints = new java.util.HashSet<>();
        for (android.content.pm.Signature signature : signatures) fingerprints.add(toHexString(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())));
        return fingerprints;
    }

    static Handler getUI() { return UI; }

    static void clearActive() { active = null; }
}
