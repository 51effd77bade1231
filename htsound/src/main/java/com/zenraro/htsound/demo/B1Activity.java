/*
 * Android activity whose onCreate inflates one layout resource; every other method is independent
 * of the rest and of any state, because the class declares no fields. The helpers take four
 * shapes: ten-step loops with empty bodies, clock comparisons that print one of three messages,
 * checked exceptions rethrown as unchecked ones, and Hello printers. Two Date factories complete
 * the set.
 */
package com.zenraro.htsound.demo;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class B1Activity extends Activity {

    /**
     * Steps i from 0 to 9 with an empty body and returns without side effects.
     */
    void pauseLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void throwFailure(){
        try {
            // Throws and immediately catches a checked Exception; the catch wraps it, so the
            // method always ends in a RuntimeException whose cause carries the message Failed.
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    void waitLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void raiseFailure(){
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    void checkClock() {
        // first is the baseline; a later reading below it means the system wall clock was set
        // back, which can happen because currentTimeMillis follows wall time and is not monotonic.
        var first = System.currentTimeMillis();
        if(System.currentTimeMillis() < first){
            System.out.println("Time travelling, woo hoo!");
            return;
        }
        // Reached only when the previous reading was at or after first; this test reads the clock
        // again, so a reading in the same millisecond as first prints the still message.
        if(System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
            return;
        }
        System.out.println("Ok, time still moving forward");
    }

    Date createDate() {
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

    void failWithError() {
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    void tickLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void triggerFailure(){
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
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

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void stallLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void countLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void reportFailure(){
        try {
            throw new Exception("Failed");
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    void spinLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoop(){
        for (int i = 0; i < 10; i++) {
        }
    }

    Date makeDate() {
        return new Date();
    }

    Date buildDate() {
        return new Date();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Superclass setup comes first, then the layout is inflated and set as this activity's
        // content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_h7_activity_b1);
    }
}
