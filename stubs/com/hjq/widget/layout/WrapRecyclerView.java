// Stand-in for the unserved widget library (com.hjq.widget): a RecyclerView that can hold header and footer views.
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Shows header views above and footer views below the adapter's items. */
public class WrapRecyclerView extends RecyclerView {

    private final ViewsAdapter mHeaders = new ViewsAdapter();
    private final ViewsAdapter mFooters = new ViewsAdapter();
    private Adapter<?> mRealAdapter;

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The adapter's positions stay its own; headers and footers are held apart from it. */
    @Override
    public void setAdapter(Adapter adapter) {
        mRealAdapter = adapter;
        if (adapter == null || mHeaders.views.isEmpty() && mFooters.views.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(new ConcatAdapter(mHeaders, adapter, mFooters));
        }
    }

    public void addHeaderView(View view) {
        mHeaders.views.add(view);
        setAdapter(mRealAdapter);
    }

    public void addFooterView(View view) {
        mFooters.views.add(view);
        setAdapter(mRealAdapter);
    }

    private static final class ViewsAdapter extends Adapter<ViewHolder> {

        final List<View> views = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(views.get(viewType)) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
