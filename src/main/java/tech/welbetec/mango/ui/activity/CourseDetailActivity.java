/*
 * Shows one course's details, fetched by id, and lets the user buy it or send a collect request.
 * start() passes the course id as the "id" extra. initView binds the header views, outline list
 * and detail WebView and routes three buttons to onClick. initData reads the id, sends a
 * CourseDetailRequest and, on success, stores the CourseItem in course and fills the views.
 * onClick works from the shared courseId, course and collected fields: buying needs the course
 * loaded, collecting sends a CollectSaveRequest handled by a CollectHttpCallback, and the third
 * button opens MyCollectActivity.
 */
package tech.welbetec.mango.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.layout.WrapRecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.http.request.GetRequest;

import app.core.main.annotation.DebugLogAnnotation;
import app.core.main.annotation.SingleClickAnnotation;
import app.common.core.base.BaseActivity;
import app.glide.AppRequestManager;
import app.model.ApiResponse;
import app.request.CollectSaveRequest;
import app.request.CourseDetailRequest;
import app.common.core.base.model.CourseItem;
import app.common.core.ui.activity.CollectHttpCallback;

import java.util.ArrayList;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.adapter.CourseXiaokeAdapter;

public class CourseDetailActivity extends BaseActivity {


    @DebugLogAnnotation
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("id", id));
    }

    public WebView detailWebView;
    public WrapRecyclerView outlineList;
    public CourseXiaokeAdapter adapter;

    public ImageView teacherImage;
    public TextView titleView, timeZoneView, priceView, buyLeftView;

    /**
     * Id from the "id" extra, reused for the detail request, the purchase list and the collect
     * request.
     */
    public String courseId;
    /**
     * Null until the detail request succeeds; the buy branch of onClick returns early while it is
     * null.
     */
    public CourseItem course;
    /**
     * Chooses the focus value sent when collecting; this class only reads it, and it starts false.
     */
    public boolean collected;

    @Override
    public int getLayoutId() {
        return R.layout.course_detail_activity;
    }

    @Override
    public void initView() {
        teacherImage = findViewById(R.id.teacher_image);
        titleView = findViewById(R.id.title);
        timeZoneView = findViewById(R.id.time_zone);
        priceView = findViewById(R.id.price);
        buyLeftView = findViewById(R.id.buy_left);
        outlineList = findViewById(R.id.rv_outline);
        detailWebView = findViewById(R.id.wv_detail);
        TextView collect_bag = findViewById(R.id.collect_bag);
        TextView collect_add = findViewById(R.id.collect_add);
        TextView buy = findViewById(R.id.buy);
        adapter = new CourseXiaokeAdapter(this);
        outlineList.setAdapter(adapter);
        outlineList.setNestedScrollingEnabled(false);

        // Only these three ids are routed to onClick.
        setOnClickListener(R.id.buy, R.id.collect_add, R.id.collect_bag);
    }

    @Override
    public void initData() {
        this.courseId = getString("id");
        GetRequest request = new GetRequest(this);
        CourseDetailRequest api = new CourseDetailRequest();
        api.id = courseId;
        request.api(api);
        // The callback is bound to this activity; views are filled only on success, and no failure
        // handling is overridden here.
        request.request(new HttpCallback<ApiResponse<CourseItem>>(this) {
                    @Override
                    public void onSucceed(ApiResponse<CourseItem> o) {
                        // The response is parsed as an ApiResponse whose data is a CourseItem.
                        ApiResponse data = (ApiResponse) o;
                        // Every later line reads from this stored course, which is also what the
                        // buy button needs.
                        CourseDetailActivity.this.course = (CourseItem) data.data;
                        titleView.setText(course.title);
                        // Only the first teacher is shown, so teacher_info must hold at least one
                        // entry.
                        CourseItem.TeacherInfo teacherInfo = course.teacher_info.get(0);
                        // The teacher picture is cropped to fill first and then to a circle, in
                        // that order.
                        Glide.with(CourseDetailActivity.this)
                                .load(teacherInfo.img_big)
                                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                                .into(teacherImage);
                        timeZoneView.setText(course.time_zone);
                        // With sale_count 12 and left_day 3 this reads "12人报名，距报名结束3天".
                        buyLeftView.setText(course.sale_count + "人报名，距报名结束" + course.left_day + "天");
                        priceView.setText(course.current_price);
                        // The outline list is replaced with the course's list of items.
                        adapter.setData(course.list);

                        // The course detail HTML is wrapped in a page that declares UTF-8, black
                        // body text and a device-width viewport with user scaling turned off.
                        String str = "<html><head><meta http-equiv='content-type' content='text/html; charset=utf-8'>" +
                                "<meta charset='utf-8'  content='1'></head><body style='color: black'><p></p>" +
                                "<meta name = 'viewport' content='width = device-width, initial-scale = 1, user-scalable=no'/>" +
                                "</head>" + course.detail + "</body></html>";


                        detailWebView.getSettings().setDefaultTextEncodingName("utf-8");
                        // UTF-8 is set both on the settings and in the call, and the base URL is
                        // null, so the wrapped markup is loaded as text/html.
                        detailWebView.loadDataWithBaseURL(null, new StringBuffer().append(str).toString(), "text/html", "utf-8", null);
                    }

                });

    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    @SingleClickAnnotation
    public void onClick(View v) {
        int id = v.getId();
        // Buy builds a one-item list with the course id and passes the loaded current_price, with
        // false as the last argument to PayActivity.start.
        if (id == R.id.buy) {
            ArrayList<String> list = new ArrayList<>();
            list.add(this.courseId);
            // A tap before the detail request succeeds does nothing.
            if (this.course == null) {
                return;
            }
            PayActivity.start(this, list, this.course.current_price, false);
        } else if (id == R.id.collect_add) {
            // focus is "1" when collected is true and "2" otherwise, and is sent with the course
            // id.
            String focus = this.collected ? "1" : "2";
            GetRequest request = new GetRequest(this);
            CollectSaveRequest api = new CollectSaveRequest();
            api.id = this.courseId;
            api.focus = focus;
            request.api(api);
            // The response goes to a CollectHttpCallback that receives this activity for both of
            // its arguments.
            request.request(new CollectHttpCallback(this, this));
        } else if (id == R.id.collect_bag) {
            // The third button opens MyCollectActivity without passing any data.
            startActivity(MyCollectActivity.class);
        }
    }
}
