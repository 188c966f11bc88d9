/*
 * Stateless demo helpers with no fields and no calls between methods. Some return a new Date, some
 * compare readings of System.currentTimeMillis and print a message, some throw an unchecked
 * exception that wraps a checked one, some print a greeting, and some run an empty ten-step loop.
 * A method with a numeric suffix has the same body as the same-named method without one, so
 * editing one leaves the others unchanged.
 */
package com.galtevel.jiaxiaoe.demo;

import java.util.Date;

public class DateTasks {
    /**
     * Each call builds a new mutable Date holding the wall-clock time at construction, so a caller
     * can change its copy without affecting other calls.
     */
    Date currentDate() {
        return new Date();
    }

    void reportTimeProgress() {
        // Each condition reads the clock again, so the equality test compares a third reading, not
        // the one the first test saw. With start 1000, a first read of 1000 and a second of 1001
        // prints the forward message. The backwards branch runs only if the system clock is set
        // back between reads.
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else
            System.out.println("Ok, time still moving forward");
    }

    void throwFailure() {
        // The checked Exception is caught and becomes the cause of a RuntimeException, so the
        // method needs no throws clause and always ends by throwing. Callers find "Failed" through
        // getCause().getMessage().
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate2() {
        return new Date();
    }

    /**
     * Static, and args is never read, so any array or null gives the same single line.
     */
    public static void printHello(final String[] args) {
        System.out.println("Hello");
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloAlt(final String[] args) {
        System.out.println("Hello");
    }

    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        return new Date();
    }

    public static void printHelloAlt2(final String[] args) {
        System.out.println("Hello");
    }

    void reportTimeProgress2() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else
            System.out.println("Ok, time still moving forward");
    }

    void reportTimeProgress3() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else
            System.out.println("Ok, time still moving forward");
    }

    void throwFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate4() {
        return new Date();
    }

    Date currentDate5() {
        return new Date();
    }

    Date currentDate6() {
        return new Date();
    }

    Date currentDate7() {
        return new Date();
    }

    void countToTen() {
        // The loop runs i from 0 to 9 with an empty body, so the method has no visible effect and
        // simply returns.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void countToTen2() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void countToTen3() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    void countToTen4() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
}
