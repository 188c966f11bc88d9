/*
 * Creates an instance of each demo and diagnostics class with its no-argument constructor and runs
 * every non-synthetic declared method through check. check sorts each method by its modifiers,
 * return type and name. Standard output is swapped for an in-memory UTF-8 stream around each call
 * and restored in a finally block, so printed text can be compared. Static methods must print
 * Hello, Date methods must return a fresh current date, Fail or raise methods must throw a wrapped
 * exception, and the rest must print one clock line, or nothing for Loop and countTo names.
 */
package com.galtevel.jiaxiaoe.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.galtevel.jiaxiaoe.diagnostics.SampleOne;
import com.galtevel.jiaxiaoe.diagnostics.SampleThree;
import com.galtevel.jiaxiaoe.diagnostics.SampleTwo;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;

/** Every method of the demo and diagnostics classes behaves as its comments say. */
public class DemoTasksTest {
    /**
     * The only lines a clock method may print, compared after trimming.
     */
    private static final List<String> CLOCK = List.of("Time travelling, woo hoo!", "Time stood still!",
            "Ok, time still moving forward");

    @Test
    public void demoTasksRunAsWritten() throws Exception {
        for (Class<?> type : new Class<?>[]{DateTasks.class, ExceptionTasks.class, GreetingTimeTasks.class,
                SampleOne.class, SampleTwo.class, SampleThree.class}) {
            Object tasks = type.getDeclaredConstructor().newInstance();
            for (Method method : type.getDeclaredMethods()) {
                // Synthetic methods are left out, so only the methods written in these classes get
                // checked.
                if (!method.isSynthetic()) {
                    check(tasks, method);
                }
            }
        }
    }

    /** Greetings print Hello, dates are new and current, failures throw wrapped, clocks print one line, loops nothing. */
    private static void check(Object tasks, Method method) throws Exception {
        // Needed so that private methods can be invoked too.
        method.setAccessible(true);
        String name = method.getName();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on so that printed text reaches the buffer before it is read.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            if (Modifier.isStatic(method.getModifiers())) {
                // Called with a single null argument, so each static method is expected to take
                // one parameter. The output must be exactly Hello plus the line separator.
                method.invoke(null, (Object) null);
                assertEquals(name, "Hello" + System.lineSeparator(), printed.toString("UTF-8"));
            } else if (method.getReturnType() == Date.class) {
                long before = System.currentTimeMillis();
                Date date = (Date) method.invoke(tasks);
                // The returned time must fall between the moments just before and just after the
                // call, and a second call must give a different instance.
                assertTrue(name, date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
                assertNotSame(name, date, method.invoke(tasks));
            } else if (name.contains("Fail") || name.contains("raise")) {
                try {
                    method.invoke(tasks);
                    // Reached only if the call returned normally, which fails the check.
                    throw new AssertionError(name + " returned");
                } catch (InvocationTargetException e) {
                    // Reflection wraps the thrown exception. Its cause must be exactly a
                    // RuntimeException whose message is the inner Exception's toString, and that
                    // inner Exception carries the message Failed.
                    assertEquals(name, RuntimeException.class, e.getCause().getClass());
                    assertEquals(name, "java.lang.Exception: Failed", e.getCause().getMessage());
                    assertEquals(name, "Failed", e.getCause().getCause().getMessage());
                }
            } else {
                method.invoke(tasks);
                String line = printed.toString("UTF-8").trim();
                // Loop and countTo methods must print nothing. Any other method must print exactly
                // one CLOCK line.
                assertTrue(name + ": " + line, name.contains("Loop") || name.contains("countTo")
                        ? line.isEmpty() : CLOCK.contains(line));
            }
        } finally {
            // Restored even when an assertion fails, so later methods and tests print normally.
            System.setOut(out);
        }
    }
}
