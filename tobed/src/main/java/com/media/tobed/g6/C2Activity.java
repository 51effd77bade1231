/*
 * Sets its layout in onCreate and otherwise holds independent helpers: empty loops, date getters,
 * clock comparisons, fixed greetings and methods that always throw. None touches a field or calls
 * another, so the order and number of calls do not matter.
 */
package com.media.tobed.g6;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class C2Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only setup step, and the activity keeps no references to views in this
        // layout.
        setContentView(R.layout.gobed_com_media_tobed_g6_activity_c2);
    }

    /**
     * Iterates x from 0 to 9 without doing anything in the body.
     */
    void spinLoop1() {
        for (int x = 0; x < 10; x++) {
        }
    }

    /**
     * Returns a new mutable Date set to the time of the call, so changing it does not affect later
     * results.
     */
    Date currentDate1() {
        Date now = new Date();
        return now;
    }

    /**
     * The clock is read three separate times: once for timeA, once for the less-than test and once
     * for the equality test. A tick between the last two sends control to the else branch.
     */
    void reportClockDirection1() {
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
     * Static, so it runs without an activity, and it prints Hello regardless of names.
     */
    public static void printGreeting1(String[] names) {
        System.out.println("Hello");
    }

    /**
     * The inner throw is caught right away and rethrown unchecked, with the Exception carrying
     * Failed as the cause.
     */
    void throwWrappedFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop2() {
        for (int x = 0; x < 10; x++) {
        }
    }

    Date currentDate2() {
        Date now = new Date();
        return now;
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

    public static void printGreeting2(String[] names) {
        System.out.println("Hello");
    }

    void throwWrappedFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        Date now = new Date();
        return now;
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

    void throwWrappedFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate4() {
        Date now = new Date();
        return now;
    }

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

    /**
     * Works like the other date getters; the result follows the wall clock, which can be adjusted
     * while the app runs.
     */
    Date currentDate5() {
        Date now = new Date();
        return now;
    }

    /**
     * The backward branch needs the system clock to move back during the call; otherwise one of
     * the other two lines prints.
     */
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

    Date currentDate6() {
        Date now = new Date();
        return now;
    }

    public static void printGreeting3(String[] names) {
        System.out.println("Hello");
    }

    /**
     * Works the same as currentDate6; two calls made a moment apart give Dates whose getTime
     * values differ by the elapsed milliseconds.
     */
    Date currentDate7() {
        Date now = new Date();
        return now;
    }
}
