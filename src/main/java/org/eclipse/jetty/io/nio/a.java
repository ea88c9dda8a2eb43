package org.eclipse.jetty.io.nio;

import java.io.IOException;

/** A connection on an end point: c() handles input and may hand back a replacement; b() is told that input ended. */
public interface a {
    a c() throws IOException;

    void b() throws IOException;
}
