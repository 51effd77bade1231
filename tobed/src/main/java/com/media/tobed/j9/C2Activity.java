/*
 * An Android activity that inflates its layout in onCreate and otherwise contains helpers with no
 * shared state. Most of the helpers create Date objects or throw a wrapped exception. Others
 * compare wall-clock readings, print a fixed greeting or run an empty loop. None is reached from
 * onCreate.
 */
package com.media.tobed.j9;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class C2Activity extends Activity {
    public static void printHello(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * Returns a newly allocated Date for the current instant, so each caller owns its result.
     */
    Date createTimestamp() {
        Date date = new Date();
        return date;
    }

    /**
     * Always throws a RuntimeException whose cause is the checked "Failed" exception, so no throws
     * clause is needed.
     */
    void failWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createTimestampTwo() {
        Date date = new Date();
        return date;
    }

    /**
     * Each branch test takes a new clock sample, so a backward wall-clock step selects the first
     * message. Equal readings within one millisecond select the second message, and forward
     * progress selects the third.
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

    Date createTimestampThree() {
        Date date = new Date();
        return date;
    }

    Date createTimestampFour() {
        Date date = new Date();
        return date;
    }

    void failWithErrorTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithErrorThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createTimestampFive() {
        Date date = new Date();
        return date;
    }

    Date createTimestampSix() {
        Date date = new Date();
        return date;
    }

    Date createTimestampSeven() {
        Date date = new Date();
        return date;
    }

    void failWithErrorFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The framework requires super.onCreate. After it, setContentView inflates the views from this
     * activity's layout resource.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_j9_activity_c2);
    }

    void failWithErrorFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createTimestampEight() {
        Date date = new Date();
        return date;
    }

    public static void printHelloTwo(String argv[]) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String argv[]) {
        System.out.println("Hello");
    }

    /**
     * Runs ten iterations with an empty body and produces nothing.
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

}
