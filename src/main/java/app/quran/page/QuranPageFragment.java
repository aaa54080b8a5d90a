/*
 * Shows one mushaf page image in a fragment, tinted and backed to match a saved colour mode.
 * onCreate reads the page number, and onCreateView binds the views and applies the backgrounds.
 * onStart loads the page drawable when the number lies within the host activity's range. onResume
 * reapplies the backgrounds except on the first resume after the view is built. Mode values are 0
 * white, 1 sepia and 2 night with inverted colours.
 */
package app.quran.page;

import app.prayer2.MultiClickListener;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvavan.android.R;
import com.torvavan.android.services.utils.SyderioUtils;
import com.garvalix.labs.androidquran.ui.activities.QuranPagerActivity;

import app.crashlytics.analytics.ErrorReporter;

import androidx.core.content.ContextCompat;

public class QuranPageFragment extends Fragment {
    /**
     * Colour matrix that maps each RGB channel to 255 minus its value and keeps alpha, turning
     * dark ink on light paper into light on dark.
     */
    public static final float[] INVERT_MATRIX = {
            -1.0f, 0, 0, 0, 255,
            0, -1.0f, 0, 0, 255,
            0, 0, -1.0f, 0, 255,
            0, 0, 0, 1.0f, 0
    };
    /**
     * Leaves every channel unchanged, replacing any inversion set earlier.
     */
    public static final float[] IDENTITY_MATRIX = {
            1.0f, 0, 0, 0, 0,
            0, 1.0f, 0, 0, 0,
            0, 0, 1.0f, 0, 0,
            0, 0, 0, 1.0f, 0
    };

    public int pageNumber;

    public SimpleDraweeView pageImage;
    public AppCompatImageView leftPageBackground;
    public AppCompatImageView rightPageBackground;

    public View rootView;
    /**
     * Set by onCreateView and cleared by onResume, so the first resume skips repeating the
     * backgrounds pass.
     */
    public boolean viewJustCreated;

    @Override
    public final void onStart() {
        super.onStart();

        int page = 0;
        Context context = getActivity();
        if (context instanceof QuranPagerActivity) {

            QuranPagerActivity activity = (QuranPagerActivity) context;

            int minPage = activity.minPage;
            // A minPage or maxPage of -1 means no bound on that side; pages outside the bounds get
            // no image.
            if (minPage == -1 || pageNumber >= minPage) {

                int maxPage = activity.maxPage;
                if (maxPage == -1 || pageNumber <= maxPage) {
                    // Looks up the drawable by name, e.g. page 12 resolves "page12" in the app
                    // package.
                    page = getResources().getIdentifier("page" + pageNumber, "drawable", context.getPackageName());


                    try {
                        pageImage.setActualImageResource(page);
                    } catch (java.lang.OutOfMemoryError e) {
                        ErrorReporter.getInstance().recordException(e);
                        ErrorReporter.getInstance().log("W/QuranPageFragment"+"Out of memory exception loading page " + pageNumber);
                    }
                }
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // Without arguments the number is -1, which updateBackgrounds treats as odd because -1 % 2
        // is -1 in Java.
        pageNumber = args != null ? args.getInt("pageNumber") : -1;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quran_page, container, false);
        leftPageBackground = view.findViewById(R.id.left_background);
        rightPageBackground = view.findViewById(R.id.right_background);
        pageImage = view.findViewById(R.id.page_image);
        rootView = view;
        updateBackgrounds();
        pageImage.setOnClickListener(new MultiClickListener(1, this));
        pageImage.setClickable(true);

        viewJustCreated = true;
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!viewJustCreated) {
            updateBackgrounds();
        }
        viewJustCreated = false;
    }

    /**
     * Returns early without an activity, and expects pageImage to already hold a drawable;
     * updateBackgrounds checks this before calling.
     */
    public final void applyColorMode(int colorMode) {
        if (getActivity() == null) {
            return;
        }
        float[] matrix = IDENTITY_MATRIX;
        switch (colorMode) {
            case 1:
                pageImage.getDrawable().setColorFilter(new ColorMatrixColorFilter(matrix));
                rootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.sepia_background));
                break;
            case 2:
                pageImage.getDrawable().setColorFilter(new ColorMatrixColorFilter(INVERT_MATRIX));
                rootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.night_background));
                break;
            // Mode 0 and any unknown value fall back to white.
            case 0:
            default:
                pageImage.getDrawable().setColorFilter(new ColorMatrixColorFilter(matrix));
                rootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;

        }
    }

    /**
     * Applies the page backgrounds for the selected colour mode.
     */
    public final void updateBackgrounds() {
        final Context activity = getActivity();

        if (activity == null || !isAdded()) {
            return;
        }
        // The default of 1 means sepia until another mode is saved.
        int selection = SyderioUtils.getPreferences(activity).getInt("mushafOptionBackgroundColor", 1);
        // If the image has no drawable yet, only the page backgrounds change this time.
        if (pageImage != null && pageImage.getDrawable() != null) {
            applyColorMode(selection);
        }

        int defaultPageBackground = R.drawable.mushaf_page_plain;
        int defaultPageStartBackground = R.drawable.mushaf_page_even;
        int defaultPageEndBackground = R.drawable.mushaf_page_odd;

        // Only night mode switches to dark drawables; sepia shares the light ones and differs only
        // in the root colour.
        if (selection == 2) {
            defaultPageBackground = R.drawable.mushaf_page_plain_dark;
            defaultPageStartBackground = R.drawable.mushaf_page_even_dark;
            defaultPageEndBackground = R.drawable.mushaf_page_odd_dark;
        }

        // Even pages show only the left background with the even drawable. Odd pages show both:
        // plain on the left, odd on the right.
        if ((pageNumber % 2) == 0) {
            //left page
            rightPageBackground.setVisibility(View.GONE);
            leftPageBackground.setBackgroundResource(defaultPageStartBackground);
        } else {
            //right page
            rightPageBackground.setVisibility(View.VISIBLE);
            rightPageBackground.setBackgroundResource(defaultPageEndBackground);
            leftPageBackground.setBackgroundResource(defaultPageBackground);
        }
    }
}
