/*
 * Contains self-contained methods that neither read nor write fields, so any of them can be called
 * in any order. The clock checks compare a stored System.currentTimeMillis() reading with later
 * readings and print a matching message. The raise methods throw a RuntimeException around an
 * Exception "Failed". Static greeters print "Hello", the Date methods return the current time, and
 * the loop methods spin ten times with empty bodies.
 */
package com.galtevel.jiaxiaoe.diagnostics;

import java.util.Date;

public class SampleTwo {
    /**
     * t is read first, and each comparison calls the clock again. Equal readings print "stood
     * still", and a smaller later reading, possible only if the system clock is adjusted
     * backwards, prints "time travelling".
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
     * Same logic as checkClockOrder; every call prints exactly one line.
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

    /**
     * The two tests use two different readings, so the "stood still" test sees a reading later
     * than the first test's.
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
     * Prints "Hello" once; the args array is not looked at and may be null.
     */
    public static void sayHi(String[] args) { System.out.println("Hello"); }

    /**
     * A new Date is built per call and carries the current time in milliseconds.
     */
    Date currentDate() { return new Date(); }

    Date currentTimestamp() { return new Date(); }

    /**
     * Throws unconditionally; the caught "Failed" Exception becomes the cause of the
     * RuntimeException.
     */
    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * If the clock advances between the two tests, the method prints "moving forward" even though
     * the first test saw no change.
     */
    void checkClockJump() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockPhase() {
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
     * Millisecond resolution means two quick reads often compare equal, printing "stood still".
     */
    void checkClockRate() {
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
     * Prints one of three lines according to the later readings relative to t.
     */
    void checkClockSync() {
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
     * Callers must catch RuntimeException, not Exception specifically, to handle this; getCause()
     * returns the "Failed" Exception.
     */
    void raiseRuntimeError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * The same stored-reading comparison as the other clock checks in this class.
     */
    void checkClockTrend() {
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
     * Returns the time of the call as a new Date object.
     */
    Date currentInstant() { return new Date(); }

    /**
     * Static and argument-free in effect; it only writes "Hello" to standard output.
     */
    public static void printGreeting(String[] args) { System.out.println("Hello"); }

    void raiseNestedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Wraps and rethrows, so the method never returns normally.
     */
    void raiseChainedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Ignores args and writes one "Hello" line.
     */
    public static void showBanner(String[] args) { System.out.println("Hello"); }

    /**
     * Loops with i from 0 through 9 and an empty body; nothing observable happens.
     */
    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void cycleLoop() {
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

    /**
     * Ten empty iterations; the method returns without any effect.
     */
    void delayLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
