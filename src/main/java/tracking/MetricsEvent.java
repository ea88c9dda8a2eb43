package tracking;

import org.json.JSONObject;

/** A metrics event in its JSON form. */
public interface MetricsEvent {
    JSONObject toJson();
}
