/*
 * Android screen that, once created, runs the base Activity setup and then shows the o14 c2
 * layout. The class declares no fields, and neither onCreate nor any helper calls another helper.
 * The helpers only print fixed lines, return new Date objects, throw a wrapped exception on every
 * call, compare successive clock reads, or loop ten times without a body.
 */
package com.media.tobed.o14;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class C2Activity extends Activity {
    public static void sayHelloOne(String[] args) {
        // Ignores args and prints one fixed line to standard output.
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateTwo() {
        // A new Date holding the time of the call.
        return new Date();
    }

    void reportClockDriftOne() {
        // The clock is read up to three times here. For example, start 4000, second read 4001: not
        // negative, so the third read, say 4001, gives 1 and the forward line prints.
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            // Only a wall clock set back between reads makes this difference negative.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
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

    Date currentDateThree() {
        return new Date();
    }

    Date currentDateFour() {
        return new Date();
    }

    void throwWrappedOne() {
        try {
            // The catch turns this checked Exception into the cause of an unchecked
            // RuntimeException, so callers never see a normal return.
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void countToTenFour() {
        // Counts from 0 to 9 with nothing in the body; no state changes.
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Base Activity setup must run before the layout is set; Android throws if the super call
        // is left out.
        super.onCreate(savedInstanceState);

        // Inflates the o14 c2 layout resource as the screen's view.
        setContentView(R.layout.gobed_com_media_tobed_o14_activity_c2);
    }

    void reportClockDriftFour() {
        // The second read decides the backwards branch, and a third read decides between the zero
        // and forward branches.
        long startDrift = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startDrift) < 0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() - startDrift == 0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    void countToTenOne() {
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

    Date currentDateOne() {
        return new Date();
    }

    void throwWrappedFour() {
        // Always throws: the local Exception with the message "Failed" ends up as the cause of a
        // RuntimeException.
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
