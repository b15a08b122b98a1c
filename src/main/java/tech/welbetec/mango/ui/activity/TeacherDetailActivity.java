/*
 * Teacher profile screen opened by start with a teacher id in the intent extras. initData fetches
 * the teacher's details by that id and fills the views. It also keeps the follow state, lesson
 * type and price in fields, which the click handler later sends on. Buy opens LessonSelectActivity
 * with those fields, and the follow button sends a FollowSaveRequest whose response is handled by
 * FollowCallback. Until the detail response arrives, those fields keep their defaults: 0 for the
 * ints and null for price.
 */
package tech.welbetec.mango.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.main.annotation.DebugLogAnnotation;
import app.core.main.annotation.SingleClickAnnotation;
import app.common.core.base.BaseActivity;
import app.glide.AppRequestManager;
import app.model.ApiResponse;
import app.request.FollowSaveRequest;
import app.request.TeacherDetailRequest;
import app.client.core.http.response.TeacherInfo;
import app.client.core.ui.activity.FollowCallback;

import com.bumptech.glide.Glide;
import com.hjq.http.request.GetRequest;
import com.hjq.http.listener.HttpCallback;

import tech.welbetec.mango.R;

public class TeacherDetailActivity extends BaseActivity {

    /**
     * 启动界面
     */
    @DebugLogAnnotation
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        intent.putExtra("id", id);
        // An Activity can start another in its own task, but any other context needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public ImageView photoView;
    public TextView nameView;
    public TextView attentionView;
    public TextView courseView;
    public TextView educationView;
    public TextView resumeTitleView;
    public TextView resumeDetailView;
    public TextView specialTitleView;
    public TextView specialDetailView;
    public TextView resultTitleView;
    public TextView resultDetailView;
    public TextView introTitleView;
    public TextView introDetailView;
    public TextView priceView;
    public TextView timeView;
    /**
     * Copied from the server's focus value, where 1 selects the followed label, and sent back
     * unchanged when follow is tapped.
     */
    public int focusState;
    public String teacherId;
    /**
     * Also copied from the response: 2 selects the 55-minute label, and any other value selects
     * the 30-minute one.
     */
    public int lessonType;
    public String price;

    @Override
    public int getLayoutId() {
        return R.layout.teacher_detail_activity;
    }

    @Override
    public void initView() {
        photoView = findViewById(R.id.photo);
        nameView = findViewById(R.id.name);
        attentionView = findViewById(R.id.attention);
        courseView = findViewById(R.id.course);
        educationView = findViewById(R.id.education);
        resumeTitleView = findViewById(R.id.resume_title);
        resumeDetailView = findViewById(R.id.resume_detail);
        specialTitleView = findViewById(R.id.special_title);
        specialDetailView = findViewById(R.id.special_detail);
        resultTitleView = findViewById(R.id.result_title);
        resultDetailView = findViewById(R.id.result_detail);
        introTitleView = findViewById(R.id.intro_title);
        introDetailView = findViewById(R.id.intro_detail);
        priceView = findViewById(R.id.price);
        timeView = findViewById(R.id.time);
        priceView = findViewById(R.id.price);
        TextView buyView = findViewById(R.id.buy);
        // The buy and follow buttons are registered here.
        setOnClickListener(R.id.buy, R.id.attention);

    }

    @Override
    public void initData() {
        // Reads the "id" extra that start puts, so teacherId is null if the screen was launched
        // some other way.
        teacherId = getString("id");
        GetRequest requestBuilder = new GetRequest(this);
        TeacherDetailRequest request = new TeacherDetailRequest();
        request.id = teacherId;
        requestBuilder.api(request);
        requestBuilder.request(new HttpCallback<ApiResponse<TeacherInfo>>(this) {
            @Override
            public void onSucceed(ApiResponse<TeacherInfo> result) {
                TeacherInfo data = result.data;
                // These three fields are what the click handler later passes on, so they only
                // become meaningful after this callback runs.
                focusState = data.focus;
                lessonType = data.type;
                price = data.price;
                nameView.setText(data.realname);
                ((AppRequestManager) Glide.with(TeacherDetailActivity.this)).load(data.img_middle).into(photoView);
                // Concatenating with an empty string turns any subject into text, and a null
                // subject is shown as "null".
                courseView.setText("" + data.subject);
                // For example, a price of "120" is shown as "￥120/课时".
                priceView.setText("￥" + data.price + "/课时");
                educationView.setText(data.university);
                // Each optional section is hidden first and shown only for a non-null value, so an
                // empty but non-null string still shows its title with a blank body.
                resumeTitleView.setVisibility(View.GONE);
                resumeDetailView.setVisibility(View.GONE);
                if (data.resume != null) {
                    resumeTitleView.setVisibility(View.VISIBLE);
                    resumeDetailView.setVisibility(View.VISIBLE);
                    resumeDetailView.setText(data.resume);
                }
                specialDetailView.setVisibility(View.GONE);
                specialTitleView.setVisibility(View.GONE);
                if (data.special != null) {
                    specialDetailView.setVisibility(View.VISIBLE);
                    specialTitleView.setVisibility(View.VISIBLE);
                    specialDetailView.setText(data.special);

                }
                resultDetailView.setVisibility(View.GONE);
                resultTitleView.setVisibility(View.GONE);
                if (data.result != null) {
                    resultTitleView.setVisibility(View.VISIBLE);
                    resultDetailView.setVisibility(View.VISIBLE);
                    resultDetailView.setText(data.result);
                }
                introDetailView.setVisibility(View.GONE);
                introTitleView.setVisibility(View.GONE);
                if (data.intro != null) {
                    introTitleView.setVisibility(View.VISIBLE);
                    introDetailView.setVisibility(View.VISIBLE);
                    introDetailView.setText(data.intro);
                }
                // Only type 2 gets the 55-minute label, and every other value, including the
                // default 0, gets the 30-minute label.
                if (data.type == 2)
                    timeView.setText("(55分钟一对一)");
                else
                    timeView.setText("(30分钟一对一)");
                // Only focus equal to 1 shows the followed label, and any other value offers the
                // follow action.
                if (data.focus == 1) {
                    attentionView.setText("已关注");
                } else {
                    attentionView.setText("+关注");
                }

            }
        });

    }

    @SingleClickAnnotation
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy) {
            // The fields are passed as they stand, so a tap before the detail response sends a
            // null price and lesson type 0.
            LessonSelectActivity.start(this, teacherId, lessonType, price);
        } else if (v.getId() == R.id.attention) {
            GetRequest requestBuilder = new GetRequest(this);
            FollowSaveRequest request = new FollowSaveRequest();
            // The current follow state goes out as last loaded, and the response is handled by
            // FollowCallback, which is given this activity.
            request.focus = focusState;
            request.teacher_id = teacherId;
            requestBuilder.api(request);
            requestBuilder.request(new FollowCallback(this, this));

        }
    }
}
