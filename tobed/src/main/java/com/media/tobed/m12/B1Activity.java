/*
 * An activity that sets its own layout on creation and holds independent helpers. Several compare
 * consecutive System.currentTimeMillis reads and print which way time appeared to move. Several
 * wrap a thrown Exception in a RuntimeException, several return new Date objects, and the rest
 * print Hello or count to ten. The helpers share no state and none is invoked by onCreate, so
 * their call order does not matter.
 */
package com.media.tobed.m12;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class B1Activity extends Activity {

    void logClockState() {
        // Only this first read is kept; each branch test makes its own read. Reads of 500, then
        // 500, then 500 print the stood-still message, while 500, 500, 501 fall through to the
        // moving-forward message.
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logClockCheck() {
        long startMillis = System.currentTimeMillis();
        // The same three-way comparison: going backwards needs the system clock to be changed
        // between reads, and equality needs two further reads within the same millisecond as this
        // one.
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException() {
        try {
            // Throwing and catching in the same block means control always reaches the catch, so
            // callers always get a RuntimeException whose cause carries the message Failed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date makeDate() {
        // Returns a new Date holding the current instant; nothing is cached between calls.
        return new Date();
    }

    Date makeStamp() {
        return new Date();
    }

    void logTimeFlow() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void logTimeOrder() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeClock() {
        return new Date();
    }

    void failAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logTimeTravel() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeTime() {
        return new Date();
    }

    void logClockDrift() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first so the base Activity sets itself up before the layout is
        // inflated; skipping it makes the framework throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_m12_activity_b1);
    }

    void logClockEnd() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello(String Hello[]) {
        // The parameter is ignored and the output is the same for every call.
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String Hello[]) {
        System.out.println("Hello");
    }

    void idleLoopOne() {
        // Ten increments of a local variable and nothing else; no value is returned or stored.
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }

    void idleLoopTwo() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }

    void idleLoopThree() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }
}
