/*
 * Extends the app's UpnpService setup. It passes the address factory and protocol factories to the
 * superclass unchanged and keeps the given Android Cling service in a public field.
 */
package app.network;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

import app.cling.executor.NetworkAddressFactory;
import app.cling.executor.UpnpService;
import app.cling.protocol.ProtocolFactory;

public final class AndroidUpnpServiceConfig extends UpnpService {

    public final AndroidUpnpServiceImpl service;

    public AndroidUpnpServiceConfig(AndroidUpnpServiceImpl service, NetworkAddressFactory networkAddressFactory, ProtocolFactory... protocolFactories) {
        super(networkAddressFactory, protocolFactories);
        this.service = service;
    }

}
