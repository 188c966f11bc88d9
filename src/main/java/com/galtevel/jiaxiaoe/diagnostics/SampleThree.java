/*
 * Gathers independent methods with no fields or shared state. Clock checks read
 * System.currentTimeMillis() and print which of three orderings they saw. The raise methods always
 * throw a RuntimeException wrapping an Exception with message "Failed". The Date methods return
 * the current time, the static greeters print "Hello", and the loop methods iterate ten times
 * doing nothing.
 */
package com.galtevel.jiaxiaoe.diagnostics;

import java.util.Date;

public class SampleThree {
    /**
     * Stores one reading in t, then takes a new reading for each test. "Stood still" means a later
     * reading matched t to the millisecond. "Time travelling" needs the wall clock to move
     * backwards between calls.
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
     * Identical comparison to checkClockOrder; the message depends only on how the later readings
     * relate to t.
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
     * Converts the checked Exception into an unchecked one, keeping it as the cause.
     */
    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Returns a fresh Date on every call, set to the moment of the call.
     */
    Date currentDate() { return new Date(); }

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

    /**
     * Exactly one of the three lines prints per call.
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

    Date currentTimestamp() { return new Date(); }

    /**
     * Because the else-if reads the clock again, a tick between the two tests can skip "stood
     * still" and reach "moving forward".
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

    /**
     * Each call allocates a new Date; repeated calls give distinct objects.
     */
    Date currentInstant() { return new Date(); }

    Date currentMoment() { return new Date(); }

    /**
     * Ignores args and prints a single "Hello" line.
     */
    public static void sayHi(String[] args) { System.out.println("Hello"); }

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
     * Always throws: a RuntimeException whose getCause() is the Exception "Failed".
     */
    void raiseRuntimeError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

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

    /**
     * Static, so it can be called without an instance; args is unused.
     */
    public static void printGreeting(String[] args) { System.out.println("Hello"); }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * The checked Exception never escapes as itself; callers only ever see the RuntimeException
     * wrapper.
     */
    void raiseExceptionChain() {
        try {
            throw new Exception("Failed");
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body and has no effect.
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

    void cycleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same ten-step empty loop as the others; nothing is returned or changed.
     */
    void sweepLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
