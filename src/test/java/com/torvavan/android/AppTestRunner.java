package com.torvavan.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import android.net.ConnectivityManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import server.ReplacementServer;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Robolectric runner that leaves Time4J to the normal class loader: Time4J's ResourceLoader reads
 * getProtectionDomain().getCodeSource().getLocation(), which is null for classes that Robolectric's sandbox
 * loader defines (NullPointerException in net.time4j.base.ResourceLoader$StdResourceLoader.locate).
 * The app's web server is the replacement server (stubs/server), started once on a free port before any
 * application is created, with the app's setting server_url pointed at it; its package stays out of the sandbox
 * so that tests see the same server instance (ReplacementServer.shared()).
 * Each test starts with the manifest's normal (install-time) permissions granted, as Android grants them
 * (InstallPermissions).
 */
public class AppTestRunner extends RobolectricTestRunner {
  static {
    try {
      System.setProperty("server_url", ReplacementServer.shared().url());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  protected AppTestRunner(Class<?> testClass, org.robolectric.util.inject.Injector injector) throws InitializationError {
    super(testClass, injector);
  }

  /**
   * For a test's body: the device has no connection (no active network), so the app skips the server calls of
   * its start (config XML with the server's popup, calculation methods), as it does offline.
   */
  public static void offline() {
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
        .setActiveNetworkInfo(null);
  }

  @Override
  protected Class<? extends TestLifecycle> getTestLifecycleClass() {
    return InstallPermissions.class;
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("net.time4j.")
        .doNotAcquirePackage("server.")
        .build();
  }
}
