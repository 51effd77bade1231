/*
 * An activity that shows one layout when created and carries standalone helpers. Some return the
 * current time as a new Date, some compare clock reads and print one of three messages, some
 * always throw, some print a greeting, and some run short counting loops. No helper touches a
 * field, and onCreate calls none of them, so any can be run alone in any order.
 */
package com.media.tobed.m12;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class A0Activity extends Activity {

    /**
     * Each call builds a fresh Date set to the clock time at that moment, so two calls never share
     * an object.
     */
    Date makeDate() {
        return new Date();
    }

    Date makeStamp() {
        return new Date();
    }

    void logClockState() {
        // The clock is read again inside each condition, so the == test compares against a third
        // read. With a start of 1000, a second read of 1000 fails the < test; if the third read is
        // 1001, the forward message prints. The < branch is reached only if the wall clock is set
        // back between reads.
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logClockCheck() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logTimeTravel() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException() {
        try {
            // The checked Exception is caught at once and rethrown inside a RuntimeException, so
            // every call ends in a throw and no throws clause is needed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logTimeFlow() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date makeClock() {
        return new Date();
    }

    void logTimeOrder() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeCalendarDate() {
        return new Date();
    }

    Date makeTime() {
        return new Date();
    }

    void failNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate to be called or the framework throws
        // SuperNotCalledException; the layout is set only after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_m12_activity_a0);
    }

    /**
     * The array is never read, so any argument, null included, just prints Hello.
     */
    public static void sayHello(String Hello[]) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String Hello[]) {
        System.out.println("Hello");
    }

    public static void sayHelloTwice(String Hello[]) {
        System.out.println("Hello");
    }

    void idleLoopOne() {
        // The counter is local and goes from 0 to 10 before the method returns, so nothing outside
        // it changes.
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }

    void idleLoopTwo() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }

    void idleLoopThree() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }

    void idleLoopFour() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }
}
