/*
 * Helpers for the Robolectric tests of this app. Every test should call freshProcess first, which
 * clears the player, preferences and event-bus singletons and sets the media player and volume
 * defaults. startApp then drives the launcher through the splash to the first real screen. The
 * timing helpers (run, waitFor) step the shadowed main looper in 100 ms slices and sleep briefly
 * in real time, so that work on other threads (downloads, a local server) can post results back
 * between slices. The lookup helpers find pages, views and list rows and throw AssertionError when
 * something is absent, so a test fails where the UI differs rather than later on a null.
 */
package com.media.tobed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.activity.SplashActivity;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.tools.SleepFileUtil;
import com.media.tobed.tools.UserConfigs;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's side of the tobed tests: a fresh player and event bus per test (Robolectric keeps
 * static singletons between tests), media info for ShadowMediaPlayer, starts through the splash.
 */
public final class TobedTestSupport {

    private TobedTestSupport() {
    }

    /**
     * Each static singleton is set to null so the next getInstance call builds a new one. Setting
     * EventBus.defaultInstance to null also drops subscribers registered by earlier tests. Must
     * run before anything in the test touches these singletons.
     */
    public static void freshProcess() {
        setStatic(PlayerManager.class, "instance", null);
        setStatic(com.media.tobed.tools.SleepShareprefTool.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // ButterKnife ignores clicks until a posted runnable re-enables them; a runnable dropped
        // at the end of an earlier test would leave them off
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Every data source reports a 60 000 ms duration and a zero preparation delay, so prepare
        // finishes without looper time and position or length checks have a fixed duration to work
        // against.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // the device's media volume at a usual level
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
    }

    /**
     * The field is looked up on the given class only, not its superclasses. A missing or
     * inaccessible field becomes an AssertionError, so a renamed singleton fails loudly instead of
     * leaking state into the next test.
     */
    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for ms, letting background (io) work land in between. */
    public static void run(long ms) {
        // Steps through ms in 100 ms slices, rounding up. For example, run(250) idles at t = 0,
        // 100 and 200, which is 300 ms of looper time; run(0) does only the final idle. The 5 ms
        // real sleep per slice lets other threads deliver their posts.
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        // Drains whatever is due at the final clock time, including tasks posted during the last
        // sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper and lets real time pass (downloads, the server, the service's watcher
     * thread) until the condition holds, for about 15 s at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Each round advances the looper 100 ms and waits about 105 ms of real time. 150 rounds
        // gives roughly 15 s of each before the AssertionError below.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            run(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The page (fragment, nested ones included) of this type shown by the activity. */
    public static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
        F found = page(activity.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no page " + type.getSimpleName());
        }
        return found;
    }

    /**
     * Depth-first search in getFragments order. A fragment is checked before its children, so the
     * first match found wins; null means no fragment anywhere in the tree matches.
     */
    private static <F extends Fragment> F page(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            F child = page(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * A server that is down: the port takes connections and drops them at once, until the
     * returned socket is closed.
     */
    public static ServerSocket serverDown(int port) throws IOException {
        // Bound to loopback with a backlog of 50. The port must be free, so the tests stop
        // StubServer before calling this.
        ServerSocket down = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread dropper = new Thread(() -> {
            try {
                while (true) {
                    // Accepts each connection and closes it at once. Closing the returned socket
                    // makes accept throw, which ends the loop.
                    down.accept().close();
                }
            } catch (IOException closed) {
                // test over
            }
        });
        // A daemon thread, so a test that never closes the socket does not keep the JVM alive.
        dropper.setDaemon(true);
        dropper.start();
        return down;
    }

    /** Starts the launcher and runs past the splash; returns the page it opened. */
    public static Activity startApp(boolean firstOpen) {
        // Set before the splash is built, so this start sees the chosen first-open state.
        UserConfigs.setFirstOpen(firstOpen);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits for the catalogues, then gives the splash 1.2 s of looper time, before expecting
        // it to have started the next activity.
        waitForCatalogues();
        run(1200);
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("splash opened nothing");
        }
        return startIntent(next);
    }

    public static void waitForCatalogues() {
        // Polls up to 100 × 100 ms of looper time until the sleep items, hypnosis items and sleep
        // tracks are all non-empty. Unlike waitFor it does not throw when time runs out; a later
        // assertion fails instead.
        PlayerManager pm = PlayerManager.getInstance();
        for (int i = 0; i < 100 && (pm.getSleepItems().isEmpty() || pm.getHypnosisItems().isEmpty()
                || pm.getSleepTracks().isEmpty()); i++) {
            run(100);
        }
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A startIntent(Intent intent) {
        try {
            // The class comes from the intent's explicit component. The intent is passed on so the
            // new activity receives its extras.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            A activity = (A) Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last. */
    public static <A extends Activity> A startNext() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing started");
        }
        return startIntent(next);
    }

    /** Puts a sound file where downloads go, as if it had been downloaded. */
    public static void downloaded(String soundName) {
        // Writes a single zero byte at the path the app downloads this sound to, creating the
        // parent directories first, so the app sees the file as present.
        File file = SleepFileUtil.getSoundFile(soundName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0});
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view as a user would, then lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id that is not inside a page of a pager (the activity's own). */
    public static View ownView(Activity activity, int id) {
        View found = ownView(activity.getWindow().getDecorView(), id);
        if (found == null) {
            throw new AssertionError("no view " + id);
        }
        return found;
    }

    /**
     * Depth-first. The id check comes before the ViewPager check, so a pager that has the id
     * itself is still returned, but nothing inside a pager is searched.
     */
    private static View ownView(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof androidx.viewpager.widget.ViewPager || !(view instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = ownView(group.getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row at an adapter position of a list, as a user would. */
    public static void tapRow(RecyclerView list, int position) {
        // A RecyclerView creates view holders only after layout, so the list is laid out at 1080 ×
        // 1200. Rows that do not fit in that height have no holder and end in the AssertionError
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        holder.itemView.performClick();
        // Runs what the row's click posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
