/*
 * Shared test helpers that return the app to a new-install state before each test and then drive
 * it as a user would. freshProcess clears stored preferences and cached files, raises the media
 * volume, nulls or refills the app's static singletons, and points the app's static main-thread
 * handlers and Rx's main scheduler at the current main looper; it must run before anything starts
 * an activity. The other helpers start the app through the splash, start recorded intents, click
 * and tap rows, find fragments, and run the paused main looper in 100 ms steps with short real
 * sleeps so background threads can post their results.
 */
package com.zenraro.htsound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenraro.htsound.R;
import com.zenraro.htsound.cache.CacheHelper;
import com.zenraro.htsound.manager.AdsManager;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.ui.activity.SplashActivity;
import com.zenraro.htsound.utils.AsyncTool;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.SPUtil;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The host's side of the htsound tests: the app's process-wide singletons made anew per test
 * (Robolectric keeps statics between tests), media info for ShadowMediaPlayer, starts through
 * the splash.
 */
public final class HtsoundTestSupport {

    private HtsoundTestSupport() {
    }

    public static void freshProcess() {
        // Leftover icon threads are ended first so their posts do not land in the state set up
        // below.
        endLeftoverAnimations();
        // a new install: no settings, no cache, the media volume up
        app().getSharedPreferences("main_preference", 0).edit().clear().commit();
        // listFiles gives null when the directory does not exist yet, as before any caching; only
        // the files directly inside are deleted.
        File[] cached = new File(app().getCacheDir(), "CacheHelper").listFiles();
        if (cached != null) {
            for (File file : cached) {
                file.delete();
            }
        }
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Flag 0: the volume changes without any volume UI or sound.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // Nulled so none of the previous test's EventBus, SPUtil or CacheHelper instances stays
        // reachable through these fields.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(SPUtil.class, "instance", null);
        setStatic(CacheHelper.class, "instance", null);
        // Glide's global instance is torn down so each test gets a new one.
        Glide.tearDown();
        // sounds loop: a day-long file keeps the looping out of the minutes the tests run
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(24 * 3600_000, 0));
        // handlers the app keeps in statics follow this test's main looper
        setStatic(AsyncTool.class, "mainLooper", Looper.getMainLooper());
        setStatic(AsyncTool.class, "mainHandler", new Handler(Looper.getMainLooper()));
        // Rx main-thread work goes to this test's main looper, so idling that looper runs it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // These singletons are refilled in place rather than replaced; see renew.
        renew(PlayController.class, "InstanceHolder", "INSTANCE");
        renew(AdsManager.class, "InstanceHolder", "INSTANCE");
        renew(NotifiUtil.class, "NotifiUtilHolder", "INSTANCE");
    }

    /**
     * The playing icon's animation thread runs while its view is in a window and keeps posting to
     * the main looper; earlier tests' screens are never destroyed, so their threads are ended here
     * (as a detach does) so they do not flood this one.
     */
    private static void endLeftoverAnimations() {
        for (Thread thread : animationThreads()) {
            thread.interrupt();
        }
    }

    /** The live animation threads of playing icons. */
    public static java.util.List<Thread> animationThreads() {
        java.util.List<Thread> threads = new java.util.ArrayList<>();
        // Scans every live thread's stack for a frame of VoisePlayingIcon's AnimationRunnable; the
        // break adds a thread once even if several frames match.
        for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : entry.getValue()) {
                if (frame.getClassName().endsWith("VoisePlayingIcon$AnimationRunnable")) {
                    threads.add(entry.getKey());
                    break;
                }
            }
        }
        return threads;
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            // set(null, ...) addresses the static field; a missing name or a field that refuses
            // the value turns into a test failure.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Gives a holder's singleton the state of a new instance, field by field (the instance itself
     * stays: the JIT may have folded the static final that holds it).
     */
    private static void renew(Class<?> cls, String holderName, String fieldName) {
        try {
            // Needs a no-argument constructor, private allowed; building one gives fields holding
            // the class's own start values.
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object fresh = constructor.newInstance();
            // For example, PlayController with InstanceHolder and INSTANCE reads
            // PlayController$InstanceHolder.INSTANCE.
            Field holderField = Class.forName(cls.getName() + "$" + holderName).getDeclaredField(fieldName);
            holderField.setAccessible(true);
            Object live = holderField.get(null);
            // Copies every instance field declared on the class and its superclasses up to Object;
            // static fields are skipped because they are not per instance.
            for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(fresh);
                    // listeners made with the instance belong to it: the live one keeps its own
                    if (value != null && value.getClass().getEnclosingClass() == cls) {
                        continue;
                    }
                    // Fields that are null on the fresh object are copied too, so state left by an
                    // earlier test is cleared.
                    field.set(live, value);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for ms, letting background (io) work land in between. */
    public static void run(long ms) {
        // Each step idles 100 ms of looper time and then sleeps 5 ms of real time; ms = 250 runs
        // steps at t = 0, 100 and 200, so 300 ms in all, and ms = 0 runs only the final idle.
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        // Runs whatever is due now after the last step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) for the splash's background loads to reach the player. */
    public static void waitForCatalogues() {
        PlayController pc = PlayController.getInstance();
        // At most 100 rounds of run(100), about 10 s of looper time; when the rounds run out it
        // returns without failing.
        for (int i = 0; i < 100; i++) {
            try {
                if (pc.getMusicItems() != null && !pc.getMusicTracks().isEmpty()) {
                    return;
                }
            } catch (NullPointerException notYet) {
                // getMusicTracks throws until the presets are in
            }
            run(100);
        }
    }

    /** Starts the launcher and runs past the splash; returns the page it opened. */
    public static Activity startApp(boolean firstOpen) {
        // A first open also means the policy has not been shown; otherwise both flags describe a
        // returning user.
        LocalSettings.setFirstOpen(firstOpen);
        LocalSettings.setHasShowPolicy(!firstOpen);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForCatalogues();
        run(1200);
        return startNext();
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A startIntent(Intent intent) {
        try {
            // The unchecked casts mean a class that is not an Activity, or a mismatched A,
            // surfaces as a ClassCastException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            A activity = (A) Robolectric.buildActivity(cls, intent).setup().get();
            // Idles after setup so work posted during the start has run before the caller checks.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last, started. */
    public static <A extends Activity> A startNext() {
        // Each call takes the recorded start off the list, so two calls see two different starts.
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing started");
        }
        return startIntent(next);
    }

    /** The class of the activity the app started last (not started). */
    public static String nextStarted() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // An implicit intent has no component, so its action is returned instead.
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /**
     * Taps a view as a user would. ButterKnife's click debounce is re-armed first: its re-enable
     * runs on the main looper, which the host resets between tests.
     */
    public static void click(View view) {
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        // Idles so the work the click posted runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of a type among those of an activity and their children. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        F found = find(activity.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        // Depth-first: each fragment is matched before its children, and the first match in
        // manager order wins.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
            F child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Runs the looper until the player is playing (bounded). */
    public static void waitPlaying() {
        // Up to 50 rounds of 100 ms, then 200 ms more whether or not playback started; this method
        // never fails by itself.
        for (int i = 0; i < 50 && !PlayController.getInstance().isPlaying(); i++) {
            run(100);
        }
        run(200);
    }

    /** Lays a list out and taps the row at an adapter position, as a user would. */
    public static void tapRow(RecyclerView list, int position) {
        // Laid out before and after scrolling so the target row is bound and has a holder.
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        // rows whose card takes the tap (the home list) are tapped on the card
        View card = holder.itemView.findViewById(R.id.container_content);
        click(card != null && card.hasOnClickListeners() ? card : holder.itemView);
    }

    public static void layout(View view) {
        // An exact 1080 x 4000 size, so rows are bound as on a tall screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
