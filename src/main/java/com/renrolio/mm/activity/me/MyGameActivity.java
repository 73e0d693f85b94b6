/*
 * Lists the current user's games in two lists inside one scroll view, games already added and
 * games not yet added, and opens the edit or add screen for a tapped item. getData fetches both
 * lists in one call, fills one adapter per list and sizes each list to its full content. It runs
 * again whenever an EventOnfresh arrives on the bus; the activity registers for these in
 * onViewCreated and unregisters in onDestroy. The tapped item's gid picks the target screen, and
 * the list it came from picks the flag passed along.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrolio.mm.Model.MygameModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.MyGameAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventOnfresh;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;

/**
 * 我的游戏
 */
public class MyGameActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_have, tv_none,list_empty;
    private ListView lv_have, lv_none;
    private MyGameAdapter haveAdapter, noneAdapter;
    private ScrollView sc;


    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_my_game_acriviry, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        sc = (ScrollView) findViewById(R.id.myGame_sc);
        tv_have = (TextView) findViewById(R.id.myGame_tv_have);
        list_empty = (TextView) findViewById(R.id.empty_list_view);

        lv_have = (ListView) findViewById(R.id.myGame_lv_have);
        tv_none = (TextView) findViewById(R.id.myGame_tv_none);
        lv_none = (ListView) findViewById(R.id.myGame_lv_none);


        haveAdapter = new MyGameAdapter();
        noneAdapter = new MyGameAdapter();

        bus.register(this);


    }


    @Override
    protected void setListener() {
        lv_have.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtil.isFastClick()) {
                    //跳转游戏修改详情页
                    MygameModel.ResEntity.HaveGamerEntity item = (MygameModel.ResEntity.HaveGamerEntity) haveAdapter.getItem(position);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", item);
                    // gid "3" opens ModifyLushiActivity and any other gid opens ModifyActivity;
                    // flag "1" tells the target to load and edit the existing entry.
                    if (item.gid.equals("3")) {
                        ActivityTools.goNextActivityWithFlag(MyGameActivity.this, ModifyLushiActivity.class, "1", bundle);
                    } else {
                        ActivityTools.goNextActivityWithFlag(MyGameActivity.this, ModifyActivity.class, "1", bundle);
                    }


                }

            }
        });

        lv_none.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtil.isFastClick()) {
                    //跳转游戏修改详情页  为新增
                    MygameModel.ResEntity.NoHaveGamerEntity item = (MygameModel.ResEntity.NoHaveGamerEntity) noneAdapter.getItem(position);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", item);
                    // Routes the same way as the added list, but flag "2" makes the target take
                    // its add path and fetch the game's server list.
                    if (item.gid.equals("3")) {
                        ActivityTools.goNextActivityWithFlag(MyGameActivity.this, ModifyLushiActivity.class, "2", bundle);
                    } else {
                        ActivityTools.goNextActivityWithFlag(MyGameActivity.this, ModifyActivity.class, "2", bundle);
                    }

                }

            }
        });
    }

    /**
     * ModifyLushiActivity posts this event after a successful add, and reloading here rebuilds
     * both lists with the new data.
     */
    public void onEventMainThread(EventOnfresh event) {
        getData();
    }

    @Override
    protected void getData() {
        api.getGameAndGamerListbyUid(AppGlobal.getInstance().getUserInfo().uid, (new SimpleJoyResponce<MygameModel>() {
            @Override
            public void onSuccess(MygameModel response) {
                //list 未添加游戏列表
                noneAdapter.setNoHaveData(2, MyGameActivity.this, response.res.no_have_gamer);
                // The adapter has to be set before setListViewHeight runs, because that method
                // reads the adapter back from the list view to measure its rows.
                lv_none.setAdapter(noneAdapter);
                setListViewHeight(lv_none);
                //list 已添加游戏列表
                haveAdapter.setData(1, MyGameActivity.this, response.res.have_Gamer);
                lv_have.setAdapter(haveAdapter);
                setListViewHeight(lv_have);
                // The empty view depends only on the added list; an empty not-added list shows
                // nothing extra.
                setEmptyView(response);
            }
        }));

    }




    private void setEmptyView(MygameModel response) {
        if (response.res.have_Gamer == null || response.res.have_Gamer.size() == 0) {
            list_empty.setVisibility(View.VISIBLE);
        } else {
            list_empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setTitleInfo() {
        setTitle("我的游戏", R.color.black);
        View title = LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);

        TextView tv = (TextView) title;
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv, this);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Gives a ListView inside the ScrollView a fixed height equal to all its rows, so it shows
     * every item without scrolling on its own. Each row is built with getView and measured with
     * measure(0, 0), which means an unspecified width and height. Example: three rows of 120 px
     * with a 2 px divider give 3 * 120 + 2 * 2 = 364 px.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // dividers only sit between items, so an empty list gets none
            params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
            listView.setLayoutParams(params);
            // Scrolls the outer view back to the top after every resize, so a refresh of both
            // lists leaves the screen at the top.
            sc.smoothScrollTo(0,0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onViewCreated, so the bus stops delivering refresh events to
        // this activity once it is destroyed.
        bus.unregister(this);
    }
}
