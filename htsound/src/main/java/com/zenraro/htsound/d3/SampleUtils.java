package com.zenraro.htsound.d3;

import java.util.Date;

/**
 * Collects stateless helpers: empty ten-step loops and static Hello printers. It also has getters
 * that return a new Date each time, methods whose only exit is a thrown RuntimeException, and
 * methods that read the system clock up to three times and print the result of the comparison.
 * There are no fields, so calls never affect each other.
 */
public class SampleUtils {

    /**
     * Iterates ten times, i from 0 to 9, with nothing inside the loop.
     */
    void spinOnce() {
        for (int i = 0; i < 10; i++) {}
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Prints Hello on standard output. The args array may be null, since it is never used.
     */
    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Every call returns a separate Date made at the moment of the call.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * The Failed exception is thrown and immediately caught, then passed as the cause into a
     * RuntimeException that propagates to the caller.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDirection() {
        long t1 = System.currentTimeMillis();
        // The second read below t1 means the clock went backwards. Otherwise a third read is
        // compared for equality: t1 = 300, reads 300 then 300 print the stood-still line.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    Date today() {
        return new Date();
    }

    /**
     * Has the same shape as the other throwing helpers. The caller always receives an unchecked
     * RuntimeException with a checked cause.
     */
    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowStamp() {
        return new Date();
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void logClockState() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    Date timestamp() {
        return new Date();
    }

    Date currentStamp() {
        return new Date();
    }

    void reportClockDrift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateNow() {
        return new Date();
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentMoment() {
        return new Date();
    }
}
