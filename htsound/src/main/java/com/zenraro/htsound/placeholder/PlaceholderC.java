/*
 * Class without fields whose members work alone: instance helpers that compare clock readings,
 * throw a RuntimeException around a checked Exception, or return the current Date, plus two static
 * greeting printers. No member calls another, so none depends on call order.
 */
package com.zenraro.htsound.placeholder;

import java.util.Date;

public class PlaceholderC {
	/**
	 * Compares two later clock reads against startTime; with startTime 2000, a read of 2000 prints
	 * the standstill line and 2001 the forward line.
	 */
	void compareClockTimeN() {
		long startTime = System.currentTimeMillis();
		// Holds only if the wall clock is adjusted backwards between the reads.
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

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

	/**
	 * Always throws; the RuntimeException keeps the checked Exception, with message Failed, as its
	 * cause.
	 */
	void throwWrappedL() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	void throwWrappedQ() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Each call creates a new Date for the current time.
	 */
	Date currentDateF() {
		return new Date();
	}

	Date currentDateE() {
		return new Date();
	}

	Date currentDateB() {
		return new Date();
	}

	/**
	 * Static and independent of any instance; ignores args.
	 */
	public static void printHelloA(String [] args){
		System.out.println("Hello");
	}

	Date currentDateK() {
		return new Date();
	}

	void throwWrappedA() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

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

	Date currentDateC() {
		return new Date();
	}

	void throwWrappedD() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	void throwWrappedR() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	void throwWrappedO() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	void compareClockTimeM() {
		long startTime = System.currentTimeMillis();
		if(System.currentTimeMillis() < startTime) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == startTime) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwWrappedP() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void printHelloB(String [] args){
		System.out.println("Hello");
	}

	Date currentDateI() {
		return new Date();
	}

	/**
	 * Like the other date helpers, returns a new object on every call.
	 */
	Date currentDateJ() {
		return new Date();
	}
}
