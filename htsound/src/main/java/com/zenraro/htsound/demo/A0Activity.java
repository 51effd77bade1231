/*
 * Android activity that only inflates its layout in onCreate; its other methods stand alone and
 * share no state, since the class has no fields and no method calls another. They print fixed text
 * to standard output, return new Date objects, run empty counting loops, or throw a wrapped
 * exception, so they can be called in any order.
 */
package com.zenraro.htsound.demo;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class A0Activity extends Activity {

    /**
     * Prints Hello; args is never read, so a null or empty array behaves the same.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void spinLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkClock() {
        // Each comparison below takes a fresh clock reading, so up to three readings are made:
        // with first=1000, a second read of 1000 passes the < test, and a third read of 1001 fails
        // the == test, printing the forward message.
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

    /**
     * Returns a new Date holding the time of the call, so each caller gets its own mutable
     * instance.
     */
    Date createDate() {
        return new Date();
    }

    void throwFailure() {
        try {
            // The checked exception is caught at once and rethrown as a RuntimeException with it
            // as the cause, so callers need no throws clause and always see this unchecked
            // exception.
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

    void signalFailure(){
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void announce(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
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

    void monitorClock() {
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

    Date makeDate() {
        return new Date();
    }

    Date buildDate() {
        return new Date();
    }

    Date newDate() {
        return new Date();
    }

    Date freshDate() {
        return new Date();
    }

    Date stampDate() {
        return new Date();
    }

    void idleLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void countLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because Android throws if an activity's onCreate skips the superclass
        // call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_h7_activity_a0);
    }
}
