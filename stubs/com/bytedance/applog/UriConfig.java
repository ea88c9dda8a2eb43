// Stand-in for the Rangers AppLog SDK's UriConfig (shrunk field names): the report hosts; d holds
// the send URIs.
package com.bytedance.applog;

public class UriConfig {
    public String a;
    public String b;
    public String c;
    public String[] d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
}
