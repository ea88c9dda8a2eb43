package status;

/** Why a subscription to a device ended. */
public enum StatusEvent {
    UNSUBSCRIBE_FAILED,
    DEVICE_WAS_REMOVED
}
