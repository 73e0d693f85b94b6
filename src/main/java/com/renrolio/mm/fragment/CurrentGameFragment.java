/*
 * Shows the current user's current matches as a paged XListView. page starts at 1; onRefresh
 * resets it and onLoadMore advances it, and each then calls getData, which requests that page
 * through CurrentGameCallback. finishLoading ends both list indicators and redraws from the
 * adapter. onResume refreshes only when viewState is 2. Tapping a row opens MatchDetailAct with
 * that row's match_id.
 */
package com.renrolio.mm.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.Model.MatchCurrentModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.adapter.CurrentGameAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.view.xListView.XListView;

public class CurrentGameFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    XListView listView;
    private TextView numberView, emptyView;
    private ImageView topView;
    CurrentGameAdapter adapter;
    public boolean selectMode;
    float touchY;
    int visibleCount;
    /**
     * initViews sets it to 1, and onResume refreshes only when it is 2.
     */
    int viewState;
    /**
     * One-based page number; for example, two load-more calls after a refresh request page "3".
     */
    int page = 1;
    boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void getData() {
        // "" + page turns the number into the string the request takes, e.g. 2 becomes "2".
        api.requestCurrentMatch(AppGlobal.getInstance().getUserInfo().uid, "" + page, new CurrentGameCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewState == 2)
            onRefresh();
    }

    @Override
    public void setClickLister() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view) {
        initViews(view);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews(View view) {
        listView = (XListView) view.findViewById(R.id.match_frag_lv);
        numberView = (TextView) view.findViewById(R.id.match_frag_number);
        topView = (ImageView) view.findViewById(R.id.match_frag_xuanfu);
        // The shared list layout's number bar and floating top image are hidden on this screen.
        view.findViewById(R.id.match_frag_number_layout).setVisibility(View.GONE);
        numberView.setVisibility(View.GONE);
        topView.setVisibility(View.GONE);
        emptyView = (TextView) view.findViewById(R.id.match_frag_lv_empty);
        emptyView.setText("我没有当前的比赛");
        // The list shows this text in place of rows whenever its adapter is empty.
        listView.setEmptyView(emptyView);
        adapter = new CurrentGameAdapter();
        listView.setXListViewListener(this);
        viewState = 1;
    }


    /**
     * Stops both the refresh and load-more indicators whichever one started, then tells the
     * adapter its data changed.
     */
    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting, e.g. from 1 to 2, so the callback receives the next page.
        page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickUtil.isFastClick())
            return;
        // The cast assumes each adapter item is a MatchCurrentModel list entry.
        MatchCurrentModel.ResEntity.ListEntity listEntity = (MatchCurrentModel.ResEntity.ListEntity) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("match_id", listEntity.match_id);
        ActivityTools.goNextActivity(getActivity(), MatchDetailAct.class, bundle);
    }
}
