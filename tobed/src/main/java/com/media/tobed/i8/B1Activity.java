/*
 * An Android activity that sets its own layout in onCreate and otherwise holds independent helper
 * methods. These helpers print fixed text, compare successive wall-clock readings, create Date
 * objects, throw a wrapped exception or run an empty ten-step loop. No fields exist, so no state
 * is shared between the helpers, and the activity lifecycle invokes none of them.
 */
package com.media.tobed.i8;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class B1Activity extends Activity {
    /**
     * The argv parameter is never read, and output always goes to System.out.
     */
    public static void printHello(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * Up to three separate clock reads happen here: one to set then, one for the less-than test
     * and, if that fails, one for the equality test. A backward wall-clock adjustment between the
     * first two reads selects the first message. Two reads that land in the same millisecond
     * select the second.
     */
    void checkClockSkew() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Follows the same steps as checkClockSkew, so the chosen message depends only on how the
     * clock moved between reads.
     */
    void checkClockSkewTwo() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a separate Date for each call, so callers can modify the result without affecting
     * other callers.
     */
    Date createTimestamp() {
        Date date = new Date();
        return date;
    }

    void checkClockSkewThree() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The try block always throws, so the catch always runs and the method never returns normally.
     * The RuntimeException carries the "Failed" exception as its cause.
     */
    void failWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createTimestampTwo() {
        Date date = new Date();
        return date;
    }

    void checkClockSkewFour() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkewFive() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkewSix() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithErrorTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls super.onCreate first, as the framework requires, then inflates this activity's own
     * layout resource. No other setup happens here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_i8_activity_b1);
    }

    public static void printHelloFour(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloSix(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * Runs ten empty iterations and has no result or side effect.
     */
    void spinIdle() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void spinIdleTwo() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void spinIdleThree() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void spinIdleFour() {
        for (int k = 0; k < 10; k++) {
        }
    }
}
