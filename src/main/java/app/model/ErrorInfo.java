/*
 * Converts a co.a value into a plain pair of a code and a message, joining two of its text fields
 * into one message.
 */
package app.model;

import android.text.TextUtils;

import io.openinstall.sdk.co;

public final class ErrorInfo {

    public int code;
    public String msg;

    /**
     * Returns null for null input. Otherwise msg starts as error.j, and a full-width colon plus
     * error.l is appended only when error.l is non-empty.
     */
    public static ErrorInfo from(co.a error){
        if (error == null){
            return null;
        }
        String msg = error.j;
        if (!TextUtils.isEmpty(error.l)){
            msg += "：" + error.l;
        }

        ErrorInfo info = new ErrorInfo();
        info.code = error.i;
        info.msg = msg;
        return info;
    }

    @Override
    public String toString() {
        return "Error {" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
