// Stand-in for the unserved base-activity library (com.hjq.base): the members the app calls.
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

/** An activity that takes its layout from getLayoutId, then runs initView and initData. */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>();
    private int mNextRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    /** Sets the content view when getLayoutId names a layout (0: none). */
    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    public int getInt(String name) {
        return getIntent().getIntExtra(name, 0);
    }

    public String getString(String name) {
        return getIntent().getStringExtra(name);
    }

    public Serializable getSerializable(String name) {
        return getIntent().getSerializableExtra(name);
    }

    @Override
    public void onClick(View view) {
    }

    /** Sends the clicks of the views with these ids to onClick. */
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** Sends the clicks of these views to onClick. */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /** Starts the activity for a result, which goes to the callback. */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        // Codes count up and are cut to 16 bits, as FragmentActivity allows no more; the library
        // picks them at random.
        int requestCode = mNextRequestCode++ & 0xffff;
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
        }
    }

    /** Runs the task on the main thread after the delay, unless this activity is destroyed first. */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + delayMillis);
    }

    @Override
    protected void onDestroy() {
        HANDLER.removeCallbacksAndMessages(this);
        super.onDestroy();
    }

    public void hideKeyboard(View view) {
        if (view != null) {
            getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        getSystemService(InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void toggleSoftInput(View view) {
        getSystemService(InputMethodManager.class).toggleSoftInput(0, 0);
    }

    /** Receives the result of startActivityForResult(Intent, OnActivityCallback). */
    public interface OnActivityCallback {

        void onActivityResult(int resultCode, Intent data);
    }
}
