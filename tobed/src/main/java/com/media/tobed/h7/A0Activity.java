/*
 * An Android activity whose only lifecycle work is showing its layout; every other member is an
 * independent helper with no shared state and no required call order. The Date getters stamp the
 * current moment. The clock checks sample the system clock and print one of three messages. The
 * wrapped-error methods always throw an unchecked exception, and the spin methods loop ten times
 * doing nothing.
 */
package com.media.tobed.h7;

import android.app.Activity;
import android.os.Bundle;

import com.media.tobed.R;

import java.util.Date;

public class A0Activity extends Activity {
    /**
     * Returns a newly allocated Date set to the instant of the call, so repeated calls give
     * distinct objects; every other Date getter in this class works the same way.
     */
    Date getNow() {
        Date d = new Date();
        return d;
    }
    Date getToday() {
        Date d = new Date();
        return d;
    }
    Date getStartDate() {
        Date d = new Date();
        return d;
    }
    /**
     * The clock is read three times: once into atime and once more inside each condition. Trace:
     * atime is 1000 and the second read gives 1000, so the first test fails. The third read gives
     * 1001, so the equality test fails too, and the forward message prints although the clock had
     * not moved at the second read. The other check methods here are identical.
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
    Date getEndDate() {
        Date d = new Date();
        return d;
    }
    Date getCreatedDate() {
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
     * Never returns normally: the checked Exception is caught and rethrown wrapped in a
     * RuntimeException whose getCause() has the message "Failed"; throwWrappedFailure does the
     * same.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date getUpdatedDate() {
        Date d = new Date();
        return d;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base-class setup must run before setContentView; Android rejects an activity whose
        // onCreate skips the super call.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gobed_com_media_tobed_h7_activity_a0);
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
    void checkTimeStability() {
        long atime = System.currentTimeMillis();
        if (System.currentTimeMillis() < atime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == atime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date getExpiryDate() {
        Date d = new Date();
        return d;
    }
    /**
     * Static and ignores args; it only prints "Hello".
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Ten empty iterations with no side effect; the other spin methods match.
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
    void spinFour() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
