/*
 * Provides tiny clock and flow helpers with no shared state: Date getters read the clock at call
 * time, check methods compare successive System.currentTimeMillis readings and print which way
 * time moved, empty loops stand in for waits, throw methods raise unchecked exceptions, and static
 * methods print a greeting.
 */
package com.zenraro.htsound.db29;

import java.util.Date;

public class TimeProbe {

  Date getTimestamp() {
    // Each call builds a fresh Date from the wall clock, so two calls can differ, as with
    // getCurrentDate, getDate and getNow.
    return new Date();
  }

  Date getCurrentDate() {
    return new Date();
  }

  Date getDate() {
    return new Date();
  }

  void checkTimeDirection() {
    long start = System.currentTimeMillis();
    // The else-if calls currentTimeMillis a third time, so equality is tested against a new
    // reading: start 1000, second read 1000, third read 1001 prints the forward message.
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date getNow() {
    return new Date();
  }

  void checkTimeFlow() {
    long start = System.currentTimeMillis();
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkTimeOrder() {
    long start = System.currentTimeMillis();
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkTimeStep() {
    long start = System.currentTimeMillis();
    if (System.currentTimeMillis() < start) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == start) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void pause() {
    // Counts to 10 with an empty body; it neither sleeps nor yields, so it gives no measurable
    // delay.
    for (int i = 0; i < 10; i++) {}
  }

  void spin() {
    for (int i = 0; i < 10; i++) {}
  }

  void idle() {
    for (int i = 0; i < 10; i++) {}
  }

  void throwException() {
    try {
      // The checked Exception is caught at once and rethrown wrapped, so callers need no throws
      // clause and receive a RuntimeException whose cause carries "Failed".
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void throwError() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void throwRuntime() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void throwWrapped() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  void throwFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * The args array is ignored and may be null; only the greeting is printed.
   */
  public static void sayHello(String[] args) {
    String hello = "Hello";
    System.out.println(hello);
  }

  public static void wave(String[] args) {
    String hello = "Hello";
    System.out.println(hello);
  }

  public static void sayHi(String[] args) {
    String hello = "Hello";
    System.out.println(hello);
  }

  public static void greet(String[] args) {
    String hello = "Hello";
    System.out.println(hello);
  }
}
