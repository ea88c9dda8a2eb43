/*
 * Fills the shared ALIVE message with the local device and the current time in milliseconds; each
 * run overwrites both fields.
 */
package task;

import device.AliveMessage;

/** Sends one ALIVE notice for the local device. */
public final class AliveTask implements Runnable {
    public final Object localDevice;
    public final AliveMessage message;

    public AliveTask(Object localDevice, AliveMessage message) {
        this.localDevice = localDevice;
        this.message = message;
    }

    @Override
    public void run() {
        // Only the message's fields change here.
        message.device = localDevice;
        message.sentAt = System.currentTimeMillis();
    }
}
