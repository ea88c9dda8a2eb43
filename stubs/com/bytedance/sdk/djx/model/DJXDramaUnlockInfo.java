// Stand-in for the Pangle drama SDK's DJXDramaUnlockInfo: the app's answer to an unlock request.
package com.bytedance.sdk.djx.model;

public final class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean cancelUnlock;
    public final String price;
    public final boolean showUnlockDialog;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock, String price, boolean showUnlockDialog) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancelUnlock = cancelUnlock;
        this.price = price;
        this.showUnlockDialog = showUnlockDialog;
    }
}
