/*
 * Binds XiaokeCourse.XiaokeLesson items into course_xiaoke_item rows, each showing the lesson
 * title and its time text. The holder looks up both views once at construction, and onBindView
 * overwrites them from dataSet on every bind.
 */
package tech.welbetec.mango.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import app.common.core.base.model.XiaokeCourse;
import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

public class CourseXiaokeAdapter extends AppAdapter<XiaokeCourse.XiaokeLesson> {

    public CourseXiaokeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return newViewHolder();
    }

    public CourseXiaokeViewHolder newViewHolder() {
        return new CourseXiaokeViewHolder();
    }

    public final class CourseXiaokeViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public TextView title = (TextView) findViewById(R.id.title);
        public TextView startTime = (TextView) findViewById(R.id.start_time);

        public CourseXiaokeViewHolder() {
            super(R.layout.course_xiaoke_item);
        }

        @Override
        public void onBindView(int position) {
            XiaokeCourse.XiaokeLesson item = dataSet.get(position);
           title.setText(item.title);
            // The start_time view receives detail_time unchanged; no date parsing or formatting
            // happens here, so the text appears exactly as the model holds it.
            startTime.setText(item.detail_time);

        }
    }
}
