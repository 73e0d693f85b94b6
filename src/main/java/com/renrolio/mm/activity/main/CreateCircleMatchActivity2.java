/*
 * Third step of creating an in-circle match. The user sets a registration deadline and then one
 * time per match day, and create() submits everything gathered across the three steps. initLv
 * builds one CircleDayBean row per day from the passed "day" extra and sizes the ListView to its
 * content inside the ScrollView. Day times are picked in order. Each picker starts from the
 * deadline for row 0, or from the previous row's time otherwise. Picking a row resets every later
 * row. A successful create posts an EventOut, so the earlier registered steps finish along with
 * this one.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolio.mm.Model.CreateModel;
import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.CircleAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.CircleDayBean;
import com.renrolio.mm.bean.WhellTiemBean;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.view.wheel.TimeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 创建圈内赛第三步
 */

public class CreateCircleMatchActivity2 extends BaseActivity implements View.OnClickListener {
    private View bt;
    private ListView lv;
    private TextView tv_end;
    private CircleAdapter adapter;
    /**
     * Backs the adapter. Each daytime holds either the placeholder text or a time chosen in the
     * dialog.
     */
    private List<CircleDayBean> list;
    private int posstion;
    private ScrollView sc;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_circle2, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt=findViewById(R.id.circle_bt);
        lv=(ListView)findViewById(R.id.circle2_lv);
        sc=(ScrollView)findViewById(R.id.circle2_sc);
        tv_end=(TextView)findViewById(R.id.circle2_tv_end);
        initLv();
        api.accessPage("创建圈内赛第三步","",new SimpleJoyResponce());
    }

    private void initLv() {
        // Adding one lets the loop run from 1 to day inclusive. For example, day "3" gives rows
        // "day1", "day2" and "day3". A null or non-numeric day makes parseInt throw a
        // NumberFormatException.
        int n_day=Integer.parseInt(getIntent().getExtras().getString("day"))+1;
        list=new ArrayList<>();
        for (int i=1;i<n_day;i++)
        {
            CircleDayBean circle2Bean =new CircleDayBean("day"+i,"请选择时间");
            list.add(circle2Bean);
        }
        adapter=new CircleAdapter();
        adapter.setData(this,list);
        lv.setAdapter(adapter);
        // The ListView sits inside a ScrollView, so it is sized to the sum of its rows and every
        // row shows without the list scrolling on its own.
        setListViewHeight(lv);//动态设置listview的高度
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectTime(position);
            }
        });
        tv_end.setOnClickListener(this);
    }

    /**
     * Requires the deadline to be chosen first. Row 0 is seeded from the deadline, and any later
     * row is seeded from the row before it.
     */
    private void SelectTime(final int position) {
        if(tv_end.getText().toString().equals("请选择时间")||tv_end.getText().toString()==null)//判断是否已选择报名截止时间
        {
            ToastUtil.shortToast(this,"请先选择报名截止时间！");
        }else if(position==0)
        {
            long l= DateSwitchUtil.initDate(tv_end.getText().toString());
            // The initDate value is multiplied by 1000 only for the dialog's start time. create()
            // sends the unscaled initDate values to the server.
            DialogUtil.showTimeDialog(CreateCircleMatchActivity2.this, l*1000 + "", true, 1, new TimeListener() {
                @Override
                public void getTime(WhellTiemBean whellTiemBean) {
                        list.get(position).daytime=whellTiemBean.getTime();
                        // Clearing every later row keeps the times in order. For example, with
                        // three rows, re-picking row 0 resets rows 1 and 2, which must then be
                        // picked again.
                        for (int i=position+1;i<adapter.getCount();i++)
                        {
                            list.get(i).daytime="请选择时间";
                        }
                        adapter.notifyDataSetChanged();//刷新界面

                }
            });
        }else if(position>0){
            // A later row opens only when the row above it no longer matches R.string.select_tiem;
            // otherwise the "pick the previous one" toast is shown.
            CircleDayBean circle2Bean=list.get(position-1);
            if(circle2Bean.daytime.equals(getResources().getString(R.string.select_tiem)))//判断上一天是否已选择时间
            {
                ToastUtil.shortToast(this,"请选择上一场");
            }else {
                long l= DateSwitchUtil.initDate(circle2Bean.daytime);
                DialogUtil.showTimeDialog(CreateCircleMatchActivity2.this, l*1000 + "", true, 1, new TimeListener() {
                    @Override
                    public void getTime(WhellTiemBean whellTiemBean) {
                            list.get(position).daytime=whellTiemBean.getTime();
                            for (int i=position+1;i<adapter.getCount();i++)
                            {
                                list.get(i).daytime="请选择时间";
                            }
                            adapter.notifyDataSetChanged();//刷新界面
                    }
                });
            }
        }
    }

    public void onEventMainThread(EventOut eventOut) {
        finish();
    }
    @Override
    protected void getData() {
    }

    @Override
    protected void setTitleInfo() {
        TextView tv= (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        setTitleColor(R.color.white);//设置标题颜色
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setText("上一步");
        setLeft(tv,this);
    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.circle2_tv_end:
                    // The deadline picker starts at the current time. The label changes only when
                    // the dialog reports isset, so a cancelled pick keeps the old text.
                    DialogUtil.showTimeDialog(CreateCircleMatchActivity2.this, System.currentTimeMillis() + "", false, 1, new TimeListener() {
                        @Override
                        public void getTime(WhellTiemBean whellTiemBean) {
                            if (whellTiemBean.isset) {
                                tv_end.setText(whellTiemBean.getTime());
                            }
                        }
                    });
                    break;
                case R.id.circle_bt:
                    create();
                    break;
            }
        }
    }
    private void create() {
        // The click is reported before validation, so it is sent even when creation is refused.
        api.clickButton("创建大哥杯第二步","圈内赛提交发布","", new SimpleJoyResponce<sendSmsModel>(){});
        if(!tv_end.getText().toString().equals(getResources().getString(R.string.select_tiem)))
        {
            Bundle extras=getIntent().getExtras();
            List<String> time_List=new ArrayList<>();
            // Rows are read in order. The first row still showing the placeholder stops the method
            // with a toast, so nothing is submitted unless every row is set.
            for (int i=0;i<list.size();i++)
            {
                CircleDayBean circle2Bean =list.get(i);
                if(circle2Bean.daytime.equals(getResources().getString(R.string.select_tiem)))
                {
                    ToastUtil.shortToast(this,getResources().getString(R.string.wraing));
                    return;//结束方法体
                }
                time_List.add(DateSwitchUtil.initDate(circle2Bean.daytime)+"");
            }
            // Gson turns the list of time strings into a JSON array string, which is sent as a
            // single parameter.
            Gson gson=new Gson();
            String times_list= gson.toJson(time_List);//转换成json数据
            long endTiem= DateSwitchUtil.initDate(tv_end.getText().toString());
             // Sends the user's uid, the extras from both earlier steps, the deadline and the JSON
             // day times. On success it toasts the server message, posts EventOut(false) so the
             // earlier steps finish, and then finishes. On error it only toasts, so the user can
             // retry.
             api.createQQMatch(AppGlobal.getInstance().getUserInfo().uid, extras.getString("game_id"),extras.getString("name"),
                     extras.getString("server_id"),endTiem+"",extras.getString("pk_id"),times_list,extras.getString("ispublic"), new SimpleJoyResponce<CreateModel>() {
                @Override
                public void onInsideError(String msg) {
                    super.onInsideError(msg);
                    ToastUtil.shortToast(CreateCircleMatchActivity2.this,msg);
                }

                @Override
                public void onSuccess(CreateModel responce) {
                    super.onSuccess(responce);
                    ToastUtil.shortToast(CreateCircleMatchActivity2.this,responce.msg);
                    bus.post(new EventOut(false));
                    finish();
                }
            });
        }else {
            ToastUtil.shortToast(this, getResources().getString(R.string.wraing));
        }
    }
    /**
     * Each row is measured unconstrained with measure(0,0), and one divider is added between each
     * pair of rows. For example, three 100 px rows with a 2 px divider give 300 + 2·2 = 304 px.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            //listAdapter.getCount()返回数据项的数目
            for (int i = 0; i < len; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0,0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            listView.setLayoutParams(params);
            // Returns the ScrollView to the top once the list's new height is applied.
            sc.smoothScrollTo(0, 0);//滚动到最顶部
        }
    }
}
