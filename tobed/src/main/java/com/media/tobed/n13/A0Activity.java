/*
 * Android screen that, once created, runs the base Activity setup and then shows the n13 a0
 * layout. The class has no fields, so no method shares state with another. Neither onCreate nor
 * any helper calls another helper. Each helper prints a fixed line, returns a new Date, always
 * throws, compares clock reads, or counts through an empty loop.
 */
package com.media.tobed.n13;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class A0Activity extends Activity {
    /**
     * Ignores args and writes one fixed line to standard output; every sayHello variant in this
     * class does the same.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedThree() {
        // The checked Exception is caught at once and rethrown wrapped, so a caller gets an
        // unchecked RuntimeException whose cause has the message "Failed"; the method never
        // returns normally.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void reportClockDriftOne() {
        // The clock is read again in each test below, not once. For example, start 1000, second
        // read 1000 and third read 1001 gives neither a negative nor a zero result, so the last
        // branch prints.
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            // Reached only if the wall clock was set back between the first two reads.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateOne() {
        // Returns the current wall-clock time as a new object on every call.
        return new Date();
    }

    void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    void reportClockDriftTwo() {
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateThree() {
        return new Date();
    }

    void reportClockDriftThree() {
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Must come before setContentView; Android throws if an onCreate override skips the base
        // call.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gobed_com_media_tobed_n13_activity_a0);
    }


    public static void sayHelloSix(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateFour() {
        return new Date();
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    void countToTenOne() {
        // Steps i from 0 through 9 with an empty body, so the call reads and changes nothing.
        for (int i = 0; i < 10; i++) {
        }
    }

    void countToTenTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countToTenThree() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
