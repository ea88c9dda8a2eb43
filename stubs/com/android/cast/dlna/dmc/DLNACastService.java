// Stand-in for the DLNA cast library's DLNACastService: the bound service of the cast control point.
// No network devices are discovered on this host; binding works and hands out a plain binder, and
// discovery finds one stand-in renderer that records what it is told to play.
package com.android.cast.dlna.dmc;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class DLNACastService extends Service {

    /** A media renderer on the network: what it plays, at which volume. */
    public static final class Renderer {
        public final String name;
        public String playingUrl;
        public String playingTitle;
        public int volume = 50;
        public boolean playing;

        public Renderer(String name) {
            this.name = name;
        }
    }

    private static final java.util.List<Renderer> RENDERERS = new java.util.ArrayList<>();

    static {
        RENDERERS.add(new Renderer("Stand-in TV"));
    }

    /** The renderers discovery finds. */
    public static java.util.List<Renderer> discover() {
        return new java.util.ArrayList<>(RENDERERS);
    }

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
