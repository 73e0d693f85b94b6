/*
 * Loads a list of numbers for a game from getAppealMissonNum, shows them as strings in a ListView
 * stretched to its full content height, and files an appeal of type "12" with the tapped entry.
 * getData builds list and sets the adapter inside the response callback; the item listener from
 * setListener reads list by position, so taps can reach it only once rows exist. A successful
 * appeal shows the server message, posts EventOut(false), opens MatchActivity and finishes; a
 * server-side error only shows the message.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.Model.OpAndMeModel;
import com.renrolio.mm.Model.getAppealMissonNumModel;
import com.renrolio.mm.Model.noHItModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.NoPeopleAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NoPeopleActivity extends BaseActivity implements View.OnClickListener{
    private OpAndMeModel info;
    private ListView lv;
    /**
     * Rebuilt on each response and handed to the adapter, so row positions match indexes in this
     * list.
     */
    private List<String> list;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_no_people, getParentContentLayout(),true);
    }
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        lv = (ListView) findViewById(R.id.no_people_lv);
    }

    @Override
    protected void setListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps act only when ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick()){
                // The tapped entry goes in the sixth argument with the other option slots empty;
                // gaming_id is read straight from the intent.
                api.createAppeal(AppGlobal.getInstance().getUserInfo().uid, getIntent().getStringExtra("gaming_id"), "12", "", "", list.get(position), "", "", "", new SimpleJoyResponce<noHItModel>() {
                    @Override
                    public void onSuccess(noHItModel response) {
                        super.onSuccess(response);
                        ToastUtil.shortToast(NoPeopleActivity.this, response.msg);
                        bus.post(new EventOut(false));
                        ActivityTools.goNextActivity(NoPeopleActivity.this, MatchActivity.class);
                        finish();
                    }

                    @Override
                    public void onInsideError(String msg) {
                        super.onInsideError(msg);
                        ToastUtil.shortToast(NoPeopleActivity.this, msg);
                    }
                });}
            }
        });
    }

    @Override
    protected void getData() {
        Bundle extras = getIntent().getExtras();
        api.getAppealMissonNum(AppGlobal.getInstance().getUserInfo().uid, extras.getString("gaming_id"), new SimpleJoyResponce<getAppealMissonNumModel>() {
            @Override
            public void onSuccess(getAppealMissonNumModel response) {
                super.onSuccess(response);
                list = new ArrayList<>();
                for (int i = 0; i <response.res.size() ; i++) {
                    // Each element of res is converted with String.valueOf, so a number 2 becomes
                    // "2".
                    list.add(String.valueOf(response.res.get(i)));
                }
                NoPeopleAdapter adapter = new NoPeopleAdapter();
                adapter.setData(NoPeopleActivity.this, list);
                lv.setAdapter(adapter);
                // Called after setAdapter because setListViewHeight returns early when the list
                // has no adapter.
                setListViewHeight(lv);
            }
        });
    }

    @Override
    protected void setTitleInfo() {
        setTitle("没打完就找不到人了");
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv,this);
    }

    /**
     * Does nothing; this activity is passed to setLeft as a listener only to satisfy
     * View.OnClickListener.
     */
    @Override
    public void onClick(View v) {

    }
    /**
     * Measures every row with unspecified constraints (measure(0, 0)), sums the heights and adds
     * one divider per gap, then fixes that as the list's height so all rows show at once. Example:
     * 3 rows of 100 px with 2 px dividers give 300 + 2 * 2 = 304; an empty adapter gives 0, since
     * Math.max stops the divider term going negative.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
  }
