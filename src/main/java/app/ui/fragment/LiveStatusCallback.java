/*
 * Handles the reply to the live-lesson request. It finds a lesson whose live_status is 1 and opens
 * the live screen with that lesson's room and teacher fields, or shows a toast when no lesson
 * matches. The fragment is held only to reach its host activity.
 */
package app.ui.fragment;

import com.hjq.toast.ToastUtils;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import app.common.core.base.model.LiveLesson;
import app.model.ApiListResponse;

import java.util.ArrayList;

import tech.welbetec.mango.ui.activity.live.LiveActivity;

public class LiveStatusCallback extends HttpCallback<ApiListResponse<LiveLesson>>  {

    public final TeacherClassroomFragment fragment;

    public LiveStatusCallback(TeacherClassroomFragment fragment,
                              OnHttpListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(ApiListResponse<LiveLesson> result) {
        ArrayList<LiveLesson> lessons = result.data;
        LiveLesson model = null;
        for (int i = 0; i < lessons.size(); i ++) {
            LiveLesson lesson = lessons.get(i);
            if (lesson.live_status == 1) {
                model = lesson;
                // Stops at the first match, so when two lessons are live, the one earlier in the
                // list is opened.
                break;
            }
        }
        if (model == null) {
            ToastUtils.show("未到上时间");
        }else {
            LiveActivity.start(fragment.getAttachActivity(), model.room_type, model.room_num,
                    model.teacher_id, model.t_im_id);
        }
    }
}
