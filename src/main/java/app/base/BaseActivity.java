package app.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The base of BaseTorvavanActivity, which the app's screens extend (the first commit's base.BaseActivity and
 * AdActionListener stand for it): an AppCompatActivity that can take a toolbar as its action bar.
 * WidgetStartupActivity (appbase.BaseActivity) extends this one: it finishes in onCreate, so it is never started
 * and has nothing to record, and BaseTorvavanActivity.onCreate's loadData would set the application's initialized
 * before its own check, so it would never open the splash.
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
