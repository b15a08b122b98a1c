/*
 * Turns Teacher records into teacher_list_item rows: a circular avatar loaded with Glide plus
 * name, slogan, price, subject and grade text. Each holder looks up its eight views once when
 * built, and onBindView refreshes six of them from the item at the given position.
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

import app.common.core.base.model.Teacher;

import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppAdapter;

public final class TeacherListAdapter extends AppAdapter<Teacher> {

    public TeacherListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new TeacherListViewHolder();
    }

    public final class TeacherListViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public final ImageView teacherImg = (ImageView) findViewById(R.id.teacher_img);
        public final TextView teacherName = (TextView) findViewById(R.id.teacher_name);
        public final TextView teacherDesc = (TextView) findViewById(R.id.teacher_desc);
        public final TextView price = (TextView) findViewById(R.id.price);
        public TextView course = (TextView) findViewById(R.id.course);
        public TextView grade = (TextView) findViewById(R.id.grade);
        /**
         * lessonhours and goodreply are found but never written on bind, so they keep the layout's
         * content on every row.
         */
        private TextView lessonhours = (TextView) findViewById(R.id.lessonhours);
        private TextView goodreply = (TextView) findViewById(R.id.goodreply);
        private TeacherListViewHolder() {
            super(R.layout.teacher_list_item);
        }

        @Override
        public void onBindView(int position) {
            Teacher item = dataSet.get(position);
            // CenterCrop then CircleCrop gives a round avatar. Loading into the same ImageView
            // again lets Glide cancel any request still pending from the holder's previous row.
            Glide.with(context).load(item.img_small).transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).into(teacherImg);
            teacherName.setText(item.realname);
            teacherDesc.setText(item.slogan);
            price.setText(item.price);
            // subject and grade go to the course and grade views, and each setText overwrites the
            // text a recycled row showed before.
            course.setText(item.subject);
            grade.setText(item.grade);
        }
    }
}
