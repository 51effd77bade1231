/*
 * Groups clock readers, clock-direction checks, empty counting loops, exception throwers and
 * greeting printers, none of which touch fields, so any method can be called alone, in any order.
 */
package com.zenraro.htsound.db29;

import java.util.Date;

public class TimeSampler {

  Date getTimestamp() {
    return new Date();
  }

  Date getCurrentDate() {
    return new Date();
  }

  Date getDate() {
    return new Date();
  }

  void checkTimeDirection() {
    // Three separate clock reads take part: the second decides the backwards case and the third
    // the equality case, so a tick between them sends a 2000, 2000, 2001 sequence to the forward
    // branch.
    long start = System.currentTimeMillis();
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

  void rest() {
    // Like idle, spin, stall, pause and halt, this loop only counts from 0 to 9 and returns
    // without waiting.
    for (int i = 0; i < 10; i++) {}
  }

  void idle() {
    for (int i = 0; i < 10; i++) {}
  }

  void spin() {
    for (int i = 0; i < 10; i++) {}
  }

  void stall() {
    for (int i = 0; i < 10; i++) {}
  }

  void pause() {
    for (int i = 0; i < 10; i++) {}
  }

  void halt() {
    for (int i = 0; i < 10; i++) {}
  }

  void throwException() {
    try {
      // The checked exception never escapes; callers see a RuntimeException whose getCause() is
      // the original "Failed" exception.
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
   * Prints "Hello" to standard output whatever args holds, null included.
   */
  public static void sayHello(String[] args) {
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
