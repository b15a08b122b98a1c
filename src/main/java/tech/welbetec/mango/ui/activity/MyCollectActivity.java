/*
 * Shows the user's collected courses as a list that supports pull-down refresh and pull-up
 * load-more. initView wires the views, the adapter and the refresh listener, and initData then
 * asks for page 1. Each gesture updates the shared pageNo counter and calls loadPage. The loadPage
 * callback either replaces the adapter contents for page 1 or appends a later page, then ends the
 * matching refresh or load-more animation.
 */
package tech.welbetec.mango.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.BaseRequest;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.hjq.http.request.GetRequest;

import app.core.main.action.ToolbarActions;
import app.common.core.action.StatusAction;
import app.common.core.base.BaseActivity;
import app.model.ApiListResponse;
import app.request.CollectListRequest;
import app.common.core.base.model.CourseItem;

import java.util.ArrayList;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.adapter.CourseListAdapter;
import tech.welbetec.mango.widget.StatusLayout;

/**
 *我的收藏
 */
public class MyCollectActivity extends BaseActivity implements ToolbarActions, StatusAction, BaseAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    public WrapRecyclerView mRecyclerView;
    public StatusLayout mStatusLayout;
    public SmartRefreshLayout mRefreshLayout;

    public CourseListAdapter mAdapter;
    /**
     * Holds the data from the latest page-1 reply. The empty list created here is what the field
     * holds until that first reply reassigns it.
     */
    public ArrayList<CourseItem> list = new ArrayList<>();
    /**
     * Page counter shared by initData, onRefresh and onLoadMore. For example, it starts at 1, two
     * load-mores ask for pages 2 and 3, and a refresh sets it back to 1, so the next load-more
     * asks for page 2 again.
     */
    public int pageNo;

    @Override
    public int getLayoutId() {
        return R.layout.refresh_list_activity;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.rv_list);
        mStatusLayout = findViewById(R.id.sl_status);
        mRefreshLayout = findViewById(R.id.rl_list_refresh);
        // This activity receives both the pull-down refresh gesture and the pull-up load-more
        // gesture.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mAdapter = new CourseListAdapter(this);
        // Item clicks are routed back to this activity's onItemClick.
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("我的收藏");
    }

    @Override
    public void initData() {
        // Set to 1 before the first load, so later load-more calls count up from there.
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    /**
     * Loads one page of collected items. Whether the reply replaces or extends the adapter depends
     * on page_no, the page asked for, not on the pageNo field when the reply arrives.
     */
    public final void loadPage(final int page_no) {
        BaseRequest<GetRequest> request = new GetRequest(this);
        CollectListRequest params = new CollectListRequest();
        params.page_no = page_no;
        // The parameter object carrying page_no is attached before request() sends it, and the
        // callback gets the reply parsed as a list of CourseItem.
        request.api(params);
        request.request(new HttpCallback<ApiListResponse<CourseItem>>(this) {
            @Override
            public void onSucceed(ApiListResponse<CourseItem> response) {
                // Runs the base HttpCallback handling before the list is touched.
                super.onSucceed(response);
                if (page_no == 1) {
                    mRefreshLayout.finishRefresh();
                    // Keeps the field pointing at the same page-1 data that is handed to the
                    // adapter.
                    list = response.data;
                    mAdapter.setData(list);
                } else {
                    mRefreshLayout.finishLoadMore();
                    // A later page goes straight to the adapter, and the list field is not
                    // reassigned on this path.
                    mAdapter.addData(response.data);
                }
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is incremented before loading, so the first load-more after initData
        // requests page 2.
        pageNo++;
        loadPage(pageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the reply replace the adapter contents instead of appending
        // to them.
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }
}
