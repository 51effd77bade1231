/*
 * Gathers independent probe methods with no shared state and no required call order. Greeting
 * methods print a fixed line. Clock methods compare one stored millisecond value against repeated
 * fresh readings to choose among three messages. Date methods return the call time. Failure
 * methods always throw a RuntimeException that wraps a checked Exception, and loop methods run ten
 * empty passes.
 */
package com.zenraro.htsound.clock;

import java.util.Date;

public class ClockProbeD {

    public static void printHiZ(String[] args) {
        System.out.println("Hello");
    }

    /**
     * currentTime is read once, while each of the two tests reads the clock anew. With a stored
     * 2000, later readings of 2000 and 2000 print "Time stood still!", and readings of 2000 and
     * 2003 print the forward message.
     */
    void checkClockZ() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The try block always throws, so the catch always runs and rethrows the exception wrapped as
     * unchecked. The "Failed" message is kept as the cause.
     */
    void throwWrappedFailureZ() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A fresh Date is created per call and holds the current time in milliseconds since the epoch.
     */
    Date getCurrentDateZ() {
        return new Date();
    }

    void raiseFailureZ() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void forceFailureZ() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeFlowZ() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeLapseZ() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getEndDateZ() {
        return new Date();
    }

    void throwErrorZ() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints "Hello" to standard output. It depends on nothing in the class and can be called
     * without an instance.
     */
    public static void printWelcomeZ(String[] args) {
	 System.out.println("Hello");
	     }

    public static void printHelloZ(String[] args) {
	 System.out.println("Hello");
	     }

    public static void printHeyZ(String[] args) {
	 System.out.println("Hello");
	     }

    public static void printYoZ(String[] args) {
	 System.out.println("Hello");
	     }

    public static void printGreetingZ(String[] args) {
	 System.out.println("Hello");
	     }

    public static void printSalutZ(String[] args) {
	 System.out.println("Hello");
	     }

    public static void printAhoyZ(String[] args) {
	 System.out.println("Hello");
	     }

    /**
     * Loops ten times with an empty body and returns, leaving no result and no side effect.
     */
    void spinCycleZC() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinCycleZI() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinCycleZJ() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
