/*
 * Shows a paged list of teachers with filter type 3 in a pull-to-refresh layout, sets the page
 * title, and opens a teacher's detail screen on tap. initView wires the refresh layout and the
 * adapter. initData, onRefresh and onLoadMore all route through loadPage with the page to fetch. A
 * page-1 reply replaces items and the adapter data, and later pages are appended to the adapter
 * only. pageNo holds the last page requested, so load-more always asks for the page after it.
 */
package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.common.core.base.model.Teacher;
import app.request.TeacherListRequest;
import app.model.ApiListResponse;

import com.hjq.base.BaseAdapter;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.hjq.http.request.PostRequest;

import java.util.ArrayList;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.activity.HomeActivity;
import tech.welbetec.mango.ui.activity.TeacherDetailActivity;
import tech.welbetec.mango.ui.adapter.TeacherListAdapter;

public class ForeignTeacherFragment extends BaseFragment<HomeActivity> implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {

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
    public void initView() {
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.rl_teacher_list_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView = (WrapRecyclerView) findViewById(R.id.rv_teacher_list);

        adapter = new TeacherListAdapter(getAttachActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initData() {
        pageNo = 1;
        loadPage(1);

        // The title is set on each initData call, alongside the first page request.
        getTitleBar().setTitle("外教");
    }

    public final void loadPage(int pageNo) {
        TeacherListRequest.TeacherFilters filters = new TeacherListRequest.TeacherFilters();
        // The type is fixed at 3 for every page of this list, refresh and load-more alike.
        filters.type = 3;

        PostRequest apiRequest = new PostRequest(this);
        TeacherListRequest teacherListRequest = new TeacherListRequest();
        // The parameter hides the field. The reply handler checks the parameter pageNo to choose
        // between replace and append.
        teacherListRequest.page_no = pageNo;
        // Asks for 20 items per page, so page 2 asks for the second block of 20.
        teacherListRequest.page_size = 20;
        teacherListRequest.filters = filters;
        apiRequest.api(teacherListRequest);
        apiRequest.request(new HttpCallback<ApiListResponse<Teacher>>(this) {
            @Override
            public void onSucceed(ApiListResponse<Teacher> data) {
                super.onSucceed(data);
                if (pageNo == 1) {
                    // A page-1 reply ends the refresh, then replaces items, which onItemClick
                    // reads, and the adapter data.
                    refreshLayout.finishRefresh();
                    items = data.data;
                    adapter.setData(items);
                } else {
                    // Other pages end the load-more state and append to the adapter without
                    // touching items.
                    refreshLayout.finishLoadMore();
                    adapter.addData(data.data);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.teacher_list_fragment;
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
