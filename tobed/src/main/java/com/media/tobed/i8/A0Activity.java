/*
 * An Android activity whose only lifecycle work is inflating its own layout in onCreate. The other
 * methods are standalone helpers that print fixed text, sample the wall clock, build Date objects,
 * throw a wrapped exception or run an empty loop. No helper touches instance state, and onCreate
 * calls none of them, so they can be called in any order.
 */
package com.media.tobed.i8;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class A0Activity extends Activity {
    /**
     * Prints a fixed line to standard output and ignores argv, so a null array is accepted.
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

    public static void printHelloFour(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * Each comparison takes a fresh clock reading, so the equality test uses a second reading
     * rather than the first one tested. currentTimeMillis follows the wall clock, which can be set
     * back, so the first branch is reachable. If then is 1000 and the next reading is still 1000,
     * the second branch runs.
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
     * Each call allocates a new Date holding the current time to the millisecond.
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
     * Always ends by throwing. The checked Exception is wrapped in a RuntimeException, so callers
     * need no throws clause and getCause() returns the original.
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
     * The framework requires the super call. savedInstanceState is null on a fresh start and is
     * passed through unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_i8_activity_a0);
    }

    public static void printHelloSix(String argv[]) {
        System.out.println("Hello");
    }

    void failWithErrorThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createTimestampFour() {
        Date date = new Date();
        return date;
    }

    Date createTimestampFive() {
        Date date = new Date();
        return date;
    }

    void failWithErrorFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloSeven(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * The body is empty, so the loop's only effect is counting k from 0 to 9.
     */
    void spinIdle() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void spinIdleTwo() {
        for (int k = 0; k < 10; k++) {
        }
    }
}
