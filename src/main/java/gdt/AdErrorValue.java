package gdt;

import com.qq.e.comm.util.AdError;

/** A GDT error handed to the mediation layer: its code and message, or -1 and null when there was none. */
public final class AdErrorValue {
    public final int code;
    public final String message;

    public AdErrorValue(AdError error) {
        this.code = error == null ? -1 : error.getErrorCode();
        this.message = error == null ? null : error.getErrorMsg();
    }
}
