/*
 * Shows a page-by-page list of matches for the "id" argument, with pull-to-refresh and load-more
 * handled by XListView. onRefresh and onLoadMore set page and call getData, which sends the
 * request with a MatchListCallback holding this fragment. finishLoading stops both list indicators
 * and redraws the adapter. Taps on rows at position 2 or later open the match detail screen when
 * logged in, or the login screen otherwise. Most fields are package-private, so the touch, scroll,
 * handler and callback helpers, each built with this fragment, can reach them.
 */
package com.renrolio.mm.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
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
import com.renrolio.mm.activity.mian.CreateGroupAct;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.adapter.MatchAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.SetBgUtils;
import com.renrolio.mm.utils.Util;
import com.renrolio.mm.view.xListView.XListView;

import java.util.HashMap;
import java.util.Map;

public class ListViewFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    XListView listView;
    ImageView emptyView;
    public boolean isShown;
    /**
     * Status images keyed by the strings "1", "2" and "3", filled once in initViews.
     */
    Map<String, Bitmap> imageCache;
    TextView headerNumber;
    private TextView numberText;
    private View headerView;
    int pageWidth;
    int pageHeight;
    MatchAdapter adapter;
    private ImageView floatButton;
    int scrollState;
    float initialX;
    /**
     * Page number sent with each request; 1 is the first page, and onRefresh resets it to 1.
     */
    int page = 1;
    long createdAt = System.currentTimeMillis();
    private int pendingIndex;
    private long lastLoadTime;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_list, container, false);
    }


    @Override
    public void getData() {
        // Requires arguments with an "id" entry; page is sent as a decimal string, so page 3 goes
        // out as "3".
        String id = getArguments().getString("id");
        api.requestMatchDetail(id, page + "", new MatchListCallback(this));
    }


    @Override
    public void setClickLister() {
        listView.setOnItemClickListener(this);
        floatButton.setOnClickListener(this);
        listView.setPullLoadEnable(true);

    }

    @Override
    public void onViewCreated(View v) {
        initViews(v);
    }


    @TargetApi(11)
    private void initViews(View v) {
        listView = (XListView) v.findViewById(R.id.match_frag_lv);
        numberText = (TextView) v.findViewById(R.id.match_frag_number);
        floatButton = (ImageView) v.findViewById(R.id.match_frag_xuanfu);
        emptyView = (ImageView) v.findViewById(R.id.match_frag_lv_empty);
        SetBgUtils.setHomeNoDate(emptyView, getArguments().getString("id"));
        imageCache = new HashMap<>();
        Bitmap zty_zabm = Util.readBitMap(getActivity(), R.drawable.iv_zt_zabm);
        Bitmap zty_bs = Util.readBitMap(getActivity(), R.drawable.iv_zt_bisai);
        Bitmap zty_js = Util.readBitMap(getActivity(), R.drawable.iv_zt_jieshu);

        imageCache.put("1", zty_zabm);
        imageCache.put("2", zty_bs);
        imageCache.put("3", zty_js);

        // The floating button starts hidden, and its starting horizontal offset is saved in
        // initialX before any listener is attached.
        floatButton.setVisibility(View.GONE);
        initialX = floatButton.getTranslationX();
        adapter = new MatchAdapter();
        listView.setXListViewListener(this);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_top, null);
        headerNumber = (TextView) headerView.findViewById(R.id.match_frag_number);
        // A header view takes a list position ahead of the data rows, which is why onItemClick
        // ignores low positions.
        listView.addHeaderView(headerView);
        listView.setOnTouchListener(new ListTouchListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));


    }

    /**
     * Ends both the refresh and the load-more indicator, since either one may have started the
     * request, then redraws the rows from the adapter.
     */
    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        adapter.notifyDataSetChanged();
    }


    Handler handler = new ListViewHandler(this);


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions below 2 are ignored, and the click is acted on only when
        // ClickUtil.isFastClick() returns true.
        if (position >= 2 && ClickUtil.isFastClick()) {
            if (AppGlobal.getLogin()) {
                // The item is fetched with the list position as given, and its match_id is handed
                // to MatchDetailAct.
                MatchModel.ResEntity.ListEntity models = (MatchModel.ResEntity.ListEntity) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("match_id", models.match_id);
                ActivityTools.goNextActivity(getActivity(), MatchDetailAct.class, bundle);
            } else {
                // Without a login, the login screen opens instead, with "index" set to "1".
                Bundle bundle = new Bundle();
                bundle.putString("index", "1");
                ActivityTools.goNextActivity(getActivity(), LoginAndRegiestAct.class, bundle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.match_frag_xuanfu:
//                创建比赛
                ActivityTools.goNextActivity(getActivity(), CreateGroupAct.class);
                break;
        }


    }

    @Override
    public void onRefresh() {
        // Goes back to the first page before reloading, so a refresh after page 4 requests page 1.
        page = 1;
        getData();

    }

    @Override
    public void onLoadMore() {
        // Advances before requesting, so the first load-more after page 1 asks for page 2.
        page++;
        getData();
    }


}
