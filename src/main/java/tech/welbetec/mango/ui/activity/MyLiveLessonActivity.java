/*
 * Shows live lessons filtered by a type value passed in through the launching Intent, as a list
 * with pull-down refresh and pull-up load-more. start puts the type into the Intent. initData
 * reads it back, sets the title from it and loads page 1. Every request sends both the page number
 * and that type. Refresh and load-more change the shared pageNo counter before calling loadPage.
 */
package tech.welbetec.mango.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseActivity;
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
import app.core.main.annotation.DebugLogAnnotation;
import app.model.ApiListResponse;
import app.request.LiveListRequest;
import app.common.core.base.model.LiveLesson;

import java.util.ArrayList;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.adapter.LiveLessonAdapter;
import tech.welbetec.mango.widget.StatusLayout;

/**
 *直播课程列表
 */
public class MyLiveLessonActivity extends app.common.core.base.BaseActivity implements ToolbarActions, StatusAction, BaseAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    public WrapRecyclerView mRecyclerView;
    public StatusLayout mStatusLayout;
    public SmartRefreshLayout mRefreshLayout;

    public LiveLessonAdapter mAdapter;
    /**
     * Reassigned from each page-1 reply, and onItemClick reads from it by position.
     */
    public ArrayList<LiveLesson> list = new ArrayList<>();
    /**
     * Counter shared by initData, onRefresh and onLoadMore. For example, it is 1 after initData
     * and 2 after one load-more, and a refresh resets it to 1.
     */
    public int pageNo;
    /**
     * Read from the Intent in initData and sent with every page request. It keeps the same value
     * for the life of the activity.
     */
    public int type;

    @DebugLogAnnotation
    public static void start(BaseActivity activity, int type) {
        Intent intent = new Intent(activity, MyLiveLessonActivity.class);
        // Stored under the key "type", the same key initData reads with getInt.
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_list_activity;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.rv_list);
        mStatusLayout = findViewById(R.id.sl_status);
        mRefreshLayout = findViewById(R.id.rl_list_refresh);
        // This activity handles both the refresh gesture and the load-more gesture.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mAdapter = new LiveLessonAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Must be assigned before loadPage below, because loadPage copies this field into every
        // request.
        type = getInt("type");
        // A value of 1 gives the title 未上课程, and any other value gives 已上课程. For example,
        // start(activity, 2) shows 已上课程 and requests type 2.
        setTitle(type == 1 ? "未上课程" : "已上课程");
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    public final void loadPage(final int page_no) {
        BaseRequest<GetRequest> request = new GetRequest(this);
        LiveListRequest params = new LiveListRequest();
        params.page_no = page_no;
        // Each page request carries the type fixed in initData, so refreshes and load-mores stay
        // in the same category.
        params.type = type;
        request.api(params).request(new HttpCallback<ApiListResponse<LiveLesson>>(this) {
            @Override
            public void onSucceed(ApiListResponse<LiveLesson> response) {
                // Branches on page_no, the page asked for. Page 1 replaces the adapter data and
                // ends refresh, and later pages append and end load-more.
                if (page_no == 1) {
                    mRefreshLayout.finishRefresh();
                    list = response.data;
                    mAdapter.setData(list);
                } else {
                    mRefreshLayout.finishLoadMore();
                    mAdapter.addData(response.data);
                }
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before loading, so the first load-more requests page 2.
        pageNo++;
        loadPage(pageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 takes the replace branch in loadPage.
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
        // Looks up the tapped lesson in the list field by adapter position.
        LiveLesson item = list.get(position);
    }
}
