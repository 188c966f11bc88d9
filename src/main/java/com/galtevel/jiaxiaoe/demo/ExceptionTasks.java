/*
 * Demo helpers with no shared state, in which no method calls another. Some methods wrap a checked
 * Exception in a RuntimeException and rethrow it, some print a verdict from two or three clock
 * readings, some return the current time as a Date, and some print a fixed greeting. Four methods
 * only loop ten times. Methods that differ only by a numeric suffix have the same bodies, so
 * behaviour stays the same whichever one is called.
 */
package com.galtevel.jiaxiaoe.demo;

import java.util.Date;

public class ExceptionTasks {
    /**
     * Returns a newly built Date for the moment of the call; two calls never share an instance.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * The parameter is unused, so the output is always the single line Hello, even for null or an
     * empty array.
     */
    public static void printHello(final String[] args) {
        System.out.println("Hello");
    }

    void throwFailure() {
        // Throwing and catching in the same block means the catch always runs. It converts the
        // checked exception into an unchecked one, so callers need not catch or declare anything,
        // and the original message "Failed" survives as the cause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportTimeProgress() {
        // Because the clock is read separately for each comparison, the branch taken depends on
        // two later readings. If start is 500 and both reads return 500, it prints the still
        // message; if the second read is 501, it prints the forward one. The first message needs
        // the wall clock to be adjusted backwards.
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else
            System.out.println("Ok, time still moving forward");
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

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void reportTimeProgress4() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else
            System.out.println("Ok, time still moving forward");
    }

    Date currentDate2() {
        return new Date();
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

    Date currentDate3() {
        return new Date();
    }

    public static void printHelloAlt(final String[] args) {
        System.out.println("Hello");
    }

    void reportTimeProgress5() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else
            System.out.println("Ok, time still moving forward");
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloAlt2(final String[] args) {
        System.out.println("Hello");
    }

    Date currentDate4() {
        return new Date();
    }

    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate5() {
        return new Date();
    }

    public static void printHelloAlt3(final String[] args) {
        System.out.println("Hello");
    }

    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten empty iterations, i from 0 to 9, with no result and no side effect.
     */
    void countToTen() {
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
