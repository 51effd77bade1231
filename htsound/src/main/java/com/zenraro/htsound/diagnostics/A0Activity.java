/*
 * An Android screen that shows one layout and also carries small package-private helpers: clock
 * checks that print one of three messages, methods that throw a wrapped exception, Date factories,
 * ten-step empty loops and static printers. The helpers share no fields and none calls another, so
 * they can run in any order and any number of times.
 */
package com.zenraro.htsound.diagnostics;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class A0Activity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // An activity's onCreate must call the superclass; if it is skipped, Android throws
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_i8_activity_a0);
    }

    void inspectClock() {
        // The wall clock is read three times: once here, then once in each comparison, so the
        // equality test sees a later instant than the first test. For example, readings of 1000,
        // 1000 and 1001 fail both tests and print the last message.
        final long time = System.currentTimeMillis();

        // currentTimeMillis follows the system clock, which can be set back, so a smaller second
        // reading is possible.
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

    void raiseError() {
        try {
            // The checked Exception is caught at once and rethrown as the cause of a
            // RuntimeException, so no throws clause is needed and every call ends in that
            // unchecked exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date todayDate() {
        // Each call builds a new Date holding the current time to the millisecond.
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    Date nowDate() {
        return new Date();
    }

    Date timestamp() {
        return new Date();
    }

    void delayLoop() {
        // i runs from 0 to 9 with an empty body; nothing outside the loop is read or changed.
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void stallLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void waitLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void spinCounter() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    public static void printHello(String[] args) {
        // args is ignored and the output is always the single line "Hello".
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printStatus(String[] args) {
        System.out.println("Hello");
    }
}
