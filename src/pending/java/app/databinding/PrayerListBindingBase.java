package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import f0.b_2;
import f0.d_2;

/**
 * Exposes only the RecyclerView. NONE is a plain zero constant.
 */
public abstract class PrayerListBindingBase extends d_2 {
    public static final int NONE = 0;
    @NonNull
    public final RecyclerView prayerList;
    public PrayerListBindingBase(b_2 bindingComponent, View root, RecyclerView prayerList) {
        super(bindingComponent, root, 0);
        this.prayerList = prayerList;
    }

}
