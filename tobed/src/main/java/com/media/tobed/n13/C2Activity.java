/*
 * Android screen that, once created, runs the base Activity setup and then shows the n13 c2
 * layout. The class has no fields, and neither onCreate nor any helper calls another helper. The
 * helpers only print fixed lines, return new Date objects, throw a wrapped exception every time,
 * compare clock reads, or loop ten times with nothing in the body.
 */
package com.media.tobed.n13;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class C2Activity extends Activity {
    public static void sayHelloOne(String[] args) {
        // Prints one fixed line and ignores args.
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedOne() {
        try {
            // Callers always get a RuntimeException; its cause is the checked Exception created
            // here with the message "Failed".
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

    Date currentDateOne() {
        // Returns a new Date for the moment of the call.
        return new Date();
    }

    Date currentDateTwo() {
        return new Date();
    }

    Date currentDateThree() {
        return new Date();
    }

    void reportClockDriftOne() {
        // Three separate clock reads are possible; the branch chosen depends on the second and
        // third, not on one shared difference.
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

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDateFive() {
        return new Date();
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Android requires this super call in onCreate; it must come before the layout is set.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gobed_com_media_tobed_n13_activity_c2);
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

    Date currentDateSix() {
        return new Date();
    }

    Date currentDateSeven() {
        return new Date();
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    void countToTenOne() {
        // Counts i from 0 to 9 with an empty body; nothing is returned or stored.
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
