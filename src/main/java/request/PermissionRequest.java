package request;

import com.weltatra.ztdh.app.read.FunctionCallback;

import java.util.ArrayList;
import java.util.List;

/** One permission request waiting in RequestQueue: what is asked, why, and what runs once granted. */
public final class PermissionRequest {
    public final List<String> permissions = new ArrayList<>();
    public FunctionCallback callback;
    public String message;
    public long startTime;
}
