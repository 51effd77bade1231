/*
 * An Android activity that inflates its layout in onCreate and carries helper methods with no
 * shared state. The helpers print a greeting, compare consecutive currentTimeMillis readings,
 * throw a RuntimeException wrapping a checked one, or loop ten times doing nothing. No method
 * calls another, so none depends on call order.
 */
package com.media.tobed.i8;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

public class C2Activity extends Activity {

    /**
     * Ignores argv and writes one fixed line to standard output.
     */
    public static void printHello(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * Control always leaves through the catch block. Wrapping the checked Exception in a
     * RuntimeException removes the need for a throws declaration. The original exception stays
     * reachable through getCause().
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

    /**
     * Because the equality branch reads the clock again, it compares then with a later sample than
     * the one the less-than test saw. The wall clock is not monotonic, so a backward adjustment
     * can select the first message. A reading equal to then, for example 5000 and 5000, selects
     * the second message.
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

    void failWithErrorThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithErrorFour() {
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

    /**
     * Calls super.onCreate before setContentView because the framework requires the superclass
     * call. The layout resource defines all the views this activity shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_i8_activity_c2);
    }

    public static void printHelloTwo(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * The loop counts k through 0..9 with an empty body and returns nothing.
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

    void spinIdleEight() {
        for (int k = 0; k < 10; k++) {
        }
    }

    void spinIdleNine() {
        for (int k = 0; k < 10; k++) {
        }
    }
}
