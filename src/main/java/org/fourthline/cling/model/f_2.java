package org.fourthline.cling.model;

/** The UPnP service's device model factory; the service creates it at start and holds it. */
public final class f_2 {
}
