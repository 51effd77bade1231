/*
 * A class with no fields that gathers independent helpers. The clock checks print a message from a
 * comparison of clock readings. Several methods always throw a RuntimeException built around a
 * checked Exception, the Date methods return the current time, the loops spin ten times, and the
 * static methods print "Hello".
 */
package com.zenraro.htsound.diagnostics;

import java.util.Date;

public class FailureHelper {

    Date currentDate() {
        return new Date();
    }

    void throwWrapped() {
        try {
            // This throw is caught by the catch just below, which rethrows it wrapped; so each
            // call ends with a RuntimeException whose cause message is "Failed".
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock() {
        // Two more clock calls follow, one in each test. The stored value can equal the later
        // reading only if no millisecond boundary passed in between, for example 700 and 700.
        final long time = System.currentTimeMillis();

        // This holds only when the system clock was set back after the first reading.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void pauseLoop() {
        // This loop makes ten passes, from i = 0 to 9, with no statement inside and no result.
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void verifyClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printWelcome(String[] args) {
        // The array is never read; the output is always "Hello".
        System.out.println("Hello");
    }

    Date todayDate() {
        return new Date();
    }

    Date dateNow() {
        return new Date();
    }

    void spinCounter() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void printStatus(String[] args) {
        System.out.println("Hello");
    }

    Date nowDate() {
        return new Date();
    }

    void crashNow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void abortRun() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    Date timestamp() {
        return new Date();
    }
}
