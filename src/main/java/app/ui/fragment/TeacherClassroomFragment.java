/*
 * Shows a paged list of teachers with filter type 2 in a pull-to-refresh layout, with a title-bar
 * button that looks up live lessons. Paging runs through pageNo and loadPage: page 1 replaces
 * items and the adapter data, and later pages are appended to the adapter. Tapping a row opens the
 * teacher's detail screen. Tapping the right title starts a GET request whose reply
 * LiveStatusCallback handles, either entering a live room or showing a toast.
 */
package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.common.core.base.model.Teacher;
import app.request.LiveTodayRequest;
import app.request.TeacherListRequest;
import app.request.TeacherListRequest.TeacherFilters;
import app.model.ApiListResponse;

import com.hjq.base.BaseAdapter;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

import java.util.ArrayList;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.activity.HomeActivity;
import tech.welbetec.mango.ui.activity.TeacherDetailActivity;
import tech.welbetec.mango.ui.adapter.TeacherListAdapter;

public final class TeacherClassroomFragment extends BaseFragment<HomeActivity> implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {

    public WrapRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TeacherListAdapter adapter;
    public ArrayList<Teacher> items = new ArrayList<>();
    /**
     * Last page requested: reset to 1 on first load and on refresh, and raised by one per
     * load-more.
     */
    public int pageNo;

    @Override
    public int getLayoutId() {
        return R.layout.teacher_list_fragment;
    }

    @Override
    public void initView() {
        refreshLayout =(SmartRefreshLayout)findViewById(R.id.rl_teacher_list_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView = (WrapRecyclerView) findViewById(R.id.rv_teacher_list);

        adapter = new TeacherListAdapter(getAttachActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Adds the right-hand title whose tap reaches onRightClick.
        getTitleBar().setRightTitle("一键进入教室");
    }

    @Override
    public void initData() {
        pageNo = 1;
        loadPage(1);
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * The parameter hides the field. The reply handler checks the parameter pageNo, so the value it
     * has when the reply arrives decides between replace and append.
     */
    public final void loadPage(int pageNo) {
        TeacherFilters filters = new TeacherFilters();
        // The type is fixed at 2 for every page, refresh and load-more alike.
        filters.type = 2;

        PostRequest apiRequest = new PostRequest(this);
        TeacherListRequest teacherListRequest = new TeacherListRequest();
        teacherListRequest.page_no = pageNo;
        teacherListRequest.page_size = 20;
        teacherListRequest.filters = filters;
        apiRequest.api(teacherListRequest);
        apiRequest.request(new HttpCallback<ApiListResponse<Teacher>>(this) {
            @Override
            public void onSucceed(ApiListResponse<Teacher> data) {
                super.onSucceed(data);
                // A page-1 reply ends the refresh and replaces items, which onItemClick reads;
                // other pages only end load-more and append to the adapter.
                if (pageNo == 1) {
                    refreshLayout.finishRefresh();
                    items = data.data;
                    adapter.setData(items);
                } else {
                    refreshLayout.finishLoadMore();
                    adapter.addData(data.data);
                }
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        GetRequest apiRequest = new GetRequest(this);
        apiRequest.api(new LiveTodayRequest());
        // This fragment is passed twice: once as the owner LiveStatusCallback uses to reach its
        // activity, and once as the listener handed to the callback's superclass.
        apiRequest.request(new LiveStatusCallback(this, this));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before the request, so two load-mores fired before any reply ask for pages 2
        // and 3.
        pageNo ++;
        loadPage(pageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Resolves the tapped position against items and opens the detail screen with that
        // teacher's id.
        Teacher model = items.get(position);
        TeacherDetailActivity.start(getAttachActivity(), model.id);
    }
}
