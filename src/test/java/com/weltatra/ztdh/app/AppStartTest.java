package com.weltatra.ztdh.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithTheAppsResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.weltatra.ztdh.app", app.getPackageName());
        assertEquals("ZTDH", app.getString(R.string.app_name));
    }
}
