/*
 * An Android activity that sets its layout on creation and otherwise holds self-contained helpers
 * that share no fields. These are static greeters printing "Hello", clock checks comparing
 * successive system-time reads, Date getters for the current instant, always-throwing wrapper
 * methods and empty counting loops. Nothing here depends on the order of calls.
 */
package com.media.tobed.h7;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class B1Activity extends Activity {
    /**
     * Prints "Hello" regardless of the args array, which may even be null since it is never read;
     * the other sayHello variants behave the same.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloTwice(String[] args) {
        System.out.println("Hello");
    }
    /**
     * atime holds the first reading, and the if and the else-if each call currentTimeMillis again,
     * so they test different samples. If the clock were stepped back between reads, say atime 2000
     * and next read 1995, the first branch prints. A next read equal to 2000 moves on to a third
     * read instead. The other check methods repeat this.
     */
    void checkTimeFlow() {
        long atime = System.currentTimeMillis();
        if (System.currentTimeMillis() < atime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == atime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void checkTimeDrift() {
        long atime = System.currentTimeMillis();
        if (System.currentTimeMillis() < atime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == atime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * A fresh Date for the current instant on each call; the other Date getters here share this
     * body.
     */
    Date getNow() {
        Date d = new Date();
        return d;
    }
    void checkClockOrder() {
        long atime = System.currentTimeMillis();
        if (System.currentTimeMillis() < atime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == atime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Throws on every call: the checked Exception is immediately caught and rethrown inside a
     * RuntimeException, so callers see an unchecked error whose cause reads "Failed". The
     * remaining throwWrapped methods do the same.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date getToday() {
        Date d = new Date();
        return d;
    }
    void checkTimeSkew() {
        long atime = System.currentTimeMillis();
        if (System.currentTimeMillis() < atime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == atime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date getStartDate() {
        Date d = new Date();
        return d;
    }
    void checkTimeMonotonic() {
        long atime = System.currentTimeMillis();
        if (System.currentTimeMillis() < atime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == atime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date getEndDate() {
        Date d = new Date();
        return d;
    }
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwWrappedTimeout() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView so the base activity is initialised before the layout is
        // inflated.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gobed_com_media_tobed_h7_activity_b1);
    }
    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void sayHelloThrice(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Loops ten times with an empty body and returns nothing; spinTwo and spinThree match it.
     */
    void spinOne() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void spinThree() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
