/*
 * Shows its layout on creation and otherwise carries independent helper methods that print fixed
 * text, return the current date, compare successive clock readings, spin an empty loop or throw.
 * They share no fields and none calls another, so each one behaves the same when used alone.
 */
package com.media.tobed.g6;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class B1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is fixed, and no views from it are read in this class.
        setContentView(R.layout.gobed_com_media_tobed_g6_activity_b1);
    }

    /**
     * The output is one fixed line; the array argument does not change it.
     */
    public static void printGreeting1(String[] names) {
        System.out.println("Hello");
    }

    public static void printGreeting2(String[] names) {
        System.out.println("Hello");
    }

    /**
     * Each call builds its own Date, so two calls in the same millisecond return equal but
     * distinct objects.
     */
    Date currentDate1() {
        Date now = new Date();
        return now;
    }

    void reportClockDirection1() {
        long timeA = System.currentTimeMillis();
        // currentTimeMillis is read anew for every comparison, so if the later reads land on timeA
        // and then timeA+1, the else branch prints rather than the equality one.
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting3(String[] names) {
        System.out.println("Hello");
    }

    /**
     * Ten passes with an empty body, and nothing observable happens.
     */
    void spinLoop1() {
        for (int x = 0; x < 10; x++) {
        }
    }

    void reportClockDirection2() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoop2() {
        for (int x = 0; x < 10; x++) {
        }
    }

    void reportClockDirection3() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate2() {
        Date now = new Date();
        return now;
    }

    /**
     * The catch rethrows at once, so control never leaves normally; the RuntimeException keeps the
     * checked exception as its cause.
     */
    void throwWrappedFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop3() {
        for (int x = 0; x < 10; x++) {
        }
    }

    Date currentDate3() {
        Date now = new Date();
        return now;
    }

    /**
     * Only a backward change to the system clock makes the first test true, and the equal case
     * needs the third reading to fall in the same millisecond as timeA.
     */
    void reportClockDirection4() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop4() {
        for (int x = 0; x < 10; x++) {
        }
    }

    Date currentDate4() {
        Date now = new Date();
        return now;
    }

    void reportClockDirection5() {
        long timeA = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrap as throwWrappedFailure1: callers catching RuntimeException find that
     * getCause().getMessage() equals Failed.
     */
    void throwWrappedFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * No input or state alters the outcome; every call throws.
     */
    void throwWrappedFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
