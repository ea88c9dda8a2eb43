/*
 * Creates the single shared DataRepository at class load and sets its retrofitConfig before
 * publishing it.
 */
package com.weltatra.ztdh.app.base;

public abstract class RepositoryHolder {
    public static final DataRepository repository;

    static {
        DataRepository instance = new DataRepository();
        instance.retrofitConfig = new com.google.android.material.navigation.b(instance, 15);
        repository = instance;
    }
}
