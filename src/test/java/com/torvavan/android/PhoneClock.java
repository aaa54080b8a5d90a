package com.torvavan.android;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.robolectric.internal.bytecode.ClassDetails;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.ClassNodeProvider;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * The start's runner (StartSession): the phone has one clock. Robolectric's clock is set to the real time before
 * the application is created, and the app's own classes read it for the wall time (System.currentTimeMillis,
 * new Date(), Calendar.getInstance) as the framework's classes do, so that moving it moves the app's day too.
 * The app's classes are otherwise loaded as they are.
 */
public class PhoneClock extends AppTestRunner {
  /** The packages of the app's own code (src/main/java, stubs) and of the libraries that schedule by the clock. */
  private static final String[] APP = {"A0.", "actions.", "adapters.", "app.", "binding.", "callbacks.", "com.fendevik.",
      "com.garvalix.", "com.torvavan.", "common.", "compat.", "conversions.", "events.", "handlers.", "listeners.",
      "menu.", "network.", "prefs.", "time.", "androidx.work."};
  private static final String NOW = "org/robolectric/shadows/ShadowSystem";

  public PhoneClock(Class<?> testClass) throws InitializationError {
    super(testClass, defaultInjector().bind(ClassInstrumentor.class, new Rewriter()).build());
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
    for (String p : APP) b.addInstrumentedPackage(p);
    return b.build();
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
    sandbox.getRobolectricClassLoader().loadClass("android.os.SystemClock")
        .getMethod("setCurrentTimeMillis", long.class).invoke(null, System.currentTimeMillis());
    super.beforeTest(sandbox, method, bootstrapped);
  }

  private static boolean isApp(String name) {
    for (String p : APP) if (name.startsWith(p)) return true;
    return false;
  }

  /** Instruments the framework as Robolectric does; in the app's classes only points the wall-time reads at its clock. */
  static class Rewriter extends ClassInstrumentor {
    @Override
    public byte[] instrument(ClassDetails details, InstrumentationConfiguration config, ClassNodeProvider provider) {
      if (!isApp(details.getName())) return super.instrument(details, config, provider);
      ClassNode node = new ClassNode();
      new ClassReader(details.getClassBytes()).accept(node, 0);
      for (MethodNode m : node.methods) {
        for (AbstractInsnNode i : m.instructions.toArray()) {
          if (!(i instanceof MethodInsnNode)) continue;
          MethodInsnNode call = (MethodInsnNode) i;
          if (call.owner.equals("java/lang/System") && call.name.equals("currentTimeMillis")) {
            call.owner = NOW;
          } else if (call.owner.equals("java/util/Date") && call.name.equals("<init>") && call.desc.equals("()V")) {
            m.instructions.insertBefore(call, now());
            call.desc = "(J)V";
          } else if (call.owner.equals("java/util/Calendar") && call.name.equals("getInstance")) {
            InsnList set = new InsnList();
            set.add(new InsnNode(Opcodes.DUP));
            set.add(now());
            set.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "java/util/Calendar", "setTimeInMillis", "(J)V"));
            m.instructions.insert(call, set);
          }
        }
      }
      ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
      node.accept(w);
      return w.toByteArray();
    }

    private static MethodInsnNode now() {
      return new MethodInsnNode(Opcodes.INVOKESTATIC, NOW, "currentTimeMillis", "()J");
    }
  }
}
