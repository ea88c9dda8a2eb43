package org.fourthline.cling.transport.impl;

/** The UPnP service's outgoing message queue; the service creates it at start and holds it. */
public final class m_2 {
}
