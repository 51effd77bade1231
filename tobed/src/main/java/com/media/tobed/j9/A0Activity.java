/*
 * An Android activity whose onCreate only restores superclass state and inflates its layout. Its
 * remaining methods are independent helpers that print fixed text, build Date objects, compare
 * wall-clock readings, throw a wrapped exception or spin an empty loop. There are no fields, so
 * the helpers share nothing, and the activity lifecycle calls none of them.
 */
package com.media.tobed.j9;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class A0Activity extends Activity {
    public static void printHello(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * Creates a new Date set to the current time in milliseconds; every call yields a distinct
     * object.
     */
    Date createTimestamp() {
        Date date = new Date();
        return date;
    }

    Date createTimestampTwo() {
        Date date = new Date();
        return date;
    }

    /**
     * The clock is sampled again for each test, so the three branches reflect how the clock moved
     * across several reads. A backward wall-clock change gives the first message. A reading
     * unchanged within the same millisecond gives the second. Any forward movement gives the
     * third.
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

    Date createTimestampThree() {
        Date date = new Date();
        return date;
    }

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
     * The method cannot return normally. It throws a checked "Failed" exception, catches it, and
     * rethrows it as the cause of an unchecked RuntimeException.
     */
    void failWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithErrorTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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
     * The superclass call is mandatory in onCreate. savedInstanceState may be null and is handed
     * on without being inspected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_j9_activity_a0);
    }

    public static void printHelloThree(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloFour(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * Ten empty iterations with no side effect.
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

    void spinIdleFive() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void spinIdleSix() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void spinIdleSeven() {
        for (int k = 0; k < 10; k++) {
        }
    }
}
