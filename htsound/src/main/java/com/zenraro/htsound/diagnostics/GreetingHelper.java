/*
 * A field-free class of separate helpers. The clock checks print one of three lines. The failure
 * methods throw a RuntimeException that wraps a checked Exception. The Date methods return the
 * current time, the loops count ten empty steps, and the static printers each write "Hello"
 * whatever their argument.
 */
package com.zenraro.htsound.diagnostics;

import java.util.Date;

public class GreetingHelper {

    Date todayDate() {
        // A new Date stamped with the current millisecond is made on each call.
        return new Date();
    }

    void checkClock() {
        // The two comparisons each take their own reading. With readings of 300, 300 and 301, the
        // "stood still" test sees 301, so the else branch prints.
        final long time = System.currentTimeMillis();

        // Because currentTimeMillis tracks the adjustable system clock, a backward change between
        // calls makes this branch reachable.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoop() {
        // i goes from 0 to 9; the empty body means nothing besides i changes.
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    void inspectClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseError() {
        try {
            // Throwing and immediately catching here always produces a RuntimeException for the
            // caller, carrying the checked Exception as its cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printWelcome(String[] args) {
        // args is ignored, so calling with an empty array or null gives the same "Hello" line.
        System.out.println("Hello");
    }

    void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printStatus(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void triggerFailure() {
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

    void stallLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    void crashNow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    public static void printTip(String[] args) {
        System.out.println("Hello");
    }

    void delayLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

    public static void printNote(String[] args) {
        System.out.println("Hello");
    }
}
