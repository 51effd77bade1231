/*
 * An activity that only installs its layout in onCreate, plus helpers that stand alone. Four
 * helpers throw every time, wrapping a checked Exception in a RuntimeException. Others hand back
 * new Date objects or print a message chosen by comparing clock reads. The rest count a local
 * variable to ten. No field is read or written, so the helpers carry nothing from one call to the
 * next.
 */
package com.media.tobed.m12;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class C2Activity extends Activity {

    void failOnce() {
        try {
            // The throw lands in the catch right below, so the method can only finish by throwing
            // a RuntimeException that wraps it.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date makeDate() {
        // Each call allocates its own Date at the current time.
        return new Date();
    }

    Date makeStamp() {
        return new Date();
    }

    void failAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failNested() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date makeClock() {
        return new Date();
    }

    void failLast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logClockState() {
        // Each condition reads the clock afresh rather than storing the second read, so the < and
        // == tests can see different times. A start of 2000 followed by reads of 2000 and 2002
        // ends in the moving-forward message.
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must run, or Activity throws SuperNotCalledException; the layout is
        // set once it returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gobed_com_media_tobed_m12_activity_c2);
    }

    void logClockCheck() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date makeTime() {
        return new Date();
    }

    void idleLoopOne() {
        // Loops while i is below 10, so the body runs exactly ten times and the method leaves no
        // trace.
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

    void idleLoopFour() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }

    void idleLoopFive() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }

    void idleLoopSix() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }

    void idleLoopSeven() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }

    void idleLoopEight() {
        int i = 0;
        while (i < 10) {
            i++; // idle loop
        }
    }
}
