package tech.welbetec.mango.ui.activity;

import app.common.core.base.BaseActivity;

import tech.welbetec.mango.R;

/**
 * Home (its tabs come with the home issue).
 */
public final class HomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
