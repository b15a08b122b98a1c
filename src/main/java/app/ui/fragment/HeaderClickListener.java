/*
 * Click handler that shows a fixed toast message on each tap and keeps a reference to the status
 * fragment it was made for.
 */
package app.ui.fragment;

import android.view.View;

import com.hjq.toast.ToastUtils;

import tech.welbetec.mango.ui.fragment.StatusFragment;

public final class HeaderClickListener implements View.OnClickListener {

    public final StatusFragment fragment;

    public HeaderClickListener(StatusFragment statusFragment) {
        this.fragment = statusFragment;
    }

    @Override
    public final void onClick(View view) {
        ToastUtils.show("点击了头部");
    }
}
