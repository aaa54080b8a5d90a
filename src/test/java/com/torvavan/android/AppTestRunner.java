package com.torvavan.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that leaves Time4J to the normal class loader: Time4J's ResourceLoader reads
 * getProtectionDomain().getCodeSource().getLocation(), which is null for classes that Robolectric's sandbox
 * loader defines (NullPointerException in net.time4j.base.ResourceLoader$StdResourceLoader.locate).
 */
public class AppTestRunner extends RobolectricTestRunner {
  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("net.time4j.")
        .build();
  }
}
