package com.torvavan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * Test lifecycle of AppTestRunner: before each test, grants what Android grants at install, the manifest's
 * requested permissions whose protection level (read from the framework's own manifest) is normal, such as
 * INTERNET and ACCESS_NETWORK_STATE. Dangerous ones (location, notifications) and special ones (exact alarms)
 * stay ungranted until a test grants them. Robolectric itself grants none.
 */
public class InstallPermissions extends DefaultTestLifecycle {
  private static final String ANDROID = "http://schemas.android.com/apk/res/android";

  @Override
  public void beforeTest(Method method) {
    super.beforeTest(method);
    Application app = RuntimeEnvironment.getApplication();
    try {
      String[] requested = app.getPackageManager()
          .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
      Set<String> normal = normalPermissions();
      List<String> granted = new ArrayList<>();
      for (String name : requested == null ? new String[0] : requested) {
        if (normal.contains(name)) granted.add(name);
      }
      shadowOf(app).grantPermissions(granted.toArray(new String[0]));
    } catch (Exception e) {
      throw new IllegalStateException("cannot grant the install-time permissions", e);
    }
  }

  private static Set<String> normalPermissions() throws Exception {
    Set<String> normal = new HashSet<>();
    try (XmlResourceParser p = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml")) {
      for (int e; (e = p.next()) != XmlPullParser.END_DOCUMENT; ) {
        if (e == XmlPullParser.START_TAG && p.getName().equals("permission")
            && (p.getAttributeIntValue(ANDROID, "protectionLevel", 0) & PermissionInfo.PROTECTION_MASK_BASE)
                == PermissionInfo.PROTECTION_NORMAL) {
          normal.add(p.getAttributeValue(ANDROID, "name"));
        }
      }
    }
    return normal;
  }
}
