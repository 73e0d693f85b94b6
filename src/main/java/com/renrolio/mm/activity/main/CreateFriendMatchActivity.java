/*
 * First of three screens that create a match. The user picks a game, then a server of that game,
 * then a time, each from a dialog. These are passed on as the extras "game_id", "server_id" and
 * "time" to CreateFriendMatchActivity1. getData fetches the game list once, and getServer fetches
 * the server list each time a game is chosen; the click handlers read both lists from fields. Each
 * text view shows a placeholder resource string until a choice is made, and the create button
 * compares against those placeholders to tell whether all three are set. Any EventOut on the bus
 * finishes this screen.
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
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.renrolio.mm.view.wheel.TimeListener;

import java.util.List;

public class CreateFriendMatchActivity extends BaseActivity implements View.OnClickListener {
    private View bt, layout1, layout2, layout3;
    private TextView tv1, tv2, tv3;
    /**
     * Null until getGameList succeeds; the game row treats null as "still loading" and shows a
     * toast instead of the dialog.
     */
    private List<GameListModel.ResEntity> game_list;
    private String game_id;
    private String server_id;
    /**
     * Servers of the currently chosen game; null until getServer succeeds, and set back to null
     * whenever a different game is picked.
     */
    private List<GameServerModel.ResEntity> serverList;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_friend, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt = findViewById(R.id.create_bt);
        layout1 = findViewById(R.id.friend_layout1);
        layout2 = findViewById(R.id.friend_layout2);
        layout3 = findViewById(R.id.friend_layout3);
        tv1 = (TextView) findViewById(R.id.friend_tv1);
        tv2 = (TextView) findViewById(R.id.friend_tv2);
        tv3 = (TextView) findViewById(R.id.friend_tv3);
        // Paired with unregister in onDestroy; without it onEventMainThread would never receive
        // the EventOut posted by later screens.
        bus.register(this);
        api.accessPage("创建友谊赛第一步", "", new SimpleJoyResponce<>());
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // On success the whole list replaces game_list; on failure the field stays as it was and
        // the error message is shown as a toast.
        api.getGameList("", "corps", new SimpleJoyResponce<GameListModel>() {
            @Override
            public void onSuccess(GameListModel response) {
                super.onSuccess(response);
                game_list = response.res;
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(CreateFriendMatchActivity.this, msg);
            }

        });
    }

    @Override
    protected void setTitleInfo() {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        // The left title view gets transparent text, so its label is not visible.
        textView.setTextColor(getResources().getColor(R.color.transparent));
        textView.setText("##########");
        setLeft(textView, this);
    }

    @Override
    public void onClick(View v) {
        // The switch runs only when ClickUtil.isFastClick returns true; otherwise the tap is
        // ignored.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.create_bt:
                    // A field counts as unset while its trimmed text still equals its placeholder
                    // string, so any one placeholder left blocks moving on.
                    if (tv1.getText().toString().trim().equals(getResources().getString(R.string.select_xm))
                            || tv2.getText().toString().trim().equals(getResources().getString(R.string.select_fwq))
                            || tv3.getText().toString().trim().equals(getResources().getString(R.string.select_tiem))) {
                        ToastUtil.shortToast(this, getResources().getString(R.string.wraing));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("game_id", game_id);
                        // The shown time text is converted by DateSwitchUtil.initDate and
                        // concatenated with "" so that it can be stored as a string extra.
                        bundle.putString("time", DateSwitchUtil.initDate(tv3.getText().toString()) + "");
                        bundle.putString("server_id", server_id);
                        ActivityTools.goNextActivity(CreateFriendMatchActivity.this, CreateFriendMatchActivity1.class, bundle );
                    }
                    break;
                case R.id.friend_layout1://选择项目
                    if (game_list != null) {
                        // Builds the dialog labels from full_name_cn in list order, so the clicked
                        // position indexes game_list directly.
                        String[] str = new String[game_list.size()];
                        for (int i = 0; i < game_list.size(); i++) {
                            str[i] = game_list.get(i).full_name_cn;
                        }
                        DialogUtil.showSelecListtDialog(this, getResources().getString(R.string.select_xm), str, R.color.black, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                GameListModel.ResEntity resEntity = game_list.get(position);
                                game_id = resEntity.gid;
                                tv1.setText(resEntity.full_name_cn);
                                // A new game makes the earlier server choice invalid. server_id,
                                // serverList and tv2 are reset before the new servers are fetched,
                                // so a server from the old game cannot be sent forward.
                                server_id = null;
                                serverList = null;
                                tv2.setText(getResources().getString(R.string.select_fwq));
                                getServer(resEntity.gid);
                            }
                        });
                    } else {
                        ToastUtil.shortToast(this, getResources().getString(R.string.loding_xm));
                    }
                    break;

                case R.id.friend_layout2://选择服务器
                    // Servers can be chosen only after a game; serverList being null then means
                    // the request for that game has not succeeded yet.
                    if(tv1.getText().toString().trim().equals(getResources().getString(R.string.select_xm))){
                        ToastUtil.shortToast(this, getResources().getString(R.string.select_xm));
                    }else if (serverList != null) {
                        String[] str = new String[serverList.size()];
                        for (int i = 0; i < serverList.size(); i++) {
                            str[i] = serverList.get(i).full_name_cn;
                        }
                        DialogUtil.showSelecListtDialog(this, getResources().getString(R.string.select_fwq), str, R.color.black, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position maps straight into serverList because the labels were
                                // built from it in the same order.
                                GameServerModel.ResEntity resEntity = serverList.get(position);
                                tv2.setText(resEntity.full_name_cn);
                                server_id = resEntity.id;
                            }
                        });
                    } else {
                        ToastUtil.shortToast(this, getResources().getString(R.string.loding_fwq));
                    }
                    break;
                case R.id.friend_layout3://选择时间
                    // The dialog starts from the current time in milliseconds, passed as a string.
                    DialogUtil.showTimeDialog(this, System.currentTimeMillis() + "", true, 0, new TimeListener() {
                        @Override
                        public void getTime(WhellTiemBean bean) {
                            tv3.setText(bean.getTime());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Loads the servers for gid asynchronously; the response replaces serverList, and errors are
     * shown as a toast.
     */
    private void getServer(String gid) {
        api.getGame(gid, new SimpleJoyResponce<GameServerModel>() {
            @Override
            public void onSuccess(GameServerModel response) {
                super.onSuccess(response);
                serverList = response.res;
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(CreateFriendMatchActivity.this, msg);
            }

        });
    }

    /**
     * Fired when a later screen posts EventOut, such as CreateFriendMatchActivity2 after a
     * successful create, so this step leaves the back stack.
     */
    public void onEventMainThread(EventOut event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }
}
