/*
 * Plain helper class, not tied to Android, holding standalone methods with no fields, so no state
 * is shared and call order does not matter. The methods print Hello, return the current time as
 * new Date objects, run empty ten-step loops, compare successive clock readings and print a
 * verdict, or throw an unchecked exception that wraps a checked one.
 */
package com.zenraro.htsound.demo;

import java.util.Date;

public class DemoHelperFour {

    /**
     * Writes Hello plus a line separator to standard output; the args array is not touched.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    void throwFailure() {
        try {
            // Thrown and caught in the same method, so this always propagates a RuntimeException
            // caused by an Exception whose message is Failed.
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    Date createDate() {
        return new Date();
    }

    void checkClock(){
        var first = System.currentTimeMillis();
        // Because currentTimeMillis follows the wall clock, moving the system time backward
        // between readings makes this reading smaller than first and selects this branch.
        if(System.currentTimeMillis() < first){
            System.out.println("Time travelling, woo hoo!");
            return;
        }
        // A fresh reading equal to first means no millisecond boundary has passed; for example,
        // first=5000 and this read is also 5000.
        if(System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
            return;
        }
        System.out.println("Ok, time still moving forward");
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

    void monitorClock(){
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

    void raiseFailure(){
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    Date makeDate() {
        // Each call allocates a separate Date set to the moment of the call.
        return new Date();
    }

    Date buildDate(){
        return new Date();
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void inspectClock() {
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

    void triggerFailure(){
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    void failWithError(){
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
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

    Date newDate() {
        return new Date();
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void countLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    Date freshDate(){
        return new Date();
    }

}
