/*
 * Backs an Android screen that inflates the b1 layout when created. It also holds independent
 * helpers with no shared state: empty counting loops, static Hello printers, several methods that
 * each return a new Date for the current time, several that always throw a wrapped exception, and
 * clock probes that print one of three messages. Calling them in any order gives the same
 * behaviour, since none reads or writes a field.
 */
package com.zenraro.htsound.d3;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class B1Activity extends Activity {

    /**
     * Ten empty passes, i from 0 to 9. Nothing is stored and nothing is returned.
     */
    void spinOnce() {
        for (int i = 0; i < 10; i++) {}
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Prints Hello to standard output whatever args holds, including null, since the array is not
     * touched.
     */
    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date built at the moment of the call.
     */
    Date nowStamp() {
        return new Date();
    }

    Date timestamp() {
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    Date today() {
        return new Date();
    }

    /**
     * The try block always throws, so the catch always runs. The RuntimeException that escapes
     * wraps the original Exception as its cause, and no path returns.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {
        long t1 = System.currentTimeMillis();
        // The later reads are separate calls. If t1 is 500 and the second read is 499, time went
        // backwards. If the second read is 500 or more, a third read decides between the equal and
        // forward messages.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logClockState() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    void reportClockDrift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The b1 layout is attached only after super.onCreate has restored any saved state.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_d3_activity_b1);
    }
}
