package tech.welbetec.mango.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.core.base.BaseActivity;
import app.ui.fragment.CourseListFragment;
import app.ui.fragment.ForeignTeacherFragment;
import app.ui.fragment.MeFragment;
import app.ui.fragment.TeacherClassroomFragment;

import tech.welbetec.mango.R;

/**
 * Home: four tabs (1-to-1 teachers, foreign teachers, courses, me), one shown at a time, the first at start.
 */
public final class HomeActivity extends BaseActivity {

    private static final int[] TABS = {R.id.tab_teacher, R.id.tab_foreign, R.id.tab_course, R.id.tab_me};

    private final Fragment[] mFragments = {new TeacherClassroomFragment(), new ForeignTeacherFragment(),
            new CourseListFragment(), new MeFragment()};
    private int mCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        setOnClickListener(TABS);
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            transaction.add(R.id.fl_home_container, mFragments[i]);
            if (i != mCurrent) {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commit();
        findViewById(TABS[mCurrent]).setSelected(true);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == view.getId() && i != mCurrent) {
                findViewById(TABS[mCurrent]).setSelected(false);
                view.setSelected(true);
                getSupportFragmentManager().beginTransaction()
                        .hide(mFragments[mCurrent]).show(mFragments[i]).commit();
                mCurrent = i;
            }
        }
    }
}
