/*
 * Shows the signed-in user's match history as a paged XListView. Pull-to-refresh resets `page` to
 * 1 and load-more advances it. Both then call getData, which requests that page and hands the
 * reply to a HistoryGameCallback holding this fragment. finishLoading ends both loading indicators
 * and refreshes the adapter. Tapping a row opens MatchDetailAct for that row's match id.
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

import com.renrolio.mm.Model.MatchHistoryModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.adapter.HistoryGameAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.view.xListView.XListView;

public class HistoryGameFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    float offset;
    public boolean isLoading;
    XListView listView;
    HistoryGameAdapter adapter;
    int position;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void getData() {
        // The page number goes to the request as a string (page 3 becomes "3"), together with the
        // uid of the user held by AppGlobal.
        api.requestMatchHistory(AppGlobal.getInstance().getUserInfo().uid, (page) + "", new HistoryGameCallback(this));
    }

    @Override
    public void setClickLister() {

    }

    @Override
    public void onViewCreated(View view) {
        initViews(view);
    }

    private TextView numberText;
    private TextView emptyText;
    private ImageView floatImage;
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)

    private void initViews(View view) {
        listView=(XListView)view.findViewById(R.id.match_frag_lv);
        numberText=(TextView)view.findViewById(R.id.match_frag_number); //当前第几名
        floatImage=(ImageView)view.findViewById(R.id.match_frag_xuanfu);  //悬浮球
        view.findViewById(R.id.match_frag_number_layout).setVisibility(View.GONE);
        emptyText =(TextView)view.findViewById(R.id.match_frag_lv_empty);
        emptyText.setText("我还没有比赛的历史记录");
        // The list shows the "no match history yet" text in place of its rows whenever it has no
        // items.
        listView.setEmptyView(emptyText);

        numberText.setVisibility(View.GONE);
        floatImage.setVisibility(View.GONE); // 隐藏悬浮球
        adapter=new HistoryGameAdapter();
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Both indicators are stopped because either a refresh or a load-more may have started the
     * request being finished.
     */
    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        adapter.notifyDataSetChanged();
    }
    /**
     * A 1-based page counter shared by onRefresh, onLoadMore and getData.
     */
    int page =1;

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, so the first load-more after a refresh asks
        // for page 2.
        page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The detail screen opens only when ClickUtil.isFastClick() returns true. The row's
        // match_id is passed under the key "match_id".
        if (ClickUtil.isFastClick()) {
            MatchHistoryModel.ResEntity.ListEntity model = (MatchHistoryModel.ResEntity.ListEntity) adapter.getItem(i);
            Bundle bundle = new Bundle();
            bundle.putString("match_id", model.match_id);
            ActivityTools.goNextActivity(getActivity(), MatchDetailAct.class, bundle);
        }
    }
}
