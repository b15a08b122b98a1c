/*
 * Shows a paged course list inside a pull-to-refresh layout and opens a course's detail screen
 * when a row is tapped. initView wires the refresh layout and the adapter. initData, onRefresh and
 * onLoadMore all go through loadPage, which posts a request for 20 items. The field pageNo tracks
 * the last page asked for. A reply for page 1 replaces both the held items and the adapter data,
 * and any other page is appended to the adapter.
 */
package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.common.core.base.model.CourseItem;
import app.request.CourseListRequest;
import app.request.CourseListRequest.CourseListFilters;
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
import tech.welbetec.mango.ui.activity.CourseDetailActivity;
import tech.welbetec.mango.ui.activity.HomeActivity;
import tech.welbetec.mango.ui.adapter.CourseListAdapter;

public class CourseListFragment extends BaseFragment<HomeActivity> implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {

    public WrapRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public CourseListAdapter adapter;
    /**
     * Replaced only when a page-1 reply arrives; later pages reach the adapter through addData
     * instead.
     */
    public ArrayList<CourseItem> items = new ArrayList<>();
    /**
     * Last page number requested: set to 1 on first load and on refresh, and raised by one for
     * each load-more. For example, two load-mores after a refresh request pages 2 and then 3.
     */
    public int pageNo;

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.rl_teacher_list_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView = (WrapRecyclerView) findViewById(R.id.rv_teacher_list);

        adapter = new CourseListAdapter(getAttachActivity());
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
    }

    /**
     * The parameter hides the field. The reply handler checks the parameter pageNo, so the value it
     * has when the reply arrives decides between replace and append.
     */
    public final void loadPage(int pageNo) {
        // No filter field is set here before the filters are attached to the request.
        CourseListFilters filters = new CourseListFilters();

        PostRequest apiRequest = new PostRequest(this);
        CourseListRequest courseListRequest = new CourseListRequest();
        courseListRequest.page_no = pageNo;
        // Asks for 20 items per page, so page 3 asks for the third block of 20.
        courseListRequest.page_size = 20;
        courseListRequest.filters = filters;
        apiRequest.api(courseListRequest);
        apiRequest.request(new HttpCallback<ApiListResponse<CourseItem>>(this) {
            @Override
            public void onSucceed(ApiListResponse<CourseItem> data) {
                super.onSucceed(data);
                if (pageNo == 1) {
                    refreshLayout.finishRefresh();
                    // A page-1 reply ends the refresh spinner, then swaps in the reply's list both
                    // here and in the adapter.
                    items = data.data;
                    adapter.setData(items);
                } else {
                    // Any other page ends the load-more state and appends to the adapter only.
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
        // Increments before loading, so the field already names the new page while its request is
        // pending.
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
        // Looks up the tapped row in items by its adapter position and passes that row's id to the
        // detail screen.
        CourseItem model = items.get(position);
        CourseDetailActivity.start(getAttachActivity(), model.id);
    }
}
