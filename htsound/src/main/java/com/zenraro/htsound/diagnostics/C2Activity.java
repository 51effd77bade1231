/*
 * An Android activity that sets its layout on creation and also holds helpers with no shared
 * state. The clock checks print exactly one of three lines per call. The failure helpers always
 * throw a RuntimeException wrapping a checked Exception, and the Date methods return the current
 * time. The loops iterate ten times with no body, and the static printers write "Hello".
 */
package com.zenraro.htsound.diagnostics;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class C2Activity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Android requires this superclass call; an activity whose onCreate omits it fails with
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_i8_activity_c2);
    }

    void checkClock() {
        // The comparisons below each read the clock again, so the result compares two different
        // later instants with this one. For example, 2000 then 1999 prints the first message.
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void inspectClock() {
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
        // The throw and catch sit in the same method, so control always reaches the catch, and the
        // method never returns normally.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate() {
        // This returns a new Date at the current millisecond; nothing is cached between calls.
        return new Date();
    }

    void abortRun() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void pauseLoop() {
        // Exactly ten iterations run, from i = 0 to i = 9, and none of them touches any field.
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateNow() {
        return new Date();
    }

    void crashNow() {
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

    Date todayDate() {
        return new Date();
    }

    void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello(String[] args) {
        // This is static and ignores args, so it can be called without an instance and always
        // prints "Hello".
        System.out.println("Hello");
    }

    public static void printStatus(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        return new Date();
    }

    Date timestamp() {
        return new Date();
    }
}
