package membership;

import org.json.JSONException;

/** Turns the "data" of a membership answer (a JSONObject, a JSONArray or null) into the app's object. */
public interface ResponseParser {
    Object parse(Object data) throws JSONException;
}
