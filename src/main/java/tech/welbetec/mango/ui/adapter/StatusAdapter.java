/*
 * Displays each string in the data set as the text of one status_item row. The holder finds the
 * TextView once, and each bind replaces its text with the entry at that position.
 */
package tech.welbetec.mango.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

/**
 *    desc   : 类型显示适配器
 */
public final class StatusAdapter extends AppAdapter<String> {

    public StatusAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new StatusViewHolder();
    }

    public final class StatusViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public final TextView statusText = (TextView) findViewById(R.id.tv_status_text);

        private StatusViewHolder() {
            super(R.layout.status_item);
        }

        @Override
        public void onBindView(int position) {
            // A null entry shows as empty text, since TextView.setText treats null as an empty
            // string.
            statusText.setText(dataSet.get(position));
        }
    }
}
