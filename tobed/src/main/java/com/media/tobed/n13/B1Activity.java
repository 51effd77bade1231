/*
 * Android screen that, once created, runs the base Activity setup and then shows the n13 b1
 * layout. No fields exist, so every method stands alone. Neither onCreate nor any helper calls
 * another helper. The helpers write fixed lines to standard output, hand back fresh Date objects,
 * always throw a wrapped exception, compare successive clock reads, or run an empty ten-step loop.
 */
package com.media.tobed.n13;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class B1Activity extends Activity {
    public static void sayHelloOne(String[] args) {
        // args is never read; the call only writes a fixed greeting line.
        System.out.println("Hello");
    }

    void throwWrappedOne() {
        try {
            // Throws and catches a checked Exception in the same block, then rethrows it as the
            // cause of a RuntimeException, so the method ends abnormally on every call and needs
            // no throws clause.
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void reportClockDriftOne() {
        // startDrift is the first of up to three clock reads; each comparison below makes its own
        // read rather than reusing one difference.
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            // Only a wall clock moved backwards, for example by a time sync, makes the second read
            // smaller than startDrift.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            // Needs the third read to land in the same millisecond as startDrift, for example 1000
            // and 1000.
            System.out.println("Time stood still!");
        } else {
            // Taken when the second read is not behind startDrift and the third differs from it,
            // for example 1000, 1000, 1002.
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

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void reportClockDriftFour() {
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
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateOne() {
        // A new Date holding the time of the call; callers may change it without touching another
        // call's result.
        return new Date();
    }

    Date currentDateTwo() {
        return new Date();
    }

    Date currentDateThree() {
        return new Date();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Base Activity setup runs first, since Android requires the super call in an onCreate
        // override.
        super.onCreate(savedInstanceState);

        // Inflates the n13 b1 layout resource as this screen's whole view.
        setContentView(R.layout.gobed_com_media_tobed_n13_activity_b1);
    }

    Date currentDateFour() {
        return new Date();
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    void countToTenOne() {
        // An empty loop from 0 to 9; it returns with no output and no change of state.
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
