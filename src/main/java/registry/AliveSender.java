package registry;

import java.util.Random;
import java.util.logging.Logger;

/** Sends the local device's ALIVE notices through the service its holder keeps, with a short random pause. */
public final class AliveSender {
    public static final Logger LOG = Logger.getLogger(AliveSender.class.getName());
    public final Random random = new Random();
    public final ServiceHolder holder;

    public AliveSender(ServiceHolder holder) {
        this.holder = holder;
    }

    public static final class ServiceHolder {
        public Object service;
    }
}
