/*
 * Holds independent probe methods that keep no state between calls. Most print a fixed line,
 * return the current time as a Date, or always throw an unchecked exception. The two clock methods
 * compare a stored millisecond reading against fresh readings and print one of three messages. No
 * method calls another, so callers may use them in any order.
 */
package com.zenraro.htsound.clock;

import java.util.Date;

public class ClockProbeB {

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws. The checked Exception is wrapped in a RuntimeException, and its message
     * "Failed" stays reachable through getCause().
     */
    void throwWrappedFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getCurrentDate() {
        return new Date();
    }

    /**
     * The first reading is kept in currentTime, but each condition calls currentTimeMillis()
     * again. The equality test therefore uses a third reading, not the one the first test used.
     * For example, with a stored 1000, a second reading of 1000 fails the first test, and a third
     * reading of 1001 fails the second, so "moving forward" is printed.
     */
    void boundedTimeLoop() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailureG() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes the same three-reading path as boundedTimeLoop. A clock that is stepped back between
     * readings reaches the first branch.
     */
    void verifyClockMonotonic() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureO() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHey(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Runs ten empty passes, i from 0 to 9, and returns with no result or side effect.
     */
    void spinCycleC() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinCycleH() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinCycleI() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinCycleJ() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinCycleK() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinCycleL() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinCycleM() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
