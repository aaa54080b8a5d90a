/*
 * Base binding that stores eleven views given positionally by a subclass: three
 * AppCompatImageButtons, a seek bar, a FrameLayout, two ConstraintLayouts, an AppTextView, a plain
 * divider View, a Toolbar and a ViewPager. It passes zero observed fields to ViewDataBinding and
 * adds no behaviour beyond holding these references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.fendevik.core_ui.views.AppTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerBarBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageButton playButton;
    public final androidx.appcompat.widget.AppCompatSeekBar seekBar;
    public final android.widget.FrameLayout frameLayout;
    public final androidx.appcompat.widget.AppCompatImageButton nextButton;
    public final androidx.appcompat.widget.AppCompatImageButton previousButton;
    public final androidx.constraintlayout.widget.ConstraintLayout controlsLayout;
    public final com.fendevik.core_ui.views.AppTextView titleText;
    /**
     * Typed as View, so the divider may be any view class.
     */
    public final View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Three arguments share the type AppCompatImageButton and two share ConstraintLayout, so
     * swapping any of them still compiles. PlayerBinding must keep this order, sending slot 9
     * first as playButton and slot 1 last as viewPager.
     */
    public PlayerBarBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton playButton, AppCompatSeekBar seekBar, FrameLayout frameLayout, AppCompatImageButton nextButton, AppCompatImageButton previousButton, ConstraintLayout controlsLayout, AppTextView titleText, View divider, ConstraintLayout bottomLayout, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.frameLayout = frameLayout;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.controlsLayout = controlsLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
