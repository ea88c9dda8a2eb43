package N7;

import java.util.logging.Logger;

/** The registry's maintenance loop; b set means it stops. */
public final class j_2 {
    public static final Logger c = Logger.getLogger(j_2.class.getName());
    public volatile boolean b;
}
