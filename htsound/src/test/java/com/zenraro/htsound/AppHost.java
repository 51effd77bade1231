/*
 * Thin layer over HtsoundTestSupport for tests that wait on work outside the paused main looper.
 * It starts the app through the splash and keeps home's controller, opens whatever a click
 * started, polls a condition while draining the main looper between real sleeps, and reads private
 * fields by reflection. freshProcess must run before startHome in each test, because it also
 * empties the analytics agent's recorded events so one test's events never carry into the next.
 */
package com.zenraro.htsound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.zenraro.htsound.ui.activity.SplashActivity;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.view.VoisePlayingIcon;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the reminder, service, feedback and ad tests add to HtsoundTestSupport: home kept as a
 * controller (to send the app to the background), waits on real-time work (the service's watcher
 * thread, the stand-in server), toasts, and the Umeng stand-in's events cleared per test.
 */
final class AppHost {

    private AppHost() {
    }

    static Application app() {
        return HtsoundTestSupport.app();
    }

    /**
     * Resets the shared singletons first, then empties the analytics agent's event list, so a
     * test's event checks start from an empty list.
     */
    static void freshProcess() {
        HtsoundTestSupport.freshProcess();
        MobclickAgent.events().clear();
    }

    /** Starts the launcher, lets it load the catalogues and runs past the splash to home. */
    static ActivityController<? extends Activity> startHome() {
        // Not a first open and the policy already shown, so the splash takes the path that leads
        // on to home.
        LocalSettings.setFirstOpen(false);
        LocalSettings.setHasShowPolicy(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash's catalogue loads must land first; then 1200 ms of looper time let the splash
        // finish and record its next start.
        HtsoundTestSupport.waitForCatalogues();
        run(1200);
        // The recorded start is replayed through a controller, so the caller keeps a handle that
        // can move home through its lifecycle, such as to the background.
        Intent home = shadowOf(app()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(home.getComponent().getClassName())
                    .asSubclass(Activity.class), home).setup();
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the last click started. */
    static <T extends Activity> ActivityController<T> openStarted(Class<T> screen) {
        // Takes the next recorded start off the list; it must be exactly the expected screen,
        // otherwise the failure names what started instead, or null when nothing did.
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup();
    }

    static void run(long ms) {
        HtsoundTestSupport.run(ms);
    }

    /** Runs the main looper (in real time) until the condition holds, or fails after ms. */
    static void waitFor(BooleanSupplier condition, long ms) {
        // The deadline is wall-clock time and is checked only after a failed check, so a condition
        // already true returns at once even with ms of 0.
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + ms + " ms");
            }
            // Each round drains the main looper and then sleeps 20 ms so other threads can post;
            // the idle after the loop runs whatever the met condition left queued.
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastToast() {
        // Pending posts are run first so the latest toast is the one the last action raised.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is restored instead of lost; the sleep simply ends early.
            Thread.currentThread().interrupt();
        }
    }

    /** A private field of the app's code, read where no view shows it (e.g. the alarm player). */
    @SuppressWarnings("unchecked")
    static <T> T get(Object target, String name) {
        // Walks from the runtime class up through its superclasses, so a field declared in a
        // parent is found; the first class declaring the name wins, and a wrong T shows up as a
        // ClassCastException at the caller.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Stops the bar animations of a screen's playing icons: their threads never end and would
     * keep feeding the main looper of the tests that follow.
     */
    static void stopPlayingIcons(Activity activity) {
        stopPlayingIcons(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first over the view tree; a VoisePlayingIcon is stopped and its own children, if any,
     * are not visited.
     */
    private static void stopPlayingIcons(View view) {
        if (view instanceof VoisePlayingIcon) {
            ((VoisePlayingIcon) view).stop();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopPlayingIcons(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static NotificationManager notificationManager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
