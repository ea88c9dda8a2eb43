// Stand-in for the Alibaba network SDK's (anet) CookieMonitorStat: a record of a missing cookie.
package anet.channel.statist;

public class CookieMonitorStat extends StatObject {
    public final String url;
    public String cookieName;
    public String cookieText;
    public String setCookie;
    public int missType;

    public CookieMonitorStat(String url) {
        this.url = url;
    }
}
