/*
 * First step of creating an in-circle match. The user picks a player count and a rule pack, and
 * the chosen values go in a Bundle to CreateCircleMatchActivity1. getData loads the game list and
 * the rule packs for game id "3" when the screen starts. Picking a player count clears the
 * rule-pack list and requests it again, and the rule-pack picker opens only once a list for the
 * current count has arrived. The activity registers on the event bus in onViewCreated, unregisters
 * in onDestroy, and finishes whenever an EventOut arrives, which the last step posts after a
 * successful create.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrolio.mm.Model.GameListModel;
import com.renrolio.mm.Model.SerchRuleModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

import java.util.List;

/**
 * @描述 创建圈内赛第一步
 */

public class CreateCircleMatchActivity extends BaseActivity implements View.OnClickListener {
    private View bt,layout_number,layout_xm,layout_ts;
    private TextView tv_number,tv_xm,tv_ts;
    /**
     * number defaults to "8", so the first rule-pack request in getData already carries a player
     * count. pk_id and day stay null until a rule pack is picked.
     */
    private String game_id,pk_id,number="8",day;
    /**
     * Stays null until getGameList succeeds, and the game picker treats null as still loading.
     */
    private List<GameListModel.ResEntity> game_list;//项目列表
    /**
     * Set to null whenever the game or player count changes, so the rule-pack picker shows the
     * loading toast until a matching response replaces it.
     */
    private List<SerchRuleModel.ResEntity>serchru_List;//赛制列表
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_circle, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt=findViewById(R.id.create_bt);
        layout_number=findViewById(R.id.circle_layout_number);
        layout_xm=findViewById(R.id.circle_layout_xm);
        layout_ts=findViewById(R.id.circle_layout_ts);
        tv_number=(TextView)findViewById(R.id.circle_tv_number);
        tv_xm=(TextView)findViewById(R.id.circle_tv_xm);
        tv_ts=(TextView)findViewById(R.id.circle_tv_ts);
        bus.register(this);
        // Starting with a non-placeholder game label means every check against R.string.select_xm
        // passes from the start.
        tv_xm.setText("炉石");//默认项目
        Count();
    }

    /**
     * Reports a page access. The SimpleJoyResponce has no overrides, so the result is not handled
     * here.
     */
    private void Count() {
        api.accessPage("创建圈内赛第一步","",new SimpleJoyResponce());
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        layout_number.setOnClickListener(this);
        layout_ts.setOnClickListener(this);
    }

    /**
     * Any EventOut finishes this step, so the whole creation flow closes when the final step posts
     * one after a successful create.
     */
    public void onEventMainThread(EventOut eventOut) {
        finish();
    }
    @Override
    protected void getData() {
        // On success the list is kept for the game picker. On error the message is toasted and
        // game_list stays null.
        api.getGameList("","qq",new SimpleJoyResponce<GameListModel>(){
            @Override
            public void onSuccess(GameListModel responce) {
                super.onSuccess(responce);
                game_list=responce.res;
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(CreateCircleMatchActivity.this,msg);
            }
        });
        // Requested alongside the game list, using the same id "3" that the create button sends as
        // game_id.
        getTs("3");//获取炉石的赛制
    }

    @Override
    protected void setTitleInfo() {
        TextView tv= (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        setTitleColor(R.color.white);//设置标题颜色
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv,this);
    }

    @Override
    public void onClick(View v) {
        // The click is handled only when ClickUtil.isFastClick() returns true; otherwise it is
        // dropped.
        if(ClickUtil.isFastClick())
        {
            switch (v.getId())
            {
                case R.id.create_bt:
                    // Moves on only when none of the three labels still shows its placeholder
                    // string. The picker dialogs are what replace these placeholders.
                    if(!tv_xm.getText().toString().trim().equals(getResources().getString(R.string.select_xm))&&
                            !tv_number.getText().toString().trim().equals(getResources().getString(R.string.select_people))&&
                            !tv_ts.getText().toString().trim().equals(getResources().getString(R.string.select_sz)))
                    {
                        // CreateCircleMatchActivity1 copies this Bundle and adds its own keys, and
                        // CreateCircleMatchActivity2 parses "day" as an integer to size its
                        // per-day list.
                        Bundle bundle=new Bundle();
                        bundle.putString("game_id","3");
                        bundle.putString("pk_id",pk_id);
                        bundle.putString("number",number);
                        bundle.putString("day",day);
                        ActivityTools.goNextActivity(CreateCircleMatchActivity.this,CreateCircleMatchActivity1.class,bundle);
                    }else {
                        ToastUtil.shortToast(this, getResources().getString(R.string.wraing));
                    }
                    break;
                case R.id.circle_layout_xm:
                    if(game_list!=null)
                    {
                        String[] game_Arrys=new String[game_list.size()];
                        for (int i=0;i<game_list.size();i++)
                        {
                            game_Arrys[i]=game_list.get(i).short_name_cn;
                        }
                        DialogUtil.showSelecListtDialog(this, "选择游戏项目", game_Arrys, R.color.black, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                GameListModel.ResEntity resEntity=game_list.get(position);
                                // Rule packs depend on the game, so choosing a game resets the
                                // rule-pack label and list and then requests packs for the new id.
                                game_id=resEntity.gid;//获取游戏项目ID来拉赛制
                                tv_xm.setText(resEntity.full_name_cn);
                                tv_ts.setText(getResources().getString(R.string.select_sz));
                                serchru_List=null;//清空赛制列表的模型
                                getTs(game_id);
                            }
                        });
                    }else {
                        ToastUtil.shortToast(this, getResources().getString(R.string.loding_xm));
                    }
                    break;

                case R.id.circle_layout_number:
                    if(tv_xm.getText().toString().trim().equals(getResources().getString(R.string.select_xm)))
                    {
                        ToastUtil.shortToast(this, getResources().getString(R.string.select_xm));
                    }else {
                        // The allowed counts are fixed. For example, tapping index 2 sets number
                        // to "16".
                        final String[] numbers = new String[]{"4", "8","16","32"};
                        DialogUtil.showSelecListtDialog(this, "请选择", numbers, R.color.black, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                number=numbers[position];
                                tv_number.setText(number);
                                // A new count invalidates the chosen rule pack. pk_id and day keep
                                // their old values, but the reset label makes the create button
                                // refuse until a new pack is picked.
                                serchru_List=null;
                                tv_ts.setText(getResources().getString(R.string.select_sz));
                                getTs("3");
                            }
                        });
                    }
                    break;
                case R.id.circle_layout_ts:
                    if(tv_xm.getText().toString().trim().equals(getResources().getString(R.string.select_xm)))
                    {
                        ToastUtil.shortToast(this, getResources().getString(R.string.select_xm));
                    }else if(tv_number.getText().toString().trim().equals(getResources().getString(R.string.select_people)))
                    {
                        ToastUtil.shortToast(this, getResources().getString(R.string.select_people));
                    }else{
                        // Both a null list and an empty one show the loading toast, including when
                        // the server returns no rule packs.
                        if(serchru_List!=null&&serchru_List.size()>0)
                        {
                            String[] ts_Arrys=new String[serchru_List.size()];
                            for (int i=0;i<serchru_List.size();i++)
                            {
                                ts_Arrys[i]=serchru_List.get(i).name_cn;
                            }
                            DialogUtil.showSelecListtDialog(this, "选择游戏项目", ts_Arrys, R.color.black, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    SerchRuleModel.ResEntity resEntity=serchru_List.get(position);
                                    // pk_id and day come from the same entry. day later decides
                                    // how many day rows the third step builds.
                                    pk_id=resEntity.rule_pack_id;
                                    tv_ts.setText(resEntity.name_cn);
                                    day=resEntity.match_day_num;
                                }
                            });
                        }else {
                            ToastUtil.shortToast(this, "正在加载中");
                        }
                    }
                    break;
            }
        }
    }
    private void getTs(String gid)
    {
        // The count is captured at request time so the response can be checked against the current
        // count. Example: a request goes out with "8", and the user switches to "16" before it
        // returns. The "8" response then returns early, and serchru_List stays null until the "16"
        // response arrives.
        final String reqNumber=number;
        api.searchRulePack(gid, "2", reqNumber,"", new SimpleJoyResponce<SerchRuleModel>(){
            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(CreateCircleMatchActivity.this,msg);
            }

            @Override
            public void onSuccess(SerchRuleModel responce) {
                // A response for the current player count replaces the list. A null res keeps
                // the picker on the loading toast.
                if(!reqNumber.equals(number))
                {
                    return;
                }
                serchru_List=responce.res;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated so a finished activity no longer receives
        // EventOut.
        bus.unregister(this);
    }
}
