package com.torvavan.android.ui.views.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.tasks2.BaseTorvavanActivity;

import com.torvavan.android.R;

/**
 * The khatm dua page, opened from the finished-plan card of WirdFragment (R.id.prev_wird_btn). Written from
 * that caller (the class was missing): a toolbar with back and the dua text.
 */
public class TorvavanDuaActivity extends BaseTorvavanActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torvavan_dua);
        Toolbar toolbar = findViewById(R.id.dua_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.dua_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
