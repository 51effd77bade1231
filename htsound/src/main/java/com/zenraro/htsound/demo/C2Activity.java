/*
 * Android activity that sets its content view from a layout resource during onCreate and otherwise
 * holds standalone helpers with no fields or shared state. Many helpers share identical bodies
 * under different names: Hello printers, Date factories, clock comparisons that print to standard
 * output, and methods that always throw an unchecked wrapper around a checked exception.
 */
package com.zenraro.htsound.demo;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class C2Activity extends Activity {

    /**
     * Static, so it can be called without an activity instance; it prints Hello and ignores args.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void throwFailure() {
        try {
            // The local exception never escapes as a checked type; the catch turns it into an
            // unchecked RuntimeException and keeps the original as its cause for stack traces.
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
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

    void compareClock(){
        // Later readings are compared with this one: less prints the travelling message, equal
        // prints the still message, and anything greater falls through to the forward message.
        // Each call prints exactly one line.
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

    void inspectClock(){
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

    void spinLoop(){
        // Ten empty iterations, with i running 0 through 9; nothing is read or written outside the
        // loop.
        for (int i = 0; i < 10; i++) {
        }
    }

    Date makeDate() {
        // A new Date per call captures the current time in milliseconds, so changing it does not
        // affect the dates other callers hold.
        return new Date();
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

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate() {
        return new Date();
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

    Date freshDate() {
        return new Date();
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    Date buildDate() {
        return new Date();
    }

    Date createDate() {
        return new Date();
    }

    Date stampDate() {
        return new Date();
    }

    public static void announce(String[] args) {
        System.out.println("Hello");
    }

    Date newDate() {
        return new Date();
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the superclass first, as Android requires, before inflating this activity's
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_h7_activity_c2);
    }
}
