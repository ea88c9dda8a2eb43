package org.fourthline.cling.transport.impl;

/** The UPnP service's protocol factory; the service creates it at start and holds it. */
public final class f_2 {
}
