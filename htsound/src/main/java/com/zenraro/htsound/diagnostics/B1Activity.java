/*
 * An Android activity that inflates one layout in onCreate and also holds standalone helpers. Some
 * print a message chosen by comparing clock readings. Some end by throwing an unchecked exception
 * that wraps a checked one. Some return the current Date, some count through ten empty iterations,
 * and some static methods print a fixed greeting. No fields are shared, so no call depends on
 * another having run first.
 */
package com.zenraro.htsound.diagnostics;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class B1Activity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The superclass call must come first so the framework can finish its own setup, including
        // restoring saved state from savedInstanceState, before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_i8_activity_b1);
    }

    void inspectClock() {
        // Only this first reading is stored; each comparison below makes a fresh call instead of
        // reusing it.
        final long time = System.currentTimeMillis();

        // A later reading can be smaller only if the system clock was moved back between the two
        // calls.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void probeClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A new Date is created for every call, so two calls made within the same millisecond hold
     * equal times but are still distinct objects.
     */
    Date todayDate() {
        return new Date();
    }

    void verifyClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void triggerFailure() {
        // Wrapping turns the checked Exception into a RuntimeException, so callers are not forced
        // to catch it; getCause() on the thrown exception returns the original with message
        // "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate() {
        return new Date();
    }

    void examineClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void delayLoop() {
        // The loop counts from 0 to 9 and does nothing else, so it has no effect on any state.
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void waitLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    public static void printWelcome(String[] args) {
        // The args parameter is never read; the method prints "Hello" whatever is passed,
        // including null.
        System.out.println("Hello");
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinCounter() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void stallLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void auditClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
}
