/*
 * Inflates the app's data-binding layouts through DataBindingUtil and checks that each yields the
 * expected binding class, with its view fields pointing at the views of that layout. All tests
 * share one inflater themed with AppTheme. Tests whose layouts hold a SimpleDraweeView initialize
 * Fresco first. Every layout is inflated without a parent and unattached, so the checks concern
 * the binding's own root.
 */
package com.torvavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import org.robolectric.RuntimeEnvironment;

import app.databinding.FragmentPrayerSetupBinding;
import app.databinding.OnboardingBindingBase;
import app.databinding.PrayerNameTimeBinding;
import app.ui.binding.NavigationBinding;
import app.ui.binding.RecyclerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The runtime's DataBindingUtil reaches the app's mappers through androidx.databinding.DataBinderMapperImpl:
 * a screen of the main mapper, a layout it builds inline, and a row of the prayer module's mapper.
 */
@RunWith(AppTestRunner.class)
public class BindingLayoutsTest {
  /**
   * The ContextThemeWrapper puts AppTheme over the application context, so theme attributes the
   * layouts refer to resolve against it during inflation.
   */
  private final LayoutInflater inflater = LayoutInflater.from(
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

  @Test
  public void mainScreenBindsItsContainerAndBottomNavigation() {
    // The null parent and false attach flag make the layout's top view the binding's root,
    // standing alone.
    ViewDataBinding b = DataBindingUtil.inflate(inflater, R.layout.activity_torvavan_main, null, false);
    assertTrue(b instanceof NavigationBinding);
    NavigationBinding nav = (NavigationBinding) b;
    assertNotNull(nav.bottomNavigation);
    assertSame(b.getRoot(), nav.coordinator);
    // getBinding on the root returns this same object, which shows that inflate tagged the binding
    // onto its root view.
    assertSame(b, DataBindingUtil.getBinding(b.getRoot()));
  }

  @Test
  public void inlineBindingsOfBothMappers() {
    // The root of this layout is the RecyclerView itself, so the root and the recyclerView field
    // must be one object.
    RecyclerBinding list = DataBindingUtil.inflate(inflater, R.layout.fragment_index_list, null, false);
    assertTrue(list.getRoot() instanceof RecyclerView);
    assertSame(list.getRoot(), list.recyclerView);

    // This row is built by the prayer module's mapper; checking the ids shows each field was bound
    // to its named view and not to some other view.
    PrayerNameTimeBinding row = DataBindingUtil.inflate(inflater, R.layout.row_prayer_settings_detail_prayer, null, false);
    assertEquals(R.id.prayer_name, row.prayerName.getId());
    assertEquals(R.id.prayer_time, row.prayerTime.getId());
    assertSame(row.getRoot(), row.root);
  }

  @Test
  public void prayerSetupBindsItsFrescoImage() {
    // SimpleDraweeView needs Fresco initialized (the app does it at start), then it inflates here.
    Fresco.initialize(RuntimeEnvironment.getApplication());
    // The declared type is the shared base, while the runtime class must be the layout's own
    // binding; the base's generic fields map to this layout's specific ids.
    OnboardingBindingBase b = DataBindingUtil.inflate(inflater, R.layout.fragment_prayer_setup, null, false);
    assertTrue(b instanceof FragmentPrayerSetupBinding);
    assertEquals(R.id.prayer_onboard_pin_draweeview, b.imageView.getId());
    assertEquals(R.id.prayer_onboard_det_loc_button, b.actionButton.getId());
    assertEquals(R.id.prayer_onboard_skip_now, b.captionText.getId());
  }

  @Test
  public void layoutsWithNestedContainersBindEveryView() throws Exception {
    // fragment_prayer_setup is in the list below and holds a SimpleDraweeView, so Fresco must be
    // ready before the loop inflates it.
    Fresco.initialize(RuntimeEnvironment.getApplication());
    int[] layouts = {R.layout.fragment_prayer_main, R.layout.fragment_qibla_view, R.layout.activity_prayer_qibla,
        R.layout.fragment_prayer_setup, R.layout.activity_syderio_detail, R.layout.fragment_syderio_zkr,
        R.layout.activity_quran_page, R.layout.fragment_current_wird, R.layout.fragment_index,
        R.layout.row_prayer_settings_item, R.layout.row_prayer_settings_manual_correction};
    for (int layout : layouts) {
      ViewDataBinding b = DataBindingUtil.inflate(inflater, layout, null, false);
      // getFields returns public fields, inherited ones included, so base-class fields such as
      // imageView are checked too; a null View field fails with a message like "imageView of
      // fragment_prayer_setup".
      for (java.lang.reflect.Field f : b.getClass().getFields()) {
        if (android.view.View.class.isAssignableFrom(f.getType())) {
          assertNotNull(f.getName() + " of " + inflater.getContext().getResources().getResourceEntryName(layout), f.get(b));
        }
      }
    }
  }
}
