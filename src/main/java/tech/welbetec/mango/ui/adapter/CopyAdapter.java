/*
 * Test adapter that always reports ten rows, each a CopyViewHolder inflated from copy_item and
 * never bound, so every row shows the layout as designed.
 */
package tech.welbetec.mango.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

/**
 *    desc   : 复制测试适配器
 */
public final class CopyAdapter extends AppAdapter {

    public CopyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Fixed count that ignores the data set, so ten rows appear even when no items were added.
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new CopyViewHolder();
    }

    public final class CopyViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private CopyViewHolder() {
            super(R.layout.copy_item);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
