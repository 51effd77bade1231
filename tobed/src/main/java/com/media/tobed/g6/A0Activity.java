/*
 * Sets one layout as its screen and holds standalone helpers: greeting printers, empty counting
 * loops, clock comparisons, a date getter and methods that throw a wrapped exception. No helper
 * reads or writes a field, so they can run in any order on any instance.
 */
package com.media.tobed.g6;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class A0Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing in this class looks up views from the inflated layout afterward.
        setContentView(R.layout.gobed_com_media_tobed_g6_activity_a0);
    }

    /**
     * Prints Hello on its own line whatever names holds, even when it is null or empty.
     */
    public static void printGreeting1(String[] names) {
        System.out.println("Hello");
    }

    public static void printGreeting2(String[] names) {
        System.out.println("Hello");
    }

    public static void printGreeting3(String[] names) {
        System.out.println("Hello");
    }

    public static void printGreeting4(String[] names) {
        System.out.println("Hello");
    }

    public static void printGreeting5(String[] names) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date on each call, holding the wall-clock time to the millisecond at the
     * moment of the call.
     */
    Date currentDate() {
        Date now = new Date();
        return now;
    }

    /**
     * Runs ten empty iterations, with x going from 0 through 9, and returns with no output or
     * state change.
     */
    void spinLoop1() {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Each test reads the clock again, so the branches can disagree: with timeA at 1000, the first
     * check may read 1000 (not less) and the second 1001, which prints the forward message.
     */
    void reportClockDirection1() {
        long timeA = System.currentTimeMillis();
        // Reached only if the wall clock is set backward between reads, since currentTimeMillis
        // follows system time rather than a monotonic counter.
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws: the checked Exception becomes the cause of an unchecked RuntimeException, so
     * callers need no throws clause yet can still read the original through getCause().
     */
    void throwWrappedFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop2() {
        for (int x = 0; x < 10; x++) {
        }
    }

    void reportClockDirection2() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop3() {
        for (int x = 0; x < 10; x++) {
        }
    }

    void spinLoop4() {
        for (int x = 0; x < 10; x++) {
        }
    }

    void reportClockDirection3() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop5() {
        for (int x = 0; x < 10; x++) {
        }
    }

    void reportClockDirection4() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The wrapper's own message is the cause's toString, so it reads java.lang.Exception: Failed.
     */
    void throwWrappedFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
