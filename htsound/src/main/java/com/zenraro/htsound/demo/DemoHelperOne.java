/*
 * Standalone helpers with no fields: clock-comparison printers, empty counting loops, Date
 * factories, Hello printers, and methods that always throw an unchecked wrapper exception. None of
 * them calls another.
 */
package com.zenraro.htsound.demo;

import java.util.Date;

public class DemoHelperOne {

    void verifyClock(){
        // Baseline reading; each check below re-reads the clock, and the final message prints only
        // when the first re-read is not earlier than first and the second re-read differs from it.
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

    Date makeDate(){
        return new Date();
    }

    void busyLoop() {
        // Counts i from 0 to 9 with no body, so the method returns with no observable effect.
        for (int i = 0; i < 10; i++) {
        }
    }

    void triggerFailure() {
        try {
            // Wrapped in a RuntimeException so callers need not declare or catch a checked type;
            // the original is kept as the cause.
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) {
        // Prints Hello whatever args holds, including null.
        System.out.println("Hello");
    }

    void checkClock(){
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


    Date newDate(){
        // Returns a distinct Date for the current instant on every call.
        return new Date();
    }

    void countLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void throwFailure(){
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    void raiseFailure(){
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    Date freshDate(){
        return new Date();
    }

    Date buildDate(){
        return new Date();
    }

    Date createDate(){
        return new Date();
    }

    void tickLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void waitLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void pauseLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void stallLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }
}
