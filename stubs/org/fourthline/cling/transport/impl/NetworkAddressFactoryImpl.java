// Stand-in for Cling's NetworkAddressFactoryImpl: finds the local addresses the UPnP stack can bind to.
package org.fourthline.cling.transport.impl;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

public class NetworkAddressFactoryImpl {
    public static final Logger log = Logger.getLogger(NetworkAddressFactoryImpl.class.getName());

    /** Host addresses to restrict binding to; empty means any usable address. */
    public final Set<String> useAddresses = new HashSet<>();
    public final List<InetAddress> bindAddresses = new ArrayList<>();
    public final int streamListenPort;

    public NetworkAddressFactoryImpl(int streamListenPort) {
        this.streamListenPort = streamListenPort;
        discoverNetworkInterfaces();
    }

    public void discoverNetworkInterfaces() {
        bindAddresses.clear();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (isUsableAddress(address)) {
                        bindAddresses.add(address);
                    }
                }
            }
        } catch (SocketException e) {
            // Cling throws its InitializationException here; this stub throws
            // IllegalStateException instead.
            throw new IllegalStateException("Could not discover network interfaces", e);
        }
    }

    public boolean isUsableAddress(InetAddress address) {
        // IPv6 addresses pass this check too, unlike Cling, which binds only to IPv4 addresses.
        return !address.isLoopbackAddress() && (useAddresses.isEmpty() || useAddresses.contains(address.getHostAddress()));
    }
}
