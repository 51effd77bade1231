/*
 * Activity whose only lifecycle work is inflating its layout when created. The other members share
 * no fields and never call each other, so they can run in any order. They print a fixed greeting,
 * return the current time, run an empty ten-step loop, compare clock readings, or always throw an
 * unchecked exception that wraps a checked one.
 */
package com.zenraro.htsound.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.zenraro.htsound.R;

import java.util.Date;

public class A0Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base Activity must run its onCreate, which restores saved state, before the content
        // view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_com_zenraro_htsound_g6_activity_a0);
    }

    /**
     * The args array is never read, so null or empty input makes no difference; one line goes to
     * standard output.
     */
    public static void printHelloA(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloB(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloC(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloD(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloE(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloF(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloG(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloH(String [] args){
        System.out.println("Hello");
    }

    public static void printHelloI(String [] args){
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date holding the moment of the call.
     */
    Date currentDateB() {
        return new Date();
    }

    Date currentDateE() {
        return new Date();
    }

    Date currentDateF() {
        return new Date();
    }

    /**
     * Catching the checked Exception and rethrowing it as the cause of a RuntimeException lets it
     * escape without a throws clause; the method never returns normally.
     */
    void throwWrappedK() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrappedI() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void countTo10A() {
        for(int a=0;a<10;a++) {
        }
    }

    void countTo10G() {
        for(int a=0;a<10;a++) {
        }
    }

    void countTo10H() {
        for(int a=0;a<10;a++) {
        }
    }

    void throwWrappedD() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * startTime is read once and each condition reads the clock again. The first branch runs only
     * if the wall clock was set back between reads.
     */
    void compareClockTimeC() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedJ() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
