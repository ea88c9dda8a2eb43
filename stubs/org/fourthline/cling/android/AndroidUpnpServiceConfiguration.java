// Stand-in for Cling's AndroidUpnpServiceConfiguration: the Android UPnP configuration, whose class name names the address filter's logger.
package org.fourthline.cling.android;

public class AndroidUpnpServiceConfiguration {
}
