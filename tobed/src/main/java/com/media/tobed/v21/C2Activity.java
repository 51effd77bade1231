/*
 * An activity that inflates its c2 layout in onCreate. Its other methods read no fields and each
 * stands alone: printing a greeting, comparing clock readings, wrapping an exception, returning a
 * new Date or counting to ten with an empty loop.
 */
package com.media.tobed.v21;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class C2Activity extends Activity {
    /**
     * Each call allocates a Date holding the wall-clock time of that moment.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Each of the three tests reads the clock again instead of reusing one second reading, so the
     * outcome can fall through. With 42 saved, reads of 42 and then 43 print the forward message
     * even though the clock first stood still.
     */
    void checkTimeDirection() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowDate() {
        return new Date();
    }

    Date todayDate() {
        return new Date();
    }

    Date clockDate() {
        return new Date();
    }

    /**
     * Always ends in a RuntimeException wrapping a checked Exception with message Failed; the
     * catch rewraps it at once.
     */
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentTime() {
        return new Date();
    }

    void checkTimeAgain() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowTime() {
        return new Date();
    }

    void checkTimeOnce() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * super.onCreate must come first, as the framework checks, before the c2 layout becomes the
     * content view.
     */
    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gobed_com_media_tobed_v21_activity_c2);
    }

    Date todayTime() {
        return new Date();
    }

    /**
     * Prints Hello whatever strArr holds, including null.
     */
    public static void sayHi(String[] strArr) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] strArr) {
        System.out.println("Hello");
    }

    public static void sayWelcome(String[] strArr) {
        System.out.println("Hello");
    }

    public static void sayGreeting(String[] strArr) {
        System.out.println("Hello");
    }

    /**
     * Loops ten times, i from 0 to 9, doing nothing in the body.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countUp() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
