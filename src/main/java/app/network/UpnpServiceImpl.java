package app.network;

import castmanager.CastManager;

/**
 * The bound cast service as the cast popup reaches it: serviceHolder.service is the running
 * service, and its control point is what connects the chosen devices.
 */
public final class UpnpServiceImpl {
    public final ServiceHolder serviceHolder;

    public UpnpServiceImpl(CastManager controlPoint) {
        this.serviceHolder = new ServiceHolder(new Service(controlPoint));
    }

    public static final class ServiceHolder {
        public final Service service;

        public ServiceHolder(Service service) {
            this.service = service;
        }
    }

    public static final class Service {
        public final CastManager controlPoint;

        public Service(CastManager controlPoint) {
            this.controlPoint = controlPoint;
        }
    }
}
