/*
 * Fieldless class of unrelated helpers: static methods that print a fixed greeting, and instance
 * methods that return the current Date, run an empty ten-step loop, compare two clock reads, or
 * always throw a RuntimeException wrapping a checked one.
 */
package com.zenraro.htsound.placeholder;

import java.util.Date;

public class PlaceholderB {
	/**
	 * The loop body is empty, so the ten iterations leave no trace.
	 */
	void countTo10K() {
		for(int a=0;a<10;a++) {
		}
	}

	/**
	 * The catch turns the checked Exception into an unchecked one with the original as its cause.
	 */
	void throwWrappedL() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * The args array is not read; one line goes to standard output.
	 */
	public static void printHelloE(String [] args){
		System.out.println("Hello");
	}

	void throwWrappedC() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date currentDateM() {
		return new Date();
	}

	public static void printHelloB(String [] args){
		System.out.println("Hello");
	}

	void throwWrappedH() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void printHelloA(String [] args){
		System.out.println("Hello");
	}

	/**
	 * The first branch needs the system clock to go backwards after startTime is taken; equal
	 * millisecond readings print the middle line.
	 */
	void compareClockTimeG() {
		long startTime = System.currentTimeMillis();
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printHelloG(String [] args){
		System.out.println("Hello");
	}

	public static void printHelloD(String [] args){
		System.out.println("Hello");
	}

	void compareClockTimeF() {
		long startTime = System.currentTimeMillis();
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printHelloC(String [] args){
		System.out.println("Hello");
	}

	public static void printHelloF(String [] args){
		System.out.println("Hello");
	}

	Date currentDateJ() {
		return new Date();
	}

	void throwWrappedI() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	void throwWrappedD() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date currentDateB() {
		return new Date();
	}

	Date currentDateE() {
		return new Date();
	}

	/**
	 * Ends only by throwing, so no code placed after a call to it runs.
	 */
	void throwWrappedA() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
