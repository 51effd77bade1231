/*
 * A class without fields whose helpers each work on their own. A static printer writes "Hello",
 * and the failure methods throw a wrapped exception. The clock checks print one message from
 * comparing readings, the Date methods return the current time, and several loops each run ten
 * empty iterations.
 */
package com.zenraro.htsound.diagnostics;

import java.util.Date;

public class IdleHelper {


    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void failFast() {
        try {
            // The checked Exception never leaves this method directly; it is wrapped in a
            // RuntimeException, so the method compiles without a throws clause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


     void checkClock() {
        // Three readings are taken in all. For example, 900, 899 and any third value prints "Time
        // travelling", because the else-if is not reached once the first test holds.
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

     Date currentDate() {
        // The returned Date reflects the clock at the moment of the call, and each call makes a
        // new object.
        return new Date();
    }

     void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

     Date nowDate() {
        return new Date();
    }


     Date dateNow() {
        return new Date();
    }


     void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

     void abortRun() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

     void verifyClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

     void inspectClock() {
        final long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

     void spinCounter() {
        // Runs for i = 0 through 9; since the body is empty, only the counter changes.
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

     void pauseLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

     void idleLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

     void stallLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

     void delayLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

     void waitLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

     void tickLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }


     void busyLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }

     void sleepLoop() {
        for (int i = 0; i < 10; i++) {
            /* do nothing */
        }
    }
}
