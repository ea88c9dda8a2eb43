package org.fourthline.cling.transport.impl;

/** The UPnP service's network transports; the service creates them at start and holds them. */
public final class n_2 {
}
