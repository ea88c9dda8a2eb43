/*
 * Downloads a file over HTTPS into a sibling .part file and keeps a .resume properties file
 * holding the address, total length and a validator, so a later call can continue with a Range
 * request instead of starting over. download holds an exclusive lock on a .lock file for the whole
 * run, checks or resets the saved state, then loops. In each pass, open follows redirects by hand,
 * the response is checked against the expected offset and size, and the bytes are appended and
 * synced. finish then renames the completed part onto the target.
 */
package com.weltatra.ztdh.app.update;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResumableDownload {

    public interface Connections {
        HttpURLConnection open(URL url) throws IOException;
    }

    /**
     * Receives the bytes written so far and the expected total on the downloading thread; an
     * IOException it throws aborts the download with the part file kept.
     */
    public interface Progress {
        void changed(long bytes, long total) throws IOException;
    }

    /**
     * Largest accepted total: 1024 * 1024 * 1024 = 1,073,741,824 bytes; a larger or non-positive
     * total is rejected before anything is written.
     */
    private static final long LIMIT = 1024L * 1024 * 1024;
    /**
     * Matches a Content-Range such as "bytes 100-199/1000", capturing first byte, last byte and
     * full length; a "*" length does not match and is rejected.
     */
    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");
    private final Connections connections;

    public ResumableDownload() {
        this(ResumableDownload::openConnection);
    }

    public ResumableDownload(Connections connections) {
        this.connections = connections;
    }

    public File download(String address, File target, Progress progress) throws IOException {
        URL url = new URL(address);
        requireHttps(url);
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new IOException("无法创建更新目录");
        File part = new File(target + ".part");
        File resume = new File(target + ".resume");
        File lockFile = new File(target + ".lock");
        // tryLock returns null while another holder keeps the lock, which ends this call instead
        // of letting two writers share the part file.
        try (RandomAccessFile lockDevice = new RandomAccessFile(lockFile, "rw");
             FileLock lock = lockDevice.getChannel().tryLock()) {
            if (lock == null) throw new IOException("更新正在下载，请稍等");
            // An existing target counts as a finished download and is returned without contacting
            // the server.
            if (target.isFile()) return target;
            Properties state = read(resume);
            // With no saved state the total parses to -1, so even an empty part is reset;
            // otherwise a different address, a part longer than the total, or a missing validator
            // discards it.
            if (!address.equals(state.getProperty("url"))
                    || part.length() > parseLength(state.getProperty("total"))
                    || state.getProperty("validator", "").isEmpty()) {
                reset(part, resume, state);
            }
            // Up to four requests: a reset, or a 206 covering only part of the rest, goes round
            // again from the new part length.
            for (int attempt = 0; attempt < 4; attempt++) {
                long offset = part.length();
                long total = parseLength(state.getProperty("total"));
                if (offset > 0 && offset == total) return finish(part, target, resume, progress, offset);
                HttpURLConnection connection = open(url, offset, state.getProperty("validator", ""));
                try {
                    int code = connection.getResponseCode();
                    // 416 means the saved offset no longer fits the server's file, so the state is
                    // dropped and the next pass starts at zero.
                    if (code == 416 && offset > 0) { reset(part, resume, state); continue; }
                    if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) throw new IOException("下载服务暂不可用（" + code + "），已保留下载进度");
                    String encoding = connection.getHeaderField("Content-Encoding");
                    if (encoding != null && !encoding.equalsIgnoreCase("identity")) throw new IOException("下载响应编码异常");
                    // A missing or bad Content-Length becomes -1, which fails the range check for
                    // 206 and the size check for 200.
                    long declared = parseLength(connection.getHeaderField("Content-Length"));
                    String validator = validator(connection);
                    long expected;
                    if (code == HttpURLConnection.HTTP_PARTIAL) {
                        Matcher range = RANGE.matcher(value(connection.getHeaderField("Content-Range")));
                        if (!range.matches()) throw new IOException("下载分段信息无效");
                        long from = parseLength(range.group(1));
                        long to = parseLength(range.group(2));
                        expected = parseLength(range.group(3));
                        // Example: offset 100 with Content-Range bytes 100-199/1000 passes only
                        // with Content-Length 100, since 199 - 100 + 1 = 100.
                        if (from != offset || to < from || to >= expected || declared != to - from + 1) throw new IOException("下载分段位置不匹配");
                        if (offset > 0) {
                            // When resuming, a changed total or a differing non-empty validator
                            // means the server file changed, so the part is discarded and the loop
                            // retries.
                            if (expected != total) { reset(part, resume, state); continue; }
                            if (!validator.isEmpty() && !validator.equals(state.getProperty("validator"))) { reset(part, resume, state); continue; }
                        }
                    } else {
                        // A 200 carries the whole file, either because Range was ignored or
                        // If-Range did not match, so writing restarts at zero.
                        offset = 0;
                        expected = declared;
                    }
                    if (expected <= 0 || expected > LIMIT) throw new IOException("更新包大小无效");
                    try (RandomAccessFile output = new RandomAccessFile(part, "rw")) {
                        // setLength cuts off bytes past the offset, which empties the part when a
                        // 200 restarts the file.
                        output.setLength(offset);
                        output.seek(offset);
                        state.setProperty("url", address);
                        state.setProperty("total", Long.toString(expected));
                        state.setProperty("validator", validator);
                        // State is stored and synced before any body byte is written, so later
                        // calls always know which address, total and validator the part's bytes
                        // belong to.
                        write(resume, state);
                        progress.changed(offset, expected);
                        try (InputStream input = connection.getInputStream()) {
                            byte[] buffer = new byte[64 * 1024];
                            long received = 0;
                            int read;
                            while ((read = input.read(buffer)) != -1) {
                                received += read;
                                // Stops once the body outruns its own Content-Length or the total,
                                // so the part never grows past expected.
                                if (received > declared || output.getFilePointer() + read > expected) throw new IOException("下载内容超过声明大小");
                                output.write(buffer, 0, read);
                                progress.changed(output.getFilePointer(), expected);
                            }
                            // Data is synced before the length check, so bytes received before an
                            // early end stay on disk for the next resume.
                            output.getFD().sync();
                            if (received != declared) throw new IOException("网络中断，已保留下载进度");
                        }
                    }
                    if (part.length() == expected) return finish(part, target, resume, progress, expected);
                    // With no validator a short part cannot be matched through If-Range, so the
                    // call fails instead of looping.
                    if (validator.isEmpty()) throw new IOException("服务器暂不支持续传，请重试");
                } finally {
                    connection.disconnect();
                }
            }
            throw new IOException("下载已保留，请继续下载");
        } catch (java.nio.channels.OverlappingFileLockException busy) {
            // This process already holds the lock, for a download still running.
            throw new IOException("更新正在下载，请稍等");
        }
    }

    /**
     * Follows up to six redirects by hand so every hop passes requireHttps; Range and If-Range are
     * sent on each hop, and a relative Location resolves against the current URL. The returned
     * connection already holds its response code.
     */
    private HttpURLConnection open(URL request, long offset, String validator) throws IOException {
        URL current = request;
        for (int jump = 0; jump < 6; jump++) {
            requireHttps(current);
            HttpURLConnection connection = connections.open(current);
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(30_000);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
                connection.setRequestProperty("If-Range", validator);
            }
            int code;
            try {
                code = connection.getResponseCode();
            } catch (IOException error) {
                connection.disconnect();
                throw error;
            }
            if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308) {
                String next = connection.getHeaderField("Location");
                connection.disconnect();
                if (next == null) throw new IOException("下载跳转无效");
                current = new URL(current, next);
                continue;
            }
            return connection;
        }
        throw new IOException("下载跳转次数过多");
    }

    /**
     * Reports the final size as complete before renaming; a failed rename leaves part and resume
     * state for a later call.
     */
    private static File finish(File part, File target, File resume, Progress progress, long bytes) throws IOException {
        progress.changed(bytes, bytes);
        if (!part.renameTo(target)) throw new IOException("无法保存完整更新包");
        resume.delete();
        return target;
    }

    private static void requireHttps(URL url) throws IOException {
        if (!"https".equalsIgnoreCase(url.getProtocol()) || url.getUserInfo() != null) throw new IOException("更新地址必须使用有效 HTTPS");
    }

    private static HttpURLConnection openConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    /**
     * A missing, unreadable or malformed file yields empty properties, which download treats as no
     * saved state.
     */
    private static Properties read(File file) {
        Properties value = new Properties();
        try (InputStream input = new java.io.FileInputStream(file)) {
            value.load(input);
        } catch (IOException | IllegalArgumentException error) {
            value.clear();
        }
        return value;
    }

    private static void write(File file, Properties value) throws IOException {
        try (java.io.FileOutputStream output = new java.io.FileOutputStream(file)) {
            value.store(output, "APK resume state");
            output.getFD().sync();
        }
    }

    /**
     * A file that exists but cannot be deleted aborts the download.
     */
    private static void reset(File part, File resume, Properties state) throws IOException {
        if (part.exists() && !part.delete()) throw new IOException("无法重置无效分段");
        if (resume.exists() && !resume.delete()) throw new IOException("无法重置更新信息");
        state.clear();
    }

    /**
     * Uses a strong ETag; an empty or weak one (prefixed W/) falls back to Last-Modified, which
     * may itself be empty.
     */
    private static String validator(HttpURLConnection connection) {
        String etag = value(connection.getHeaderField("ETag"));
        return etag.isEmpty() || etag.startsWith("W/") ? value(connection.getHeaderField("Last-Modified")) : etag;
    }

    private static String value(String value) { return value == null ? "" : value; }

    /**
     * null or non-numeric input becomes -1.
     */
    private static long parseLength(String value) {
        try { return Long.parseLong(value); } catch (Exception error) { return -1; }
    }
}
