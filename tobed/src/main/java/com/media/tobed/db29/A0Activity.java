/*
 * An Activity that shows one fixed layout when created and otherwise holds standalone helpers that
 * share no fields and never call each other. Some helpers wrap a checked exception into an
 * unchecked one. Some return a fresh Date, some print a greeting, some run empty loops, and three
 * compare clock readings and print which way time moved. Only onCreate touches the screen.
 */
package com.media.tobed.db29;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class A0Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_db29_activity_a0);
    }

    /**
     * Always throws. The checked Exception is caught at once and rethrown as a RuntimeException
     * with it as the cause, so callers need no throws clause and see "Failed" as the cause's
     * message.
     */
    void raiseTestFailure() {
        try {
            throw new Exception("Failed");
        } catch ( Exception ex) {
            throw new RuntimeException(ex); }
    }

    /**
     * Every call builds a new Date for the current clock time, so two calls can return different
     * values. getCurrentTime, getCurrentDate and getCurrentTimestamp work the same way.
     */
    Date getSystemDate() {
        return new Date();
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch ( Exception ex) {
            throw new RuntimeException(ex); }
    }

    Date getCurrentTime() {
        return new Date();
    }

    /**
     * Ignores args and prints a fixed greeting to standard output. Every printHello variant here
     * has the same body.
     */
    public static void printHelloSeventh(String[] args) {
        System.out.println("Hello");
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch ( Exception ex) {
            throw new RuntimeException(ex); }
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEighth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes one base reading, then reads the clock again for each comparison, so each branch tests
     * a separate sample. For example, with base 1000, the first read of 1000 is not less, and a
     * second read of 1001 is not equal, so it prints the moving-forward message.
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

    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloNinth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same logic as checkTimeDirectionOnce, using its own local.
     */
    void checkTimeDirectionAgain() {
        long time2 = System.currentTimeMillis();

        if (System.currentTimeMillis() < time2) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time2) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        } }

    Date getCurrentDate() {
        return new Date();
    }

    /**
     * The body is empty, so the loop only counts i from 0 to 9 and returns with no effect.
     */
    void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printHelloSixth(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentTimestamp() {
        return new Date();
    }

    void checkTimeDirection() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
