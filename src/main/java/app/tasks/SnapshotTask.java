/*
 * Wraps another ReportCallback. On report, it records the payload's hash and the current time in
 * slot index of shared CoroutineUtils arrays, then forwards the call; dispatchCode forwards
 * unchanged.
 */
package app.tasks;

import org.json.JSONObject;

import apm.util.CoroutineUtils;

public final class SnapshotTask implements ReportCallback {
    public final ReportCallback delegate;
    public final int index;
    public final JSONObject json;

    public SnapshotTask(int index, JSONObject json, ReportCallback delegate) {
        this.index = index;
        this.json = json;
        this.delegate = delegate;
    }

    // Remembers the payload hash and time for this slot, then forwards the report.
    @Override
    public final void report() {
        int[] hashes = CoroutineUtils.reportHashes;
        // index must lie within both arrays, otherwise report throws before the delegate is
        // reached.
        hashes[this.index] = this.json.toString().hashCode();
        CoroutineUtils.reportTimes[this.index] = System.currentTimeMillis();
        this.delegate.report();
    }

    @Override
    public final void dispatchCode(int code) {
        this.delegate.dispatchCode(code);
    }
}
