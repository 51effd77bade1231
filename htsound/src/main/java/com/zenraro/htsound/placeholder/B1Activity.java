/*
 * Activity that only inflates its layout in onCreate; the remaining members are self-contained
 * helpers with no shared fields, so calling order does not matter. They print a fixed console
 * greeting, hand out Date objects for the current time, run empty ten-iteration loops, compare
 * wall-clock readings to print one of three lines, and throw a RuntimeException wrapping a checked
 * Exception on every call.
 */
package com.zenraro.htsound.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class B1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first so the base Activity restores saved state before the
        // content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_g6_activity_b1);
    }

    /**
     * Prints one line to standard output; args is never read, so passing null is harmless.
     */
    public static void printHelloA(String [] args){
        System.out.println("Hello");
    }

    void compareClockTimeH() {
        long startTime = System.currentTimeMillis();
        // True only if the wall clock moves backwards between the two reads, since
        // currentTimeMillis follows system time rather than a monotonic counter.
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockTimeN() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The loop variable goes from 0 to 9 with an empty body, so the method just spends ten
     * iterations and returns.
     */
    void countTo10C() {
        for(int a=0;a<10;a++) {
        }
    }

    /**
     * Returns a fresh Date per call, so a caller that changes the result does not affect later
     * calls.
     */
    Date currentDateO() {
        return new Date();
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the Exception with message Failed.
     * Wrapping lets the checked exception leave without a throws clause.
     */
    void throwWrappedR() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedD() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void countTo10F() {
        for(int a=0;a<10;a++) {
        }
    }

    void compareClockTimeM() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateQ() {
        return new Date();
    }

    Date currentDateE() {
        return new Date();
    }

    void throwWrappedP() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void compareClockTimeS() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateG() {
        return new Date();
    }

    void compareClockTimeA() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockTimeB() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void countTo10I() {
        for(int a=0;a<10;a++) {
        }
    }

    void countTo10L() {
        for(int a=0;a<10;a++) {
        }
    }

    void countTo10J() {
        for(int a=0;a<10;a++) {
        }
    }

    /**
     * Uses the same three-way comparison as the other clock methods. Two fresh reads follow
     * startTime, so the printed line depends on how the clock moves between calls.
     */
    void compareClockTimeK() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
