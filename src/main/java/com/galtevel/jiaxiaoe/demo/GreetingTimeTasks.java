/*
 * Stateless demo methods that print fixed lines, read the system clock, or throw. The greeting
 * methods are static and ignore their argument. The clock methods take a start time and then
 * compare new readings against it to pick one of three messages. The failure methods always end
 * with a RuntimeException carrying a checked Exception as its cause. Numbered and suffixed
 * variants repeat the same bodies, and no method depends on any other or on call order.
 */
package com.galtevel.jiaxiaoe.demo;

import java.util.Date;

public class GreetingTimeTasks {
    /**
     * Static with an unused parameter; the single line it prints never depends on what is passed.
     */
    public static void printHello(final String[] args) {
        System.out.println("Hello");
    }

    void throwFailure() {
        // The only way out of this method is the RuntimeException thrown from the catch block.
        // Wrapping lets the checked Exception leave a method that declares no throws, while
        // getCause() still returns the original with message "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void reportTimeProgress() {
        // start is captured once, but each test calls currentTimeMillis again. Example: start
        // 2000, first read 2000 fails the less-than test, and a second read of 2002 skips the
        // equality branch, so the last message prints. The less-than branch is reached only when
        // the system clock moves backwards between readings.
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Same body as throwFailure: the checked exception is always wrapped, and the RuntimeException
     * always escapes to the caller.
     */
    void throwFailureWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloAlt(final String[] args) {
        System.out.println("Hello");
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

    public static void printHelloAlt3(final String[] args) {
        System.out.println("Hello");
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

    public static void printHelloAlt4(final String[] args) {
        System.out.println("Hello");
    }

    /**
     * Builds a new Date on every call, so the value reflects the moment of this call and each
     * caller gets its own mutable instance.
     */
    Date currentDate() {
        return new Date();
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

    Date currentDate2() {
        return new Date();
    }

    void reportTimeProgress6() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else
            System.out.println("Ok, time still moving forward");
    }

    public static void printHelloAlt5(final String[] args) {
        System.out.println("Hello");
    }

    Date currentDate3() {
        return new Date();
    }

    public static void printHelloAlt6(final String[] args) {
        System.out.println("Hello");
    }

    Date currentDate4() {
        return new Date();
    }

    void reportTimeProgress7() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Counts i from 0 to 9 without doing anything in the body; the method returns nothing and
     * changes nothing.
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

    void countToTen5() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }
}
