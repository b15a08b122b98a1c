/*
 * Supplies the cells of a three-column keypad grid. Most cells show a string from the adapter's
 * data as text, the cell at position 9 uses an empty placeholder layout, and the cell at position
 * 11 uses a delete layout. getItemViewType maps a position to a view type and onCreateViewHolder
 * maps that type to a holder, so the two switches must stay in step.
 */
package app.pay.password;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

public final class PayPasswordAdapter
        extends AppAdapter<String> {

    public PayPasswordAdapter(Context context, PayPasswordListener payPasswordListener) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // With three columns, positions 9, 10 and 11 form the fourth row, so 9 is its left cell
        // and 11 its right cell.
        switch (position) {
            case 11:
                return 1;
            case 9:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new LayoutViewHolder(R.layout.pay_password_delete_item);
            case 2:
                // 占位布局
                return new LayoutViewHolder(R.layout.pay_password_empty_item);
            default:
                return new PayPasswordViewHolder();
        }
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new GridLayoutManager(context, 3);
    }

    public final class PayPasswordViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public final TextView titleView;

        private PayPasswordViewHolder() {
            super(R.layout.pay_password_normal_item);
            titleView = (TextView) itemView;
        }

        @Override
        public void onBindView(int position) {
            // Indexes the data list by the grid position itself, so the digit cell at position 10
            // shows the entry at index 10, not index 9.
            titleView.setText(dataSet.get(position));
        }
    }
}
