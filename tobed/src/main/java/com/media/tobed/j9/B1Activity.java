/*
 * An Android activity that inflates its layout in onCreate and also holds helpers that run
 * independently of each other. Those helpers print a fixed line, test successive wall-clock
 * readings, build Date objects, throw a RuntimeException around a checked exception, or loop
 * without work. Without fields there is no shared state, and onCreate invokes none of the helpers.
 */
package com.media.tobed.j9;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class B1Activity extends Activity {
    /**
     * Writes the same fixed text to standard output on every call, whatever argv holds, including
     * null.
     */
    public static void printHello(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * then is read once, but each test takes a new reading. If the wall clock is set back between
     * reads, the less-than branch is taken. If the reading is still then, say 2000 and 2000, the
     * equality branch is taken. Otherwise the clock moved forward.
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
     * Each call allocates a fresh Date captured at call time, to millisecond precision.
     */
    Date createTimestamp() {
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
     * The catch always executes, because the try block unconditionally throws. Rethrowing as a
     * RuntimeException lets the failure escape without a throws clause, with the "Failed"
     * exception kept as the cause.
     */
    void failWithError() {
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

    Date createTimestampTwo() {
        Date date = new Date();
        return date;
    }

    Date createTimestampThree() {
        Date date = new Date();
        return date;
    }

    void failWithErrorTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithErrorThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    /**
     * Calls super.onCreate as required by the framework, then sets the view hierarchy from this
     * activity's layout resource.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_j9_activity_b1);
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
     * The loop body is empty, so the only work is incrementing k from 0 to 10.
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
