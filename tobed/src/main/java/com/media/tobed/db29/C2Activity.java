/*
 * An Activity that inflates one layout in onCreate and carries self-contained helpers that share
 * no state. They wrap a checked exception as unchecked, return new Date objects, print greetings,
 * and run empty ten-step loops. Six methods take a clock reading and compare later readings
 * against it to print whether time went back, held or moved on. No helper calls another, and only
 * onCreate affects the screen.
 */
package com.media.tobed.db29;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class C2Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_db29_activity_c2);
    }

    /**
     * Always throws a RuntimeException whose cause is a checked Exception with the message
     * "Failed", so callers need not declare it.
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch ( Exception ex) {
            throw new RuntimeException(ex); }
    }

    /**
     * Ignores args and prints a greeting; printGreetingSecond, Third and Fourth are identical.
     */
    public static void printGreetingFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call returns a new Date for the moment of the call. getNowTime, getSystemDate,
     * getCurrentTime and getNowDate work the same way.
     */
    Date getCurrentDate() {
        return new Date();
    }

    public static void printGreetingThird(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The body is empty, so the ten iterations do nothing. busyWait, sleepLoop, spinWait and
     * pauseBriefly are the same loop.
     */
    void idleWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getNowTime() {
        return new Date();
    }

    /**
     * The first branch and the else-if each read the clock afresh rather than reusing one reading.
     * For example, with time 500, a first read of 500 is not less, and a second read of 501 is not
     * equal, so the last message prints even though the first sample matched.
     */
    void checkTimeDirectionOnce() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getSystemDate() {
        return new Date();
    }

    void busyWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getCurrentTime() {
        return new Date();
    }

    public static void printGreetingSecond(String[] args) {
        System.out.println("Hello");
    }

    Date getNowDate() {
        return new Date();
    }

    void checkTimeDirectionLater() {
        long time2 = System.currentTimeMillis();

        if (System.currentTimeMillis() < time2) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time2) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void sleepLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same three-way comparison as checkTimeDirectionOnce, only with a differently named base
     * reading. checkTimeDirection, checkTimeDirectionLater and checkTimeDirectionFinal also repeat
     * it.
     */
    void checkTimeDirectionAgain() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkTimeDirection() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        } }

    public static void printGreetingFourth(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeDirectionFinal() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
