/*
 * Inflates row_manual_city and checks that AppTextView picks its typeface from the UI language. By
 * default it reports language 1 and uses the English font; under the "ar" qualifier it reports 2
 * and uses the Arabic font.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import androidx.core.content.res.ResourcesCompat;
import org.robolectric.RuntimeEnvironment;
import com.fendevik.core_ui.views.AppTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
public class CustomViewsTest {

  private static AppTextView inflateCityRow() {
    Context context = RuntimeEnvironment.getApplication();
    // Setting AppTheme on the application context lets the plain LayoutInflater resolve the row's
    // themed attributes.
    context.setTheme(R.style.AppTheme);
    View row = LayoutInflater.from(context).inflate(R.layout.row_manual_city, null, false);
    // This tag has the form data binding gives a layout's root, so the row is checked to be a
    // data-binding layout even when inflated without DataBindingUtil.
    assertEquals("layout/row_manual_city_0", row.getTag());
    return row.findViewById(app.res.ResourceIds.city_name);
  }

  @Test
  public void appTextViewTakesTheEnglishFontOfTheUiLanguage() {
    AppTextView name = inflateCityRow();
    assertEquals(1, name.language);
    Typeface english = ResourcesCompat.getFont(name.getContext(), R.font.proxima_nova_regular);
    assertEquals(english, name.getTypeface());
  }

  @Test
  @Config(qualifiers = "ar")
  public void appTextViewTakesTheArabicFontInArabic() {
    AppTextView name = inflateCityRow();
    assertEquals(2, name.language);
    Typeface arabic = ResourcesCompat.getFont(name.getContext(), R.font.ar_regular);
    assertEquals(arabic, name.getTypeface());
    // Confirms the Arabic typeface differs from the English one, so the equality above cannot pass
    // on one shared font.
    assertNotSame(ResourcesCompat.getFont(name.getContext(), R.font.proxima_nova_regular), name.getTypeface());
  }
}
