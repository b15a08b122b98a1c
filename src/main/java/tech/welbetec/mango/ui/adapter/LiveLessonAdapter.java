/*
 * Binds LiveLesson items into live_lesson_item rows showing the lesson title and start time. Each
 * holder finds both views once at construction, and onBindView overwrites them from dataSet on
 * every bind.
 */
package tech.welbetec.mango.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import app.common.core.base.model.LiveLesson;

import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

public class LiveLessonAdapter extends AppAdapter<LiveLesson> {

    public LiveLessonAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return newViewHolder();
    }

    public LiveLessonViewHolder newViewHolder() {
        return new LiveLessonViewHolder();
    }

    public final class LiveLessonViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        /**
         * Both ids must resolve to an AppCompatTextView or a subclass in live_lesson_item, or
         * these casts throw when the holder is built.
         */
        public AppCompatTextView title = (AppCompatTextView) findViewById(R.id.lesson_title);
        public AppCompatTextView startTime = (AppCompatTextView) findViewById(R.id.lesson_time);

        private LiveLessonViewHolder() {
            super(R.layout.live_lesson_item);
        }

        @Override
        public void onBindView(int position) {
            LiveLesson item = dataSet.get(position);
            title.setText(item.title);
            // start_time is shown as stored, with no formatting.
            startTime.setText(item.start_time);

        }
    }
}
