/*
 * Lazily builds one shared ApiServiceFactory using double-checked locking on the class; preload
 * forces creation early.
 */
package app.client;

import app.callback.ApiServiceFactory;

/**
 * 懒加载单例持有者。
 */
public abstract class ApiClientHolder {

    /**
     * volatile lets threads that skip the lock see a fully constructed instance.
     */
    public static volatile ApiServiceFactory sClient = null;

    public static ApiServiceFactory getClient() {
        if (sClient == null) {
            synchronized (ApiClientHolder.class) {
                if (sClient == null) {
                    sClient = new ApiServiceFactory(6);
                }
            }
        }
        return sClient;
    }

    /** 提前创建单例实例。 */
    public static void preload() { getClient(); }
}
