/*
 * Guide-page adapter whose items are drawable resource ids; each page's root view is an ImageView
 * that shows the resource at its position.
 */
package tech.welbetec.mango.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

/**
 *    desc   : 引导页
 */
public final class GuideAdapter extends AppAdapter<Integer> {

    public GuideAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new GuideViewHolder();
    }

    public final class GuideViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public final ImageView image;

        private GuideViewHolder() {
            super(R.layout.guide_item);
            // The root of guide_item must itself be an ImageView, or this cast throws a
            // ClassCastException when the holder is built.
            image = (ImageView) itemView;
        }

        @Override
        public void onBindView(int position) {
            // The Integer item is unboxed here, so a null entry would throw.
            image.setImageResource(dataSet.get(position));
        }
    }
}
