package share;

/** Told whether the storage permission for saving a share picture was granted. */
public interface ShareCallback {
    void onGranted();

    void onDenied();
}
