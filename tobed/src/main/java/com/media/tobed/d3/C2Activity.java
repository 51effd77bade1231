/*
 * Shows the d3 C2 layout through onCreate, and its methods share no fields or state. The other
 * methods are self-contained and are not called from within the class. Most of them either return
 * a new Date for the current instant or read the clock and print which way time seemed to move
 * between reads. The rest print "Hello" or run empty ten-step loops.
 */
package com.media.tobed.d3;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class C2Activity extends Activity {
    /**
     * Compares startTime against two later reads; with startTime 2000, reads of 2001 and 2001 skip
     * both tests and print the forward message.
     */
    void checkClockDirection() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call creates a fresh Date for the current moment; the Date methods in this class all
     * behave the same way.
     */
    Date currentDate() {
        return new Date();
    }

    Date currentTimestamp() {
        return new Date();
    }

    Date fetchDate() {
        return new Date();
    }

    /**
     * Compares clock readings and prints one of three messages; it does not loop or sleep.
     */
    void pauseBriefly() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date readDateNow() {
        return new Date();
    }

    Date loadCurrentDate() {
        return new Date();
    }

    /**
     * Output depends only on timing, never on arguments or fields, since the method has neither.
     */
    void verifyClockOrder() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date obtainDate() {
        return new Date();
    }

    Date provideDate() {
        return new Date();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView so the base Activity can set up the window.
        super.onCreate(savedInstanceState);
        // Makes the d3 c2 layout the screen content.
        setContentView(R.layout.gobed_com_media_tobed_d3_activity_c2);
    }

    /**
     * The first branch is reachable only if the wall clock is moved backward between reads.
     */
    void testClockStability() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClockProgress() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ignores args and prints "Hello".
     */
    public static void greetGuest(String[] args) {
        System.out.println("Hello");
    }

    void idleCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void waitBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void burnCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Runs i from 0 to 9 with an empty body and no side effects.
     */
    void stallLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
