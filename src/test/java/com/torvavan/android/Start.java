package com.torvavan.android;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): runs {@link StartSession} under Robolectric outside the test suite.
 *   mvn -q test-compile exec:java@start
 */
public final class Start {
  public static void main(String[] args) {
    Result result = new JUnitCore().run(StartSession.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTestHeader() + ": " + f.getMessage());
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
