/*
 * Plain class with no fields and only the default constructor, holding independent helpers that
 * share no state. Instances are needed for every member except the two static greeting printers.
 * The helpers throw a wrapped checked exception, compare clock readings, run empty loops, or
 * return the current time as a Date.
 */
package com.zenraro.htsound.placeholder;

import java.util.Date;

public class PlaceholderA {
	/**
	 * The checked Exception is thrown and caught at once, then rethrown as the cause of a
	 * RuntimeException, so the method always exits by throwing.
	 */
	void throwWrappedE() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * The clock is read once here and again in each condition. For example, startTime 500 with
	 * next reads of 500 prints the standstill line, while 499 would need the system clock set
	 * back.
	 */
	void compareClockTimeH() {
		long startTime = System.currentTimeMillis();
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwWrappedF() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * The loop has an empty body; a goes from 0 to 9 and the method returns with no effect.
	 */
	void countTo10K() {
		for(int a=0;a<10;a++) {
		}
	}

	void throwWrappedR() {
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

	void compareClockTimeJ() {
		long startTime = System.currentTimeMillis();
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwWrappedO() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Returns a new Date for the call time; repeated calls give separate objects.
	 */
	Date currentDateQ() {
		return new Date();
	}

	void countTo10G() {
		for(int a=0;a<10;a++) {
		}
	}

	void throwWrappedP() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date currentDateB() {
		return new Date();
	}

	void compareClockTimeL() {
		long startTime = System.currentTimeMillis();
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date currentDateM() {
		return new Date();
	}

	void compareClockTimeA() {
		long startTime = System.currentTimeMillis();
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date currentDateC() {
		return new Date();
	}

	/**
	 * Static, so it runs without an instance; args is ignored, and null is accepted.
	 */
	public static void printHelloB(String [] args){
		System.out.println("Hello");
	}

	public static void printHelloA(String [] args){
		System.out.println("Hello");
	}

	void compareClockTimeN() {
		long startTime = System.currentTimeMillis();
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * All three outcomes just print a line; nothing is returned or stored.
	 */
	void compareClockTimeI() {
		long startTime = System.currentTimeMillis();
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
}
