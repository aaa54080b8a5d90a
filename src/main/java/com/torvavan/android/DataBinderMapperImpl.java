/*
 * Maps the app's data-binding layouts to their generated binding classes. A static table gives
 * each listed layout resource id a code from 1 to 14. getDataBinder looks the id up, checks that
 * the root view's tag is that layout's "_0" tag, and constructs the matching binding; unlisted ids
 * get null. getLayoutId goes the other way, from a root tag back to a listed layout id.
 * collectDependencies names the further mappers for layouts outside this table.
 */
package com.torvavan.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityLayoutBinding;
import databinding.CurrentWirdBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.ImageHeaderBinding;
import app.ui.binding.ImageTextItemBinding;
import databinding.IndexBinding;
import app.ui.binding.InfoRowBinding;
import app.ui.binding.NavigationBinding;
import app.ui.binding.PlayerBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.ReadingPlanBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.ScrollTextBinding;
import app.ui.binding.ActionPanelBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    /**
     * Maps a layout resource id to its case code. SparseIntArray.get yields 0 for an absent key,
     * so every check against this table treats a code of 0 or less as an unlisted layout.
     */
    public static final SparseIntArray LAYOUT_CODES;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(14);
        LAYOUT_CODES = sparseIntArray;
        // The codes must stay positive and match the case labels in getDataBinder, or a layout
        // would be treated as unlisted or bound to the wrong class.
        sparseIntArray.put(R.layout.activity_syderio_detail, 1);
        sparseIntArray.put(R.layout.activity_torvavan_main, 2);
        sparseIntArray.put(R.layout.activity_torvavan_setup, 3);
        sparseIntArray.put(R.layout.activity_torvavan_tip, 4);
        sparseIntArray.put(R.layout.activity_on_boarding, 5);
        sparseIntArray.put(R.layout.activity_quran_page, 6);
        sparseIntArray.put(R.layout.activity_splash_screen, 7);
        sparseIntArray.put(R.layout.fragment_syderio, 8);
        sparseIntArray.put(R.layout.fragment_syderio_zkr, 9);
        sparseIntArray.put(R.layout.fragment_syderio_zkr_finish, 10);
        sparseIntArray.put(R.layout.fragment_bottom_sheet_language, 11);
        sparseIntArray.put(R.layout.fragment_current_wird, 12);
        sparseIntArray.put(R.layout.fragment_index, 13);
        sparseIntArray.put(R.layout.fragment_index_list, 14);
    }

    @Override
    public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // The base adapters mapper and the prayer package's mapper, which the data binding library
        // can consult for layout ids this table does not hold.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.torvavan.android.prayer.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.fragment_index yields 13, the IndexBinding case, while an id not
        // in the table yields 0 and the method returns null.
        int code = LAYOUT_CODES.get(layoutId);
        if (code <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A listed layout whose root has no tag cannot be checked against its expected tag, so it
        // fails with an exception instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact String tag "layout/<name>_0". Any other tag, including
        // a non-String object, reaches an IllegalArgumentException that names the layout and the
        // tag received.
        switch (code) {
            case 1:
                if ("layout/activity_syderio_detail_0".equals(tag)) {
                    return new ActivityLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_syderio_detail is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_torvavan_main_0".equals(tag)) {
                    return new NavigationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_torvavan_main is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_torvavan_setup_0".equals(tag)) {
                    return new FormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_torvavan_setup is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_torvavan_tip_0".equals(tag)) {
                    return new ReadingPlanBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_torvavan_tip is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_on_boarding_0".equals(tag)) {
                    return new ActionPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_quran_page_0".equals(tag)) {
                    return new PlayerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_quran_page is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_splash_screen_0".equals(tag)) {
                    return new ImageHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_syderio_0".equals(tag)) {
                    return new ProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_syderio is invalid. Received: " + tag);
            case 9:
                if ("layout/fragment_syderio_zkr_0".equals(tag)) {
                    return new ScrollTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_syderio_zkr is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_syderio_zkr_finish_0".equals(tag)) {
                    return new ImageTextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_syderio_zkr_finish is invalid. Received: " + tag);
            case 11:
                if ("layout/fragment_bottom_sheet_language_0".equals(tag)) {
                    return new InfoRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bottom_sheet_language is invalid. Received: " + tag);
            case 12:
                if ("layout/fragment_current_wird_0".equals(tag)) {
                    return new CurrentWirdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_current_wird is invalid. Received: " + tag);
            case 13:
                if ("layout/fragment_index_0".equals(tag)) {
                    return new IndexBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_index_list_0".equals(tag)) {
                    // Set up inline: reset the flags, tag the root, then request a rebind.
                    RecyclerBinding recyclerBinding = new RecyclerBinding(bindingComponent, view, (RecyclerView) view);
                    recyclerBinding.dirtyFlags = -1L;
                    // Clears the tag on the binding's recyclerView; when that field holds the root
                    // passed in, the layout tag checked above is removed.
                    recyclerBinding.recyclerView.setTag(null);
                    // Stores the binding under the library's dataBinding id, so
                    // DataBindingUtil.getBinding on this view can return it.
                    view.setTag(androidx.databinding.library.R.id.dataBinding, recyclerBinding);
                    // The write to 1 is made under the binding's own lock, so it is the value in
                    // place when invalidateAll runs.
                    synchronized (recyclerBinding) {
                        recyclerBinding.dirtyFlags = 1L;
                    }
                    recyclerBinding.invalidateAll();
                    return recyclerBinding;
                }
                throw new IllegalArgumentException("The tag for fragment_index_list is invalid. Received: " + tag);
            // Unreachable with the table as written, since it holds only codes 1 to 14. A new code
            // added without a case would return null here.
            default:
                return null;
        }
    }

    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for an empty array, an unlisted layout id, or a first view that already
        // carries a tag. For example, fragment_index with a tagged first view gives null.
        if (views.length == 0 || LAYOUT_CODES.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a listed layout whose first view has no tag; none of the listed layouts
        // is bound from several root views here.
        throw new RuntimeException("view must have a tag");
    }

    /** The layout id of a root tag "layout/<name>_0" of a listed layout (DataBindingUtil.bind(View)), else 0. */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) strips "layout/" and "_0", so "layout/fragment_index_0"
            // becomes "fragment_index", which is read reflectively as R.layout.fragment_index. A
            // name with no such field lands in the catch.
            int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists but is not in LAYOUT_CODES still returns 0, so only the fourteen
            // listed layouts are recognised.
            return LAYOUT_CODES.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** No layout declares variables: only BR._all (0) exists. */
    @Override
    public final String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
