// Stand-in for the Alibaba network SDK's (anet) AppMonitor: keeps committed records in memory
// instead of uploading them.
package anet.channel.appmonitor;

import anet.channel.statist.StatObject;

import java.util.ArrayList;
import java.util.List;

public final class AppMonitor {

    private static final AppMonitor INSTANCE = new AppMonitor();

    private final List<StatObject> committed = new ArrayList<>();

    private AppMonitor() {
    }

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void commitStat(StatObject stat) {
        committed.add(stat);
    }
}
