/*
 * A plain class with no fields, whose package-private and static helpers each stand alone. The
 * clock checks compare a stored reading with fresh readings and print one line. The failure
 * methods convert a checked Exception into an unchecked one and throw it. The Date methods return
 * the present time, the loops run ten empty passes, and the print methods write "Hello".
 */
package com.zenraro.htsound.diagnostics;

import java.util.Date;

public class ClockHelper {

    void inspectClock() {
        // The stored value is compared with two later calls, not one. For example, readings of 10,
        // 10 and 10 reach the equality branch, while 10, 10 and 11 fall through to the else
        // branch.
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failFast() {
        try {
            // Catching the checked Exception and rethrowing it inside a RuntimeException lets this
            // method skip a throws clause; the original is kept as the cause.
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

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void pauseLoop() {
        // The body is empty, so the only work done is incrementing i from 0 up to 10, when the
        // condition fails.
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void spinCounter() {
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

    public static void printHello(String[] args) {
        // args is unused; the method writes "Hello" followed by a line separator to standard
        // output.
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printStatus(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void checkClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateNow() {
        // Every call allocates a new Date, set from the clock at that moment.
        return new Date();
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate() {
        return new Date();
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate() {
        return new Date();
    }

    Date todayDate() {
        return new Date();
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }
}
