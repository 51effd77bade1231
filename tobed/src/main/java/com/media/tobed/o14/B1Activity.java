/*
 * Android screen that, once created, runs the base Activity setup and then shows the o14 b1
 * layout. No fields exist, so no method depends on another's state. Neither onCreate nor any
 * helper calls another helper. Ten clock-comparison helpers each take a start reading and branch
 * on later reads. Further helpers return new Date objects, rethrow a wrapped exception, print a
 * greeting, or count to ten with no body.
 */
package com.media.tobed.o14;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class B1Activity extends Activity {
    void reportClockDriftOne() {
        // startDrift is the first wall-clock read; the tests below each read the clock again.
        long startDrift = System.currentTimeMillis();
        // A negative difference means the wall clock was moved back after startDrift was taken,
        // since currentTimeMillis follows wall time and can jump.
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            // Reached when the third read differs from startDrift, for example start 2000, second
            // read 2000, third read 2001, a difference of 1.
            System.out.println("Ok, time still moving forward");
        }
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

    Date currentDateOne() {
        // Returns a Date for the time of the call, created fresh each time.
        return new Date();
    }

    void throwWrappedOne() {
        try {
            // Thrown and caught in place, then rethrown as the cause of a RuntimeException, so the
            // method never completes normally.
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void reportClockDriftFour() {
        // Same three-read comparison as above: the second read decides the first branch and the
        // third decides the rest.
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockDriftFive() {
        long startDrift = System.currentTimeMillis();
        // Backwards case: for example start 3000 and a second read of 2999 after a clock change
        // gives -1.
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            // Zero means the third read fell in the same millisecond as startDrift.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockDriftSix() {
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    void reportClockDriftSeven() {
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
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

    Date currentDateThree() {
        return new Date();
    }

    void reportClockDriftEight() {
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateFour() {
        return new Date();
    }

    void reportClockDriftNine() {
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockDriftTen() {
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello(String[] args) {
        // Writes one fixed line and ignores args.
        System.out.println("Hello");
    }

    void countToTenOne() {
        // Runs i from 0 to 9 with an empty body; no value is kept.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The super call comes first, as Android requires in an onCreate override.
        super.onCreate(savedInstanceState);

        // Inflates the o14 b1 layout and makes it this screen's content.
        setContentView(R.layout.gobed_com_media_tobed_o14_activity_b1);
    }
}
