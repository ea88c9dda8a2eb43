package com.weltatra.ztdh.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host: Robolectric has no entry point outside JUnit, so this starts the backend
 * stand-in on a free port of this machine and runs the app from its launcher activity (or from -Dactivity=class with -Dextras=key=value,...), follows the screens
 * it opens, taps the views named by -Dtap=id,... (resource id names or shown texts) in order as they appear,
 * lets the main looper run until the network answers are in, prints the texts the last
 * screen shows and writes it to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0).useForApp();
        System.out.println("== backend stand-in: " + backend.baseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = launchIntent();
        ArrayDeque<String> taps = new ArrayDeque<>();
        for (String name : System.getProperty("tap", "").split(",")) {
            if (!name.isEmpty()) {
                taps.add(name);
            }
        }
        Activity activity = null;
        for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== screen: " + type.getName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            runLooper(Long.getLong("wait", 4000));
            tapInOrder(activity, taps, backend);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null && "launcher".equals(taps.peek())) {
                // The user opens the app again from its icon.
                System.out.println("== tap: " + taps.poll());
                intent = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            }
            if (intent != null && intent.getComponent() == null) {
                Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("== started: " + intent.toUri(0) + (chosen == null ? "" : " of " + chosen.toUri(0)));
                intent = null;
            }
        }
        if (activity == null) {
            return;
        }
        List<Window> windows = new ArrayList<>();
        windows.add(activity.getWindow());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ownerOf(dialog) == activity) {
                windows.add(dialog.getWindow());
            }
        }
        for (Window window : windows) {
            printTexts(window.getDecorView());
        }
        writeScreenshot(windows, new File("target/screen.png"));
    }

    /** The activity a dialog was made for, so that dialogs left open on earlier screens stay out. */
    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static Intent launchIntent() {
        String activity = System.getProperty("activity", "");
        Intent intent;
        if (activity.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
        }
        for (String pair : System.getProperty("extras", "").split(",(?=\\w+=)")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /**
     * Taps the views whose resource id names (or texts) lead the queue, while they are on this screen
     * or on a dialog or popup window over it, the topmost first. A tap is a finger's touch at the view's
     * middle, given to its window's root, so that a layer lying over the view takes it instead.
     */
    private static void tapInOrder(Activity activity, ArrayDeque<String> taps, BackendServer backend) throws InterruptedException {
        while (!taps.isEmpty()) {
            String[] typed = taps.peek().split("=", 2);
            int id = activity.getResources().getIdentifier(typed[0], "id", activity.getPackageName());
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            View view = null;
            View root = null;
            for (int i = windows.size() - 1; view == null && i >= Math.max(0, windows.indexOf(activity.getWindow().getDecorView())); i--) {
                View found = id == 0 ? withText(windows.get(i), taps.peek()) : windows.get(i).findViewById(id);
                view = found != null && found.isShown() ? found : null;
                root = windows.get(i);
            }
            if (view == null) {
                return;
            }
            System.out.println("== tap: " + taps.poll());
            if (typed.length == 2) {
                // The user types into the field; "sms:<phone>" is the code the backend texted to that phone.
                ((TextView) view).setText(typed[1].startsWith("sms:") ? backend.state.lastSmsCode(typed[1].substring(4)) : typed[1]);
                runLooper(Long.getLong("wait", 4000));
                continue;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            long time = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent touch = MotionEvent.obtain(time, time, action,
                        at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
                root.dispatchTouchEvent(touch);
                touch.recycle();
            }
            runLooper(Long.getLong("wait", 4000));
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                return; // the next screen covers this one
            }
        }
    }

    /** The clickable view that shows text (a shown TextView or the nearest clickable parent of one). */
    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void runLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The clock moves with the wait, as media players' own threads need.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Composes the windows as a device does, each drawn by the hardware renderer (PixelCopy): a software
     * canvas would draw a player's TextureView through an opaque, empty drawing cache that clears what is under it.
     */
    private static void writeScreenshot(List<Window> windows, File file) throws Exception {
        View root = windows.get(0).getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth() > 0 ? root.getWidth() : 1080, root.getHeight() > 0 ? root.getHeight() : 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (Window window : windows) {
            View view = window.getDecorView();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                continue;
            }
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(window.getAttributes().dimAmount, 0, 0, 0));
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            PixelCopy.request(window, bitmap, result -> { }, new Handler(Looper.getMainLooper()));
            shadowOf(Looper.getMainLooper()).idle();
            Rect frame = new Rect();
            Gravity.apply(window.getAttributes().gravity, view.getWidth(), view.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()), frame);
            canvas.drawBitmap(bitmap, frame.left, frame.top, null);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
