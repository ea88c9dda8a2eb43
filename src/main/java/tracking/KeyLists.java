package tracking;

import java.util.Arrays;
import java.util.List;

/** Key sets a metrics event must carry. */
public final class KeyLists {
    private KeyLists() {
    }

    public static List<String> defaultKeys() {
        return Arrays.asList("metrics_category", "metrics_name");
    }
}
