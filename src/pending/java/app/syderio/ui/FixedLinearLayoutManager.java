/*
 * Passes the context to r_2 and overrides j so that it always returns -1.
 */
package app.syderio.ui;

import android.content.Context;

public final class FixedLinearLayoutManager extends androidx.recyclerview.widget.r_2 {

    @Override
    public final int j() {
        return -1;
    }

    public FixedLinearLayoutManager(Context context) {
        super(context);
    }
}
