package app.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The base of the app's activities (also called base.BaseActivity, appbase.BaseActivity and AdActionListener by
 * its callers): an AppCompatActivity that can take a toolbar as its action bar.
 */
public class BaseActivity extends AppCompatActivity {

    /** Makes the toolbar the action bar, with an up button that goes back. */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
