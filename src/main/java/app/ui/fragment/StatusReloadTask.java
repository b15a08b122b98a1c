/*
 * Refresh step for the status fragment. If the adapter holds rows, it empties and redraws the
 * adapter first. It then replaces the data list with a fresh getData result, redraws again and
 * ends the refresh state.
 */
package app.ui.fragment;

import java.util.List;

import tech.welbetec.mango.ui.adapter.StatusAdapter;
import tech.welbetec.mango.ui.fragment.StatusFragment;

public final class StatusReloadTask implements Runnable {

    public final StatusFragment fragment;

    public StatusReloadTask(StatusFragment statusFragment) {
        this.fragment = statusFragment;
    }

    @Override
    public final void run() {
        StatusFragment statusFragment = this.fragment;
        StatusAdapter statusAdapter = statusFragment.adapter;
        List<String> list = statusAdapter.dataSet;
        // A null or empty list skips the clear, so clear is only called on a list that has rows.
        if (list != null && list.size() != 0) {
            statusAdapter.dataSet.clear();
            statusAdapter.notifyDataSetChanged();
        }

        StatusAdapter statusAdapter2 = statusFragment.adapter;
        // Assigns the list object directly instead of copying it into the existing one.
        statusAdapter2.dataSet = statusFragment.getData();
        statusAdapter2.notifyDataSetChanged();
        statusFragment.statusLayout.finishRefresh();
    }
}
