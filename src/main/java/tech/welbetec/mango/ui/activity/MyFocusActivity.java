/*
 * Shows the teachers the user follows as a list with pull-down refresh and pull-up load-more, and
 * opens a teacher's detail screen on tap. initView wires the views, the TeacherListAdapter and the
 * refresh listener, and initData then requests page 1. Refresh and load-more both go through the
 * shared pageNo counter into loadPage. Its callback replaces the adapter data for page 1 or
 * appends later pages. The list field kept from page 1 is what onItemClick reads to find the
 * tapped teacher.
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
import app.request.FollowListRequest;
import app.common.core.base.model.Teacher;

import java.util.ArrayList;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.adapter.TeacherListAdapter;
import tech.welbetec.mango.widget.StatusLayout;

/**
 *教师列表
 */
public class MyFocusActivity extends BaseActivity implements ToolbarActions, StatusAction, BaseAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    public WrapRecyclerView mRecyclerView;
    public StatusLayout mStatusLayout;
    public SmartRefreshLayout mRefreshLayout;

    public TeacherListAdapter mAdapter;
    /**
     * Reassigned from each page-1 reply. onItemClick indexes into this field by adapter position.
     */
    public ArrayList<Teacher> list = new ArrayList<>();
    /**
     * Counter shared by initData, onRefresh and onLoadMore. For example, initData sets 1, one
     * load-more makes it 2, and a refresh resets it to 1.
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
        // One listener object, this activity, handles both refresh and load-more.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mAdapter = new TeacherListAdapter(this);
        // Taps on teacher rows arrive at onItemClick below.
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("我的关注");
    }

    @Override
    public void initData() {
        // Reset here so the first load is page 1 and the page-1 branch in loadPage runs.
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    /**
     * Loads one page of followed teachers. Replace versus append is decided by page_no, the page asked for,
     * when the reply arrives.
     */
    public final void loadPage(final int page_no) {
        BaseRequest<GetRequest> request = new GetRequest(this);
        FollowListRequest params = new FollowListRequest();
        params.page_no = page_no;
        // The page_no set on the parameters is what the server is asked for, and the reply is
        // parsed as a list of Teacher.
        request.api(params);
        request.request(new HttpCallback<ApiListResponse<Teacher>>(this) {
            @Override
            public void onSucceed(ApiListResponse<Teacher> response) {
                // The base HttpCallback handling runs first.
                super.onSucceed(response);
                if (page_no == 1) {
                    mRefreshLayout.finishRefresh();
                    // The field is replaced, not merged, so a refresh drops the teachers loaded
                    // before it.
                    list = response.data;
                    mAdapter.setData(list);
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Appending goes only to the adapter, and the list field keeps the page-1
                    // reference.
                    mAdapter.addData(response.data);
                }
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the call, so after initData the first load-more asks for page 2.
        pageNo++;
        loadPage(pageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts paging at 1, which makes the reply take the replace branch.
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
        // Opens TeacherDetailActivity with the id of the teacher found at the tapped position in
        // the list field.
        TeacherDetailActivity.start(this, list.get(position).id);
    }
}
