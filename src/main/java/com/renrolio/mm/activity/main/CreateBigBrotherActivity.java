/*
 * First step of creating a PK match: the user picks a game, a server for that game and a start
 * time, then Next passes them to CreateBigBrotherActivity1. getData loads the game list, and
 * choosing a game clears any server choice and requests that game's servers through getServer.
 * Each choice is held twice, as the id fields game_id and server_id and as the label text, and
 * Next validates by comparing the labels with their placeholder strings. The page listens on the
 * bus and finishes on EventOut, which the second step posts after a successful create.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrolio.mm.Model.GameListModel;
import com.renrolio.mm.Model.GameServerModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.WhellTiemBean;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.view.wheel.TimeListener;
import com.renrolio.mm.weiget.tiemselect.WheelMain;

import java.util.List;

public class CreateBigBrotherActivity extends BaseActivity implements View.OnClickListener {
    private View bt;//下一步
    private View layout_xm;//选择项目
    private View layout_server;//选择服务器
    private View layout_time;//选择时间

    private TextView tv_xm;//选择项目
    private TextView tv_server;//选择服务器
    private TextView tv_time;//选择时间


    private WheelMain wheelMain;//时间选择器
    private String game_id;//项目id

    /**
     * Stays null until getGameList succeeds. While it is null, the game picker shows a loading
     * toast instead of a dialog.
     */
    private List<GameListModel.ResEntity> res;//游戏列表
    /**
     * Stays null until getServer succeeds for the chosen game. It is reset to null whenever
     * another game is picked.
     */
    private List<GameServerModel.ResEntity> serverList;//服务器列表

    private String server_id;//服务器id

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_big_brother, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt = findViewById(R.id.create_bt);
        layout_server = findViewById(R.id.big_match_layout_select_server);
        layout_time = findViewById(R.id.big_match_layout_select_time);
        layout_xm = findViewById(R.id.big_match_layout_select_xm);

        tv_xm = (TextView) findViewById(R.id.big_match_tv_xm);
        tv_server = (TextView) findViewById(R.id.big_match_tv_server);
        tv_time = (TextView) findViewById(R.id.big_match_tv_time);
        // Registration lets EventOut close this step; onDestroy unregisters it.
        bus.register(this);
        Conunt();
    }

    /**
     * Sends the page-visit log for this step and ignores the response.
     */
    private void Conunt() {
        api.accessPage("创建大哥杯第一步", "", new SimpleJoyResponce());
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        layout_xm.setOnClickListener(this);
        layout_server.setOnClickListener(this);
        layout_time.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // The "pk" argument is passed through to the list request. On error res stays null, and
        // every game tap shows the loading toast.
        api.getGameList("", "pk", new SimpleJoyResponce<GameListModel>() {
            @Override
            public void onSuccess(GameListModel response) {
                super.onSuccess(response);
                res = response.res;
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(CreateBigBrotherActivity.this, msg);
            }
        });
    }

    @Override
    protected void setTitleInfo() {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv, this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.big_match_layout_select_xm://选择项目名字
                    if (res != null) {
                        // Dialog entries are built in list order, so the clicked position maps
                        // straight back to res.get(position).
                        String[] items = new String[res.size()];
                        for (int i = 0; i < res.size(); i++) {
                            items[i] = res.get(i).full_name_cn;
                        }
                        DialogUtil.showSelecListtDialog(this, getResources().getString(R.string.select_xm), items, R.color.black, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                                GameListModel.ResEntity info = res.get(position);
                                // The server list, id and label are cleared before new servers are
                                // requested, so a server from the previous game cannot be
                                // submitted. Until the reply arrives, server taps show the loading
                                // toast.
                                serverList = null;
                                server_id = null;
                                tv_server.setText(getResources().getString(R.string.select_fwq));
                                // getServer is asynchronous: game_id and the label are set right
                                // away, while serverList is filled later by the reply.
                                getServer(info.gid);
                                game_id = info.gid;
                                tv_xm.setText(info.full_name_cn);
                            }
                        });
                    } else {
                        ToastUtil.shortToast(this, getResources().getString(R.string.loding_xm));
                    }
                    break;
                case R.id.big_match_layout_select_server://选择服务器
                    // A game counts as chosen only when its label no longer equals the select_xm
                    // placeholder. That same placeholder text is what the toast shows.
                    if (tv_xm.getText().toString().trim().equals(getResources().getString(R.string.select_xm))) {
                        ToastUtil.shortToast(this, getResources().getString(R.string.select_xm));
                    } else {
                        if (serverList != null) {
                            String[] items = new String[serverList.size()];
                            for (int i = 0; i < serverList.size(); i++) {
                                items[i] = serverList.get(i).full_name_cn;
                            }
                            DialogUtil.showSelecListtDialog(this, getResources().getString(R.string.select_fwq), items, R.color.black, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                                    // The position indexes serverList as built in the loop above.
                                    // The label and server_id are changed together.
                                    GameServerModel.ResEntity info = serverList.get(position);
                                    tv_server.setText(info.full_name_cn);
                                    server_id = info.id;
                                }
                            });
                        } else {
                            ToastUtil.shortToast(this, getResources().getString(R.string.loding_fwq));
                        }
                    }

                    break;

                case R.id.big_match_layout_select_time://选择时间
                    // The picker starts from the current time, passed as a millisecond string. The
                    // chosen value only reaches the label, and Next later sends that label text as
                    // the time extra.
                    DialogUtil.showTimeDialog(this, System.currentTimeMillis() + "", true, 0, new TimeListener() {
                        @Override
                        public void getTime(WhellTiemBean bean) {
                            tv_time.setText(bean.getTime());
                        }
                    });
                    break;

                case R.id.create_bt://点击下一步
                    // All three labels must differ from their placeholder strings. For example,
                    // with a game and server chosen but the time label still equal to select_tiem,
                    // the wraing toast is shown and nothing is sent.
                    if (tv_xm.getText().toString().trim().equals(getResources().getString(R.string.select_xm)) ||
                            tv_server.getText().toString().trim().equals(getResources().getString(R.string.select_fwq))
                            || tv_time.getText().toString().trim().equals(getResources().getString(R.string.select_tiem))
                         ) {
                        ToastUtil.shortToast(this, getResources().getString(R.string.wraing));
                    } else {
                        // The time goes to the next step as display text; step two converts it
                        // with DateSwitchUtil.initDate before creating the match.
                        Bundle bundle = new Bundle();
                        bundle.putString("time", tv_time.getText().toString().trim());
                        bundle.putString("game_id", game_id);
                        bundle.putString("server_id", server_id);
                        ActivityTools.goNextActivity(this, CreateBigBrotherActivity1.class, bundle);
                    }

                    break;
            }
        }
    }

    /**
     * Closes this first step once step two creates the match, or when any other screen posts
     * EventOut.
     */
    public void onEventMainThread(EventOut o) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    private void getServer(String gid) {
        // On success, serverList is replaced with the reply's entries. On error it stays null, and
        // the server picker keeps showing the loading toast.
        api.getGame(gid, new SimpleJoyResponce<GameServerModel>() {
            @Override
            public void onSuccess(GameServerModel response) {
                super.onSuccess(response);
                serverList = response.res;
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(CreateBigBrotherActivity.this, msg);
            }
        });
    }
}
