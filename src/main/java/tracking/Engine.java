package tracking;

/** The tracking engine's settings and the process it runs in. */
public final class Engine {
    public Config config;
    public ProcessInfo process;

    public static final class Config {
        public String appId;
    }

    public static final class ProcessInfo {
        public boolean mainProcess;

        public boolean isMainProcess() {
            return mainProcess;
        }
    }
}
