package com.zenraro.htsound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zenraro.htsound.cache.CacheHelper;
import com.zenraro.htsound.manager.AdsManager;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.ui.activity.SplashActivity;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's side of the tests of reminders, service, feedback and ads: Robolectric keeps static
 * singletons between tests, so each test starts them afresh against its own application, and
 * gives ShadowMediaPlayer the media info a device would have.
 */
final class AppHost {

    private AppHost() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void freshProcess() {
        setStatic(SPUtil.class, "instance", null);
        setStatic(CacheHelper.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        com.umeng.analytics.MobclickAgent.events().clear();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        NotifiUtil notifiUtil = NotifiUtil.getInstance();
        set(notifiUtil, "notificationManager", app().getSystemService(Context.NOTIFICATION_SERVICE));
        set(notifiUtil, "clickReceiver", null);
        set(notifiUtil, "notification", null);
        set(notifiUtil, "remoteViews", null);
        AdsManager ads = AdsManager.getInstance();
        set(ads, "videoLoaded", false);
        set(ads, "nativeLoading", false);
        set(ads, "rewardVideoAd", null);
        PlayController.getInstance().stopAll();
        PlayController.getInstance().clearSelected();
        set(PlayController.getInstance(), "cache", CacheHelper.getInstance(app()));
    }

    /** Starts the launcher, lets it load the catalogues and runs past the splash to home. */
    static ActivityController<? extends Activity> startHome() {
        LocalSettings.setFirstOpen(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> PlayController.getInstance().getMusicItems() != null
                && get(PlayController.getInstance(), "musicTracks") != null, 5000);
        run(1200);
        Intent home = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(home), home).setup();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the last click started. */
    static <T extends Activity> ActivityController<T> openStarted(Class<T> screen) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Runs the main looper for ms, letting background work land in between. */
    static void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (in real time) until the condition holds, or fails after ms. */
    static void waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + ms + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object target, String name) {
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

    static NotificationManager notificationManager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
