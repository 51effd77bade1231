/*
 * Starts the app from its launcher intent and follows the activities it opens by itself, up to
 * five, until none is pending. It then prints the class and visible texts of the last activity and
 * of any dialog still showing. Finally it draws that window, with the dialog centred over a dimmed
 * backdrop, into a PNG beside the resource package. Native graphics mode makes the drawing produce
 * real pixels.
 */
package com.zenraro.htsound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Starts htsound as a user would: the manifest's Application and its launcher activity, the main
 * looper run past the splash. Prints the screen shown and writes start-htsound.png into the build
 * folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {

    @Test
    public void start() throws Exception {
        HtsoundTestSupport.freshProcess();
        Intent launch = HtsoundTestSupport.app().getPackageManager()
                .getLaunchIntentForPackage(HtsoundTestSupport.app().getPackageName());
        Activity shown = HtsoundTestSupport.startIntent(launch);
        HtsoundTestSupport.waitForCatalogues();
        // follow the pages the app opens by itself (the splash moves on after 1 s)
        for (int i = 0; i < 5; i++) {
            HtsoundTestSupport.run(1500);
            Intent next = shadowOf(HtsoundTestSupport.app()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            shown = HtsoundTestSupport.startIntent(next);
        }
        // Runs whatever is still queued on the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that has already been dismissed, hence the isShowing
        // check.
        boolean dialogShown = dialog != null && dialog.isShowing();
        System.out.println("Screen: " + shown.getClass().getName());
        System.out.println("Texts: " + texts(shown.getWindow().getDecorView()));
        if (dialogShown) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            System.out.println("Dialog texts: " + texts(dialog.getWindow().getDecorView()));
        }

        View decor = shown.getWindow().getDecorView();
        // Bitmap.createBitmap rejects zero sizes, and an unmeasured decor view reports 0, so both
        // sides are clamped to at least 1.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled black first so transparent areas of the window come out black rather than empty.
        canvas.drawColor(Color.BLACK);
        decor.draw(canvas);
        if (dialogShown) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // Translucent black over the whole screen dims the activity beneath the dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog; a 1080-wide screen with an 800-wide dialog gives an offset of
            // 140. The save and restore pair undoes the shift.
            canvas.translate((width - dialogDecor.getWidth()) / 2f, (height - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        File out = new File(buildDir(), "start-htsound.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    /** The build folder: where the build put the resource package Robolectric reads. */
    private static File buildDir() throws Exception {
        // Reads the test configuration from the classpath; android_resource_apk gives the path of
        // the resource package, and its parent folder is returned.
        Properties config = new Properties();
        try (InputStream in = StartAppRun.class.getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }

    private static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        collect(view, result);
        return result;
    }

    /**
     * Prunes hidden subtrees, since isShown is false when the view or any ancestor is not visible.
     * Keeps only trimmed, non-empty texts, and unlike a leaf-only walk it still descends into
     * TextView subclasses that are also ViewGroups.
     */
    private static void collect(View view, List<String> result) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                result.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), result);
            }
        }
    }
}
