package tech.welbetec.mango.app;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list of T: one row per item of dataSet.
 */
public abstract class AppAdapter<T> extends BaseAdapter<RecyclerView.ViewHolder> {

    /**
     * The rows' data; null until setData or addData.
     */
    public List<T> dataSet;
    /**
     * Whether more items can be loaded after these; the caller sets it.
     */
    public boolean hasMore;

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    /**
     * Shows these items in place of the old ones.
     */
    public void setData(List<T> data) {
        dataSet = data;
        notifyDataSetChanged();
    }

    /**
     * Appends these items after the ones shown.
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (dataSet == null) {
            setData(data);
            return;
        }
        dataSet.addAll(data);
        notifyItemRangeInserted(dataSet.size() - data.size(), data.size());
    }

    /**
     * A row that only shows its layout and binds nothing.
     */
    public final class LayoutViewHolder extends ViewHolder {

        public LayoutViewHolder(int layoutId) {
            super(layoutId);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
