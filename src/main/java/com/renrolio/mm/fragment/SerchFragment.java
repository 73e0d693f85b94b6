/*
 * Shows paged search results for matches. The keywords and the result size come from the fragment
 * arguments, and new keywords arrive as SearchKeywordEvent on the default EventBus between
 * onViewCreated and onDestroy. Each request sends keywords, limit and page to api.requestMatch,
 * and SearchResultCallback applies the result and handles the page. Refresh and new keywords
 * restart at page 1, while load-more moves forward one page. Tapping a result opens its details
 * when logged in, or the login screen otherwise.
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

import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.R;
import com.renrolio.mm.activity.login.LoginAndRegiestAct;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.adapter.SerachAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.event.SearchKeywordEvent;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.view.xListView.XListView;

import de.greenrobot.event.EventBus;

public class SerchFragment extends BaseFragment implements AdapterView.OnItemClickListener , XListView.IXListViewListener{
    XListView listView;
    TextView numberText;

    private ImageView icon;
    /**
     * Starts from the "keywords" argument and is replaced by each SearchKeywordEvent.
     */
    private String keywords;
    private TextView emptyView;
    SerachAdapter adapter;
    //初始页码
    int page = 1;
    int loadedCount;
    /**
     * Holds the mapped result size sent with every request; set once in initViews.
     */
    private String limit;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_serch,container,false);
    }


    @Override
    public void getData() {
        // The page number is sent as a string, for example page 2 becomes "2".
        api.requestMatch(keywords, limit, page+"", new SearchResultCallback(this));
    }

    @Override
    public void setClickLister() {

    }

    /**
     * A new keyword restarts at page 1, so results from the old search are not extended.
     */
    public void onEventMainThread(SearchKeywordEvent event) {
        keywords = event.text;
        page = 1;
        getData();
    }

    @Override
    public void onViewCreated(View view) {
        initViews(view);

        // Registered after initViews, because an event calls getData, which needs limit.
        EventBus.getDefault().register(this);
    }


    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews(View view) {
        listView = (XListView) view.findViewById(R.id.match_frag_lv);
        listView.setOnItemClickListener(this);
        numberText = (TextView) view.findViewById(R.id.match_frag_number);
        // The "index" argument must be an integer string, or parseInt throws.
        limit = getArguments().getString("index");
        keywords = getArguments().getString("keywords");
        // Index 0 maps to "0", 1 to "6", 2 to "10" and 3 to "20"; any other number leaves limit as
        // the index string itself.
        switch (Integer.parseInt(limit)){
            case 0:
                limit = "0";
                break;
            case 1:
                limit = "6";
                break;
            case 2:
                limit = "10";
                break;
            case 3:
                limit = "20";
                break;
        }
        adapter = new SerachAdapter();
        listView.setXListViewListener(this);
        emptyView = (TextView) view.findViewById(R.id.match_frag_empty);
        listView.setEmptyView(emptyView);
    }

    /**
     * 停止刷新和加载更多，并刷新列表
     *
     */
    final void refreshComplete() {
        // Both indicators are stopped, because one callback ends either a refresh or a load-more.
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
        // The page is advanced before the request; SearchResultCallback steps it back if the
        // server refuses it.
        page += 1;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click is dropped whenever ClickUtil.isFastClick() returns false.
        if (!ClickUtil.isFastClick()) {return;}
        if (AppGlobal.getLogin()) {
            // Assumes every adapter item is a MatchModel list entry; its match_id is passed to the
            // details screen.
            MatchModel.ResEntity.ListEntity bean = (MatchModel.ResEntity.ListEntity) adapter.getItem(position);
            Bundle params = new Bundle();
            params.putString("match_id",bean.match_id);
            ActivityTools.goNextActivity(getActivity(), MatchDetailAct.class,params);
        }else{
            Bundle params = new Bundle();
            // "index" "1" is passed to the login screen when no user is logged in.
            params.putString("index","1");
            ActivityTools.goNextActivity(getActivity(), LoginAndRegiestAct.class,params);
        }

    }
}
