/*
 * Shows LessonTimeItem slots as time labels in a five-column grid. Booked slots are marked with an
 * icon, and each label is colored by whether it can be chosen and whether it is chosen. Holders
 * look up their two views once, and onBindView restyles both from the item at the given position
 * on every bind.
 */
package tech.welbetec.mango.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import app.common.core.base.model.LessonTimeItem;
import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

public class LessonSelectAdapter extends AppAdapter<LessonTimeItem> {
    public LessonSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return newViewHolder();
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Five columns per row: twelve slots lay out as rows of 5, 5 and 2.
        return new GridLayoutManager(context, 5);
    }

    public LessonSelectViewHolder newViewHolder() {
        return new LessonSelectViewHolder();
    }

    public final class LessonSelectViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        public TextView timeText = (TextView) findViewById(R.id.tv_time);
        public ImageView selectedIcon = (ImageView) findViewById(R.id.iv_selected);

        private LessonSelectViewHolder() {
            super(R.layout.lesson_select_item);
        }

        @Override
        public void onBindView(int position) {
            LessonTimeItem item = dataSet.get(position);

            // INVISIBLE rather than GONE keeps the icon's space, so the label does not shift when
            // is_order changes.
            selectedIcon.setVisibility(item.is_order ? View.VISIBLE : View.INVISIBLE);

            if (item.canSelect) {
                timeText.setTextColor(Color.parseColor("#000000"));
                // Selectable slots are orange when selected and black otherwise.
                timeText.setTextColor(Color.parseColor(item.selected ? "#F67D48" : "#000000"));
            } else {
                // Unselectable slots are light gray whatever their selected flag says.
                timeText.setTextColor(Color.parseColor("#E5E3E3"));
            }

            timeText.setText(item.time);
        }
    }
}
