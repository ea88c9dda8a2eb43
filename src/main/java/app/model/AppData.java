/*
 * Holds two strings, channel and data, as a Serializable value whose fields start as empty
 * strings. isEmpty reports true only when both strings are empty.
 */
package app.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class AppData implements Serializable {

    public String channel = "";
    public String data = "";

    @NonNull
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @NonNull
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Uses TextUtils.isEmpty, so a null field counts as empty too. One non-empty field is enough
     * to make the whole object non-empty.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(getChannel()) && TextUtils.isEmpty(getData());
    }

    @Override
    public String toString() {
        return "AppData{" +
                "channel='" + channel + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
