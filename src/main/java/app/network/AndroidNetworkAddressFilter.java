/*
 * Adapts Cling's network address discovery for Android. Interface enumeration is retried once
 * after an exception. Each address accepted by isUsableAddress gets its textual IP written into
 * InetAddress's private hostName field by reflection, so getHostName returns that IP instead of
 * performing a lookup. findAddress picks the first address of the requested family on a given
 * interface. The port goes unchanged to Cling's NetworkAddressFactoryImpl.
 */
package app.network;

import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.transport.impl.NetworkAddressFactoryImpl;

public final class AndroidNetworkAddressFilter extends NetworkAddressFactoryImpl {
    /**
     * The logger is named after Cling's AndroidUpnpServiceConfiguration class, so warnings from
     * this class appear under that name.
     */
    public static final Logger LOG = Logger.getLogger(AndroidUpnpServiceConfiguration.class.getName());

    public AndroidNetworkAddressFilter(int port) {
        super(port);
    }

    @Override
    public final void discoverNetworkInterfaces() {
        try {
            super.discoverNetworkInterfaces();
        } catch (Exception ex) {
            LOG.warning("Exception while enumerating network interfaces, trying once more: " + ex);
            // The second attempt is not wrapped, so a second exception propagates to the caller.
            super.discoverNetworkInterfaces();
        }
    }

    /**
     * Only IPv4, non-loopback addresses pass, and they must also pass the check on useAddresses.
     */
    @Override
    public final boolean isUsableAddress(InetAddress address) {
        // Records only the filter decision; the reflection step below can still turn an accepted
        // address into false.
        boolean acceptsAddress = false;
        if (!(address instanceof Inet4Address)) {
            NetworkAddressFactoryImpl.log.finer("Skipping unsupported non-IPv4 address: " + address);

        } else if (address.isLoopbackAddress()) {
            NetworkAddressFactoryImpl.log.finer("Skipping loopback address: " + address);
        } else if (this.useAddresses.size() <= 0 || this.useAddresses.contains(address.getHostAddress())) {
            acceptsAddress = true;
        } else {
            NetworkAddressFactoryImpl.log.finer("Skipping unwanted address: " + address);
        }

        if (acceptsAddress) {
            // work around the Android InetAddress DNS bug by injecting the host address as hostName
            String hostAddress = address.getHostAddress();
            try {
                Object obj;
                Field fieldHostName;
                try {
                    // On runtimes where InetAddress keeps its fields in a holder object, hostName
                    // lives on that holder. The holder is therefore fetched first and becomes the
                    // target of the write.
                    Field fieldHolder = InetAddress.class.getDeclaredField("holder");
                    fieldHolder.setAccessible(true);
                    Object holder = fieldHolder.get(address);
                    fieldHostName = holder.getClass().getDeclaredField("hostName");
                    obj = holder;
                } catch (NoSuchFieldException ignore) {
                    // fallback where InetAddress has no holder with a hostName field
                    fieldHostName = InetAddress.class.getDeclaredField("hostName");
                    obj = address;
                }
                // With no host address string there is nothing to inject, and the address is
                // rejected.
                if (fieldHostName != null && hostAddress != null) {
                    fieldHostName.setAccessible(true);
                    fieldHostName.set(obj, hostAddress);
                    return true;
                }
                return false;
            } catch (Exception ex) {
                // Any reflection failure, such as a missing field or denied access, rejects the
                // address after logging it at SEVERE.
                LOG.log(Level.SEVERE, "Failed injecting hostName to work around Android InetAddress DNS bug: " + address, ex);
                return false;
            }
        }
        return false;
    }

    /**
     * Walks the interface's addresses in enumeration order and returns the first Inet6Address when
     * ipv6 is true, or the first Inet4Address when it is false.
     */
    public final InetAddress findAddress(NetworkInterface networkInterface, boolean ipv6) {
        for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {

            if (ipv6 && address instanceof Inet6Address) {
                return address;
            }

            if (!ipv6 && address instanceof Inet4Address) {
                return address;
            }
        }
        // Reached when the interface has no address of the requested family, including an
        // interface with no addresses at all.
        throw new IllegalStateException(
                "Can't find any IPv4 or IPv6 address on interface: " + networkInterface.getDisplayName()
        );
    }

}
