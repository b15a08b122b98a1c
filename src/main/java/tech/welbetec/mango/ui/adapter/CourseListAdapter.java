/*
 * Turns CourseItem records into course_list_item rows showing title, time zone, current price, a
 * sign-up summary and up to two circular teacher avatars with names. onCreateViewHolder goes
 * through the public newViewHolder factory. Each holder looks up its views once when built, and
 * onBindView then reads the item at the given position from dataSet and rewrites all eight views.
 */
package tech.welbetec.mango.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;

import java.util.List;

import app.common.core.base.model.CourseItem;
import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

public class CourseListAdapter extends AppAdapter<CourseItem> {

    public CourseListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return newViewHolder();
    }

    public CourseListViewHolder newViewHolder() {
        return new CourseListViewHolder();
    }

    public final class CourseListViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        /**
         * Field initializers run right after the super(...) call in the constructor returns, so
         * these lookups happen once per holder, after the superclass has been given the
         * course_list_item layout id.
         */
        public TextView lesson_title = (TextView) findViewById(R.id.lesson_title);
        public TextView lesson_time = (TextView) findViewById(R.id.lesson_time);
        public ImageView teacher_one_img = (ImageView) findViewById(R.id.teacher_one_img);
        public TextView teacher_one_name = (TextView) findViewById(R.id.teacher_one_name);
        public ImageView teacher_two_img = (ImageView) findViewById(R.id.teacher_two_img);
        public TextView teacher_two_name = (TextView) findViewById(R.id.teacher_two_name);
        public TextView buy_day = (TextView) findViewById(R.id.buy_day);
        public TextView price = (TextView) findViewById(R.id.price);

        private CourseListViewHolder() {
            super(R.layout.course_list_item);
        }

        @Override
        public void onBindView(int position) {
            CourseItem courseItem = dataSet.get(position);
            List<CourseItem.TeacherInfo> teacherInfos = courseItem.teacher_info;

            // A recycled row first drops the teachers that its previous course showed.
            Glide.with(context).clear(teacher_one_img);
            teacher_one_name.setText("");
            Glide.with(context).clear(teacher_two_img);
            teacher_two_name.setText("");
            // Only lists of exactly one or two teachers are bound; for any other size the teacher
            // image and name views stay empty.
            if (teacherInfos.size() == 1) {
                CourseItem.TeacherInfo teacher = courseItem.teacher_info.get(0);
                // CenterCrop fills the target first and CircleCrop then masks it to a circle,
                // giving a round avatar that keeps the image's proportions.
                Glide.with(context).load(teacher.img_small).transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).into(teacher_one_img);
                teacher_one_name.setText(teacher.teacher_name);
            } else if (teacherInfos.size() == 2) {
                CourseItem.TeacherInfo teacher_one = courseItem.teacher_info.get(0);
                CourseItem.TeacherInfo teacher_two = courseItem.teacher_info.get(1);

                // Index 0 always goes to the first slot and index 1 to the second, so the order of
                // teacher_info decides which teacher fills which slot.
                Glide.with(context).load(teacher_one.img_small).transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).into(teacher_one_img);
                teacher_one_name.setText(teacher_one.teacher_name);

                Glide.with(context).load(teacher_two.img_small).transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).into(teacher_two_img);
                teacher_two_name.setText(teacher_two.teacher_name);
            }

            // These four fields are set on every bind, so a recycled row never keeps the previous
            // course's text.
            lesson_title.setText(courseItem.title);
            lesson_time.setText(courseItem.time_zone);
            price.setText(courseItem.current_price);
            // Builds the sign-up line, meaning "N people enrolled, X days until enrollment ends":
            // sale_count 12 and left_day 3 give "12人报名，距报名结束3天".
            buy_day.setText(courseItem.sale_count + "人报名，距报名结束" + courseItem.left_day + "天");
        }
    }
}
