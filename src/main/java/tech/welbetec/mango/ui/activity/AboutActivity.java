/*
 * Screen that only inflates the about_activity layout; its view setup, data loading and click
 * handling are left empty.
 */
package tech.welbetec.mango.ui.activity;

import android.view.View;

import app.common.core.base.BaseActivity;

import tech.welbetec.mango.R;

public final class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
