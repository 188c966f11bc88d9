/*
 * Holds standalone methods that share no state and need no call order. The static greeters print
 * "Hello" and ignore their arguments. Other methods wrap a checked Exception in a
 * RuntimeException, compare clock readings and print one of three messages, return new Date
 * objects, or count through empty loops. Several methods have identical bodies under different
 * names.
 */
package com.galtevel.jiaxiaoe.diagnostics;

import java.util.Date;

public class SampleOne {
    /**
     * args is never read; the only effect is one line on standard output.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }

    /**
     * Always ends by throwing a RuntimeException whose cause is an Exception with message
     * "Failed", so callers need no throws clause.
     */
    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * t holds the first reading, and each comparison reads the clock again, so the two branches
     * test separate later readings. "Stood still" prints when the reading falls in the same
     * millisecond as t. "Time travelling" prints only if the system clock is set back between
     * reads.
     */
    void checkClockOrder() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The wrapped Exception stays reachable through getCause() on the thrown RuntimeException.
     */
    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Same three-way comparison as checkClockOrder, with each branch's test taking a fresh
     * reading.
     */
    void checkClockStable() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseRuntimeError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Each call creates a separate Date holding the time of the call.
     */
    Date currentDate() { return new Date(); }

    public static void printGreeting(String[] args) { System.out.println("Hello"); }

    public static void showBanner(String[] args) { System.out.println("Hello"); }

    /**
     * The first branch compares one fresh reading with t, and the second branch takes yet another
     * reading.
     */
    void checkClockDrift() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void announceHello(String[] args) { System.out.println("Hello"); }

    Date currentTimestamp() { return new Date(); }

    /**
     * Prints exactly one of the three messages per call.
     */
    void checkClockSkew() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The "Failed" Exception is created and caught in the same method; only the unchecked wrapper
     * leaves.
     */
    void raiseNestedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    void raiseChainedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    void raiseExceptionChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Runs i from 0 to 9 with an empty body, so nothing observable happens.
     */
    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void waitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void stallLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void scanLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void cycleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void tickLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Ten empty iterations, like the other loop methods; it returns nothing and changes no state.
     */
    void sweepLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
