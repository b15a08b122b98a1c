/*
 * Image preview adapter: each row is a PhotoView, taken as the root of image_preview_item, into
 * which Glide loads the item at that position.
 */
package tech.welbetec.mango.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.base.BaseAdapter;

import com.bumptech.glide.Glide;

import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

/**
 *    desc   : 图片预览
 */
public final class ImagePreviewAdapter extends AppAdapter {

    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new ImagePreviewViewHolder();
    }

    public final class ImagePreviewViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public final PhotoView photo;

        private ImagePreviewViewHolder() {
            super(R.layout.image_preview_item);
            photo = (PhotoView) itemView;
        }

        @Override
        public void onBindView(int position) {
            // Because the adapter is raw, dataSet.get returns Object and Glide's load(Object)
            // overload handles it, so items may be any source Glide accepts, such as a URL string,
            // Uri or File.
            Glide.with(context).load(dataSet.get(position)).into(photo);
        }
    }
}
