package z7;

/** Why a UPnP event subscription ended. */
public enum a {
    RENEWAL_FAILED,
    DEVICE_WAS_REMOVED,
    UNSUBSCRIBE_FAILED
}
