/*
 * Activity that inflates its own layout on creation and otherwise holds standalone helpers with no
 * shared state. These helpers print a greeting, return the current time, loop ten times with no
 * body, compare clock readings, or throw a wrapped exception. None of them is called from
 * onCreate.
 */
package com.zenraro.htsound.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class C2Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base Activity restores saved state here, so this call has to precede setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_g6_activity_c2);
    }

    /**
     * Ignores args, so any array or null works; always prints the same line.
     */
    public static void printHelloA(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloB(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloC(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloD(String [] args){
        System.out.println("Hello");
    }

    /**
     * Each call returns a new Date for the moment it runs.
     */
    Date currentDateK() {
        return new Date();
    }

    /**
     * Never returns normally; the caller receives a RuntimeException whose cause is the checked
     * Exception with message Failed.
     */
    void throwWrappedP() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void countTo10C() {
        for(int a=0;a<10;a++) {
        }
    }

    void countTo10D() {
        for(int a=0;a<10;a++) {
        }
    }

    void countTo10G() {
        for(int a=0;a<10;a++) {
        }
    }

    void compareClockTimeF() {
        long startTime = System.currentTimeMillis();
        // Reached only when the wall clock is moved back between reads; a reading equal to
        // startTime goes to the next test instead.
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedN() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedH() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedM() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedJ() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedI() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedE() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void countTo10B() {
        // Counts a from 0 to 9 with an empty body, so nothing outside the method changes.
        for(int a=0;a<10;a++) {
        }
    }

    void throwWrappedL() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void countTo10A() {
        for(int a=0;a<10;a++) {
        }
    }

    /**
     * Wraps instead of declaring throws, so callers are not forced to catch anything.
     */
    void throwWrappedO() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
