package tech.welbetec.mango.ui.fragment;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseFragment;
import app.common.core.base.BaseActivity;
import app.ui.fragment.FooterClickListener;
import app.ui.fragment.HeaderClickListener;
import app.ui.fragment.StatusRefreshTask;
import app.ui.fragment.StatusReloadTask;

import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import tech.welbetec.mango.R;
import tech.welbetec.mango.ui.adapter.StatusAdapter;

/**
 * A list of numbered rows with a header and a footer: pull to refresh, scroll on to load more.
 */
public final class StatusFragment extends BaseFragment<BaseActivity> implements OnRefreshLoadMoreListener {

    public SmartRefreshLayout statusLayout;
    public StatusAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.status_fragment;
    }

    @Override
    protected void initView() {
        statusLayout = findViewById(R.id.rl_status_refresh);
        statusLayout.setOnRefreshLoadMoreListener(this);

        WrapRecyclerView recyclerView = findViewById(R.id.rv_status_list);
        adapter = new StatusAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);

        TextView header = (TextView) getLayoutInflater().inflate(R.layout.status_wrap_item, recyclerView, false);
        header.setText(R.string.status_header);
        header.setOnClickListener(new HeaderClickListener(this));
        recyclerView.addHeaderView(header);

        TextView footer = (TextView) getLayoutInflater().inflate(R.layout.status_wrap_item, recyclerView, false);
        footer.setText(R.string.status_footer);
        footer.setOnClickListener(new FooterClickListener(this));
        recyclerView.addFooterView(footer);
    }

    @Override
    protected void initData() {
        adapter.setData(getData());
    }

    /**
     * The next 20 rows, numbered on from the rows the adapter holds.
     */
    public List<String> getData() {
        List<String> data = new ArrayList<>();
        int count = adapter.getCount();
        for (int i = count + 1; i <= count + 20; i++) {
            data.add(String.valueOf(i));
        }
        return data;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        statusLayout.postDelayed(new StatusReloadTask(this), 1000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        statusLayout.postDelayed(new StatusRefreshTask(this), 1000);
    }
}
