package log;

import org.json.JSONObject;

/** Supplies the app facts a log record is sent with. */
public interface LogListener {
    JSONObject getAppInfo();
}
