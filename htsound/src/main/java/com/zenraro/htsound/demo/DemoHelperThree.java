/*
 * Helpers with no fields and no calls between methods, so each can be used on its own in any
 * order. Static methods print Hello; instance methods build Dates from the current time, loop ten
 * times doing nothing, print one of three clock messages, or throw a RuntimeException wrapping a
 * checked Exception.
 */
package com.zenraro.htsound.demo;

import java.util.Date;

public class DemoHelperThree {

    /**
     * Ignores args and prints a single Hello line.
     */
    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    void checkClock() {
        var first = System.currentTimeMillis();
        // A backward step of the system clock between the baseline and this read lands here, and
        // the method returns after one message.
        if(System.currentTimeMillis() < first){
            System.out.println("Time travelling, woo hoo!");
            return;
        }
        if(System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
            return;
        }
        System.out.println("Ok, time still moving forward");
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    void throwFailure() {
        // Always ends by throwing: the checked Exception is caught and rethrown wrapped, so
        // getCause() on the RuntimeException yields it with the message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void announce(String[] args) {
        System.out.println("Hello");
    }

    void verifyClock() {
        var first = System.currentTimeMillis();
        if(System.currentTimeMillis() < first){
            System.out.println("Time travelling, woo hoo!");
            return;
        }
        if(System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
            return;
        }
        System.out.println("Ok, time still moving forward");
    }

    void reportFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void countLoop() {
        // Runs exactly ten empty iterations before returning.
        for (int i = 0; i < 10; i++) {
        }
    }

    Date createDate() {
        // new Date() captures the current time, so two calls a millisecond apart return different
        // values.
        return new Date();
    }

    Date makeDate() {
        return new Date();
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void failWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void waitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
