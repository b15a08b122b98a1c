/*
 * Load-more step for the status fragment. It appends fresh data from getData to the adapter and
 * ends the load-more state. It then sets hasMore to whether the adapter now holds 100 or more
 * items and passes that same value to setNoMoreData.
 */
package app.ui.fragment;

import tech.welbetec.mango.app.AppAdapter;
import tech.welbetec.mango.ui.fragment.StatusFragment;

public final class StatusRefreshTask implements Runnable {

    public final StatusFragment fragment;

    public StatusRefreshTask(StatusFragment statusFragment) {
        this.fragment = statusFragment;
    }

    @Override
    public final void run() {
        StatusFragment statusFragment = this.fragment;
        statusFragment.adapter.addData(statusFragment.getData());
        statusFragment.statusLayout.finishLoadMore();
        AppAdapter appAdapter = statusFragment.adapter;
        appAdapter.hasMore = appAdapter.getCount() >= 100;
        statusFragment.statusLayout.setNoMoreData(statusFragment.adapter.hasMore);
    }
}
