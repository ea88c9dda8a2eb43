package com.weltatra.ztdh.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.activity.HomeActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.FragmentMineBinding;
import com.weltatra.ztdh.app.fragment.MineFragment;

import backend.BackendServer;
import common.PageIdResolver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared by the "mine" tab's job tests: the backend stand-in, the looper and the ways a user gets in. */
public abstract class MineTestSupport {
    static BackendServer backend;
    private static PrintStream console;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
        backend = BackendServer.start(0).useForApp();
    }

    @AfterClass
    public static void stopBackend() {
        // The repository outlives a test class; later classes start without this class's user.
        RepositoryHolder.repository.userInfo = null;
        ApiFactory.apiHeaderToken = "";
        backend.stop();
        System.setOut(console);
    }

    @Before
    public void noSession() {
        ApiFactory.apiHeaderToken = "";
    }

    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run while OkHttp answers on its threads, until done or 15 s have passed. */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle(800);
        return controller.get();
    }

    /** Screens left open would keep answering the event bus in later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** Opens the screen the app last started, waiting until that is the expected one. */
    static <T extends Activity> T openNext(Class<T> type) throws InterruptedException {
        until(() -> started(type));
        Intent intent = next();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return open(type, intent);
    }

    /** Whether the screen the app last started, not yet taken by the test, is the given one. */
    static boolean started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent != null && type.getName().equals(intent.getComponent().getClassName());
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextScreen() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void signIn(String token) {
        PageIdResolver.saveToken(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), token);
    }

    static String storedToken() {
        return PageIdResolver.getToken(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    }

    /** The home screen with its "mine" tab tapped, once the tab shows the user the backend sent. */
    static FragmentMineBinding openMineTab() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.tabViews.get(home.findTab("我的")).performClick();
        MineFragment mine = (MineFragment) home.tabs.get(home.currentPosition).fragment;
        until(() -> mine.userInfo != null);
        return mine.binding;
    }

    /** The last SMS code the backend stand-in printed for the phone, as the user reads it. */
    static String printedSmsCode(String phone) {
        String text;
        synchronized (printed) {
            text = printed.toString();
        }
        Matcher matcher = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(text);
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
