/*
 * Collects probe methods that share no fields and need no call order. The largest group reads
 * System.currentTimeMillis() once, compares that value against later readings, and prints whether
 * the clock went back, stayed the same or moved on. Other methods return the current Date, always
 * throw an unchecked exception, print a fixed greeting, or run a short empty loop.
 */
package com.zenraro.htsound.clock;

import java.util.Date;

public class ClockProbeC {

  /**
   * Only one branch prints per call. The strict less-than is checked first, so equal readings
   * never reach it. Because each test reads the clock again, a stored 500 can give 500 on the
   * second read and 499 on the third: the first test is false, the second is false, and the else
   * message is printed.
   */
  void checkClock() {
    long currentTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
      }

      /**
       * Control never leaves normally. The checked Exception becomes the cause of a new
       * RuntimeException, which propagates to the caller unchecked.
       */
      void throwWrappedFailureY() {
        try {
          throw new Exception("Failed");
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }

      void checkClockSkew() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
          System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
          System.out.println("Time stood still!");
        } else {
          System.out.println("Ok, time still moving forward");
        }
      }

      void checkTimeDrift() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
          System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
          System.out.println("Time stood still!");
        } else {
          System.out.println("Ok, time still moving forward");
        }
      }

      void checkTimeOrder() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
          System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
          System.out.println("Time stood still!");
        } else {
          System.out.println("Ok, time still moving forward");
        }
      }

      void raiseFailureY() {
        try {
          throw new Exception("Failed");
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }

      void checkTimeFlow() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
          System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
          System.out.println("Time stood still!");
        } else {
          System.out.println("Ok, time still moving forward");
        }
      }

      /**
       * Each call returns a separate Date of the call moment. A start Date and an end Date taken
       * in sequence can therefore be equal or differ by elapsed milliseconds.
       */
      Date getStartDateY() {
        return new Date();
      }

      Date getEndDateY() {
        return new Date();
      }

      void forceFailureY() {
        try {
          throw new Exception("Failed");
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      }

      void checkTimeLapse() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
          System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
          System.out.println("Time stood still!");
        } else {
          System.out.println("Ok, time still moving forward");
        }
      }

      /**
       * Writes "Hello" plus a line separator to System.out each time it is called, with no other
       * effect.
       */
      public static void sayHelloY(String[] args) {
	 System.out.println("Hello");
	     }

    public static void sayHelloAgainY(String[] args) {
	 System.out.println("Hello");
	     }

    public static void sayHelloTwiceY(String[] args) {
	 System.out.println("Hello");
	     }

    public static void sayHelloThriceY(String[] args) {
	 System.out.println("Hello");
	     }

      /**
       * The counter goes from 0 to 9 and the body is empty, so the method returns after ten passes
       * without touching any state.
       */
      void pauseY() {
        for (int i = 0; i < 10; i++) {
        }
      }

      void stallY() {
        for (int i = 0; i < 10; i++) {
        }
      }

      void idleY() {
        for (int i = 0; i < 10; i++) {
        }
      }

      void spinY() {
        for (int i = 0; i < 10; i++) {
        }
      }

      void burnY() {
        for (int i = 0; i < 10; i++) {
        }
      }
}
