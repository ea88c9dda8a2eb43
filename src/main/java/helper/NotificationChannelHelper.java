/*
 * Creates notification channels and matching Notification.Builder instances for the app's notices.
 * A channel made by createChannel is quieted by configureChannel and finalizeChannel. The system
 * applies settings like these only if they are set before the channel is registered. The channel
 * and builder classes used here need API 26 or newer.
 */
package helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The notification channel and builder the foreground services post their notice with. */
public final class NotificationChannelHelper {
    public static final String DEFAULT_CHANNEL_ID = "app_config";

    private NotificationChannelHelper() {
    }

    public static NotificationChannel createDefaultChannel() {
        return createChannel(DEFAULT_CHANNEL_ID);
    }

    public static NotificationChannel createChannel(String channelId) {
        // The id doubles as the user-visible channel name. IMPORTANCE_LOW posts without sound.
        return new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
    }

    /** A quiet channel: no badge, light or vibration. */
    public static void configureChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
        channel.enableLights(false);
        channel.enableVibration(false);
    }

    public static void finalizeChannel(NotificationChannel channel) {
        // Clears the channel sound. VISIBILITY_PRIVATE hides the notice content on a secure lock
        // screen.
        channel.setSound(null, null);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static Notification.Builder createDefaultBuilder(Context context) {
        return createBuilder(context, DEFAULT_CHANNEL_ID);
    }

    public static Notification.Builder createBuilder(Context context, String channelId) {
        // On API 26 and later, a notice built here is shown only if a channel with this id has
        // been registered.
        return new Notification.Builder(context, channelId);
    }
}
