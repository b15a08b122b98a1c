/*
 * Adapter over CourseItem records whose rows reuse the teacher_list_item layout. Holders look up
 * that layout's eight views once at construction. onBindView only reads the item at the given
 * position and writes none of them, so each row displays the layout's own content.
 */
package tech.welbetec.mango.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import app.common.core.base.model.CourseItem;
import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

public class MyFocusAdapter extends AppAdapter<CourseItem> {

    public MyFocusAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return newViewHolder();
    }

    public MyFocusViewHolder newViewHolder() {
        return new MyFocusViewHolder();
    }

    public final class MyFocusViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        /**
         * Private lookups run once per holder, right after the superclass constructor receives the
         * layout id, and are reachable only from inside this holder.
         */
        private ImageView teacherImg = (ImageView) findViewById(R.id.teacher_img);
        private TextView teacherName = (TextView) findViewById(R.id.teacher_name);
        private TextView teacherDesc = (TextView) findViewById(R.id.teacher_desc);
        private TextView price = (TextView) findViewById(R.id.price);
        private TextView course = (TextView) findViewById(R.id.course);
        private TextView grade = (TextView) findViewById(R.id.grade);
        private TextView lessonhours = (TextView) findViewById(R.id.lessonhours);
        private TextView goodreply = (TextView) findViewById(R.id.goodreply);

        private MyFocusViewHolder() {
            super(R.layout.teacher_list_item);
        }

        @Override
        public void onBindView(int position) {
            // dataSet.get still runs on every bind, so a position outside the data set throws
            // here.
            CourseItem item = dataSet.get(position);
        }
    }
}
