/*
 * Presents the d3 B1 layout when the framework calls onCreate, keeping no fields. Its other
 * methods are independent and are not called within the class. They write "Hello" to standard
 * output, create Date objects, print one of three messages from clock comparisons, throw a
 * RuntimeException around a caught Exception, or loop ten times with nothing in the body.
 */
package com.media.tobed.d3;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class B1Activity extends Activity {
    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    public static void greetGuest(String[] args) {
        System.out.println("Hello");
    }

    /**
     * args is never read; the call only prints "Hello".
     */
    public static void greetVisitor(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date holding the time of the call, so two calls give distinct objects.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * The clock is read again for each comparison, so results can differ between the if and the
     * else-if; a second read equal to startTime followed by a later third read leads to the
     * forward message.
     */
    void checkClockDirection() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The checked exception never escapes as-is: it becomes the cause of a RuntimeException, so
     * every call ends in that unchecked throw.
     */
    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwCheckedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentTimestamp() {
        return new Date();
    }

    void compareClockTicks() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void signalRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup comes first, so the window exists before content is attached.
        super.onCreate(savedInstanceState);
        // Shows the d3 b1 layout.
        setContentView(R.layout.gobed_com_media_tobed_d3_activity_b1);
    }

    public static void greetFriend(String[] args) {
        System.out.println("Hello");
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws the same way as the other wrappers here: "Failed" sits in the cause, not in the
     * RuntimeException's own message.
     */
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void idleCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void waitBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Iterates from 0 to 9 doing nothing and then returns.
     */
    void burnCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
