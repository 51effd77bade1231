/*
 * Backs an Android screen that shows the cb28 C2 layout when the framework calls onCreate. No
 * fields exist, so every method is self-contained and order-independent. The remaining methods
 * print "Hello", hand out new Date objects, compare clock readings, throw wrapped exceptions, or
 * loop without a body, and none is called from inside the class.
 */
package com.media.tobed.cb28;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class C2Activity extends Activity {
    /**
     * startTime is compared with two further reads, not one, so the "stood still" branch needs the
     * third read to equal startTime after the second was not earlier.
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

    Date currentDate() {
        return new Date();
    }

    /**
     * The wrapping turns a checked Exception into an unchecked one, so callers need no throws
     * clause but always receive a RuntimeException.
     */
    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like the other Date methods here, this allocates a separate Date for the current instant on
     * every call.
     */
    Date currentTimestamp() {
        return new Date();
    }

    void throwCheckedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date readDateNow() {
        return new Date();
    }

    Date fetchDate() {
        return new Date();
    }

    Date loadCurrentDate() {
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

    Date obtainDate() {
        return new Date();
    }

    Date provideDate() {
        return new Date();
    }

    void signalRuntimeFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup has to run before any content is set.
        super.onCreate(savedInstanceState);
        // Puts the c2 layout on screen; nothing else in the class touches views.
        setContentView(R.layout.gobed_com_media_tobed_cb28_activity_c2);
    }

    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFriend(String[] args) {
        System.out.println("Hello");
    }

    public static void greetVisitor(String[] args) {
        System.out.println("Hello");
    }

    public static void greetGuest(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The argument array is unused; the output is always "Hello".
     */
    public static void greetAll(String[] args) {
        System.out.println("Hello");
    }

    void idleCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Ten iterations with an empty body; returns without side effects.
     */
    void spinIdle() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
