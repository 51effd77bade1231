/*
 * An Activity that inflates a single layout in onCreate and otherwise holds independent helpers
 * with no shared fields. The helpers turn a checked exception into a RuntimeException, return a
 * fresh Date for the current moment, print a fixed greeting, or run empty ten-step loops. None of
 * them call each other or touch the layout.
 */
package com.media.tobed.db29;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class B1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_db29_activity_b1);
    }

    /**
     * Always throws. The Exception made here is caught straight away and rethrown wrapped, so its
     * cause keeps the message "Failed". raiseFailure and raiseWrappedFailure behave identically.
     */
    void raiseTestFailure() {
        try {
            throw new Exception("Failed");
        } catch ( Exception ex) {
            throw new RuntimeException(ex); }
    }

    /**
     * Ignores args and prints a greeting; all eight printGreeting variants share this body.
     */
    public static void printGreetingFirst(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch ( Exception ex) {
            throw new RuntimeException(ex); }
    }

    public static void printGreetingEighth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date for the clock time at the call. getCurrentTime, getNowTime, getNowDate,
     * getCurrentTimestamp and getCurrentDate do the same.
     */
    Date getSystemDate() {
        return new Date();
    }

    public static void printGreetingThird(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingSixth(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentTime() {
        return new Date();
    }

    Date getNowTime() {
        return new Date();
    }

    public static void printGreetingFourth(String[] args) {
        System.out.println("Hello");
    }

    Date getNowDate() {
        return new Date();
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch ( Exception ex) {
            throw new RuntimeException(ex); }
    }

    public static void printGreetingFifth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The loop body is empty, so it only counts i through 0 to 9. spinWait and pauseBriefly match
     * it.
     */
    void idleWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date getCurrentTimestamp() {
        return new Date();
    }

    public static void printGreetingSecond(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDate() {
        return new Date();
    }

    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printGreetingSeventh(String[] args) {
        System.out.println("Hello");
    }
}
