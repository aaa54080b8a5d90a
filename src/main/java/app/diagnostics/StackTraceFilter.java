/*
 * Declares one hook that maps a stack trace array to a filtered array.
 */
package app.diagnostics;

public interface StackTraceFilter {
  StackTraceElement[] filter(StackTraceElement[] elements);
}
