/*
 * Sets up the shared parts of a UPnP service once, in the constructor, and keeps each in a public
 * final field. It builds a cached-style thread pool that uses a NamedThreadFactory for its threads
 * and a LoggingDiscardPolicy for rejected tasks. It then creates each of the transport, queue,
 * registry, receiver and model objects fresh. getListeners always returns an empty array.
 */
package app.cling.executor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.fourthline.cling.transport.impl.m_2;
import org.fourthline.cling.transport.impl.n_2;

import state.ReceiverState;
import state.RegistryState;

import upnp.UpnpListener;

public abstract class AbstractUpnpService implements ListenerSource {

    public static final Logger LOG = Logger.getLogger(AbstractUpnpService.class.getName());

    public final int flags;
    public final UpnpThreadPool executor;
    public final org.fourthline.cling.transport.impl.f_2 protocolFactory;
    public final n_2 networkTransports;
    public final m_2 sendQueue;
    public final RegistryState registry;
    public final ReceiverState receivers;
    public final org.fourthline.cling.model.f_2 modelFactory;

    public AbstractUpnpService() {
        flags = 0;
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        LoggingDiscardPolicy rejectionHandler = new LoggingDiscardPolicy();
        // With core size 0, an effectively unbounded maximum and a queue that holds no tasks, each
        // task goes to an idle thread or starts a new one. Rejected tasks, such as those sent
        // after shutdown, are logged and dropped.
        executor = new UpnpThreadPool(
                0,
                Integer.MAX_VALUE,
                60L, // Same as Executors.newCachedThreadPool
                TimeUnit.SECONDS, // Same as Executors.newCachedThreadPool
                new SynchronousQueue<>(), // Same as Executors.newCachedThreadPool
                threadFactory,
                rejectionHandler
        );

        protocolFactory = new org.fourthline.cling.transport.impl.f_2();

        networkTransports = new n_2();

        sendQueue = new m_2();

        registry = new RegistryState();

        receivers = new ReceiverState();

        modelFactory = new org.fourthline.cling.model.f_2();
    }


    @Override
    public UpnpListener[] getListeners() {
        // A new empty array is returned on each call, so a caller that loops over it does nothing.
        return new UpnpListener[]{};
    }
}
