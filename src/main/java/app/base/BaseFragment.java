/*
 * Base for a fragment hosted by an activity of type A. onCreateView inflates getLayoutId(), routes
 * the clicks of the first TitleBar in that view here, then calls initView. initData then runs at
 * most once per created view: straight after initView, or, when isLazyLoad is true, once the
 * fragment is both resumed and not hidden. Clicks of chosen views go to onClick, and a failed
 * request's message shows in a toast.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import app.core.main.action.ToolbarActions;

/**
 * A fragment of a screen A: layout from getLayoutId, then initView, then initData (on first show
 * when isLazyLoad); a title bar found in the layout; requests whose failure is shown in a toast.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment
        implements ToolbarActions, OnHttpListener<Object>, View.OnClickListener {

    /**
     * Set in onAttach, where the unchecked cast checks only A's bound at runtime.
     */
    private A mActivity;
    private View mView;
    private TitleBar mTitleBar;
    private boolean mDataLoaded;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset for each inflated view, so a view rebuilt after being destroyed gets initData
        // again.
        mDataLoaded = false;
        mView = inflater.inflate(getLayoutId(), container, false);
        mTitleBar = obtainTitleBar(mView);
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        initView();
        // In the eager case initData runs here, before the view is returned, and the later
        // onResume finds the flag set and does nothing.
        if (!isLazyLoad()) {
            loadDataOnce();
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the lazy case, a fragment added hidden waits until onHiddenChanged shows it.
        if (!isHidden()) {
            loadDataOnce();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            loadDataOnce();
        }
    }

    private void loadDataOnce() {
        if (!mDataLoaded) {
            // Set before initData, so a call from inside initData cannot start it twice.
            mDataLoaded = true;
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * True: initData waits until the fragment first shows.
     */
    public boolean isLazyLoad() {
        return false;
    }

    public A getAttachActivity() {
        return mActivity;
    }

    public <V extends View> V findViewById(int id) {
        return mView.findViewById(id);
    }

    @Override
    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Sends the clicks of the views with these ids to onClick.
     */
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            // An id missing from the layout gives null and a NullPointerException.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.show(e.getMessage());
    }
}
