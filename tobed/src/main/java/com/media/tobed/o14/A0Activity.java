/*
 * Android screen that, once created, runs the base Activity setup and then shows the o14 a0
 * layout. The class has no fields, and neither onCreate nor any helper calls another helper. The
 * static helpers write one fixed line each, and the other helpers return a fresh Date, always
 * throw, compare clock reads, or run an empty loop.
 */
package com.media.tobed.o14;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class A0Activity extends Activity {
    public static void sayHelloOne(String[] args) {
        // args is not read; each call writes one fixed line to standard output.
        System.out.println("Hello");
    }

    public static void sayHelloSeven(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateOne() {
        return new Date();
    }

    void throwWrappedOne() {
        try {
            // Wrapping turns the checked Exception into an unchecked RuntimeException, so this
            // method always ends by throwing and has no throws clause.
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void reportClockDrift() {
        // Each test reads the clock again. For example, start 500, second read 500 and third read
        // 500 prints the standing-still line.
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            // Happens only when the wall clock was set back between the first two reads.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Base Activity setup, which Android requires before this screen does anything else.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gobed_com_media_tobed_o14_activity_a0);
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloSix(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloEight(String[] args) {
        System.out.println("Hello");
    }

    void countToTenOne() {
        // Loop with an empty body over 0 to 9; the call has no effect on state.
        for (int i = 0; i < 10; i++) {
        }
    }

    void countToTenTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countToTenThree() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
