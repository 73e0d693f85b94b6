/*
 * Shows a form for one game entry of the current user. The intent's "flag" and "info" extras
 * choose between editing an entry already added and adding a new one. getData fills the title,
 * icon and fields, and on the add path it caches the game's server list for the picker. The button
 * click sends addGamer with the game id, server_id, the user's uid and the trimmed field text.
 * server_id is shared state, so its default, the loaded entry's value or a picked server decides
 * what is saved. A successful add posts an EventOnfresh so the list screen reloads.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.Model.GameServerModel;
import com.renrolio.mm.Model.GetGamerModel;
import com.renrolio.mm.Model.MygameModel;
import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.bean.LoginBean;
import com.renrolio.mm.eventbus.EventOnfresh;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ModifyLushiActivity extends BaseActivity implements View.OnClickListener {
    private EditText id, fwq, zh;
    private TextView bt;
    private String flag;
    private View select;
    private ImageView iv;
    /**
     * Only one of haveinfo and nohaveinfo is set, chosen by flag; the other stays null, and each
     * branch of onClick reads just the one its flag selects.
     */
    private MygameModel.ResEntity.HaveGamerEntity haveinfo;
    private MygameModel.ResEntity.NoHaveGamerEntity nohaveinfo;
    /**
     * Set only by the add path's getGame reply, so it stays null on the edit path and until that
     * reply arrives.
     */
    private List<GameServerModel.ResEntity> gameList;
    private GameServerModel.ResEntity serverInfo;
    /**
     * This value is sent with addGamer unless the edit path loads the entry's server id, or the
     * user picks a server in the picker dialog, which replaces it with the chosen entry's id.
     */
    private String server_id="5";
    private View layout3;
    private TextView id_left;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_modify_lushi, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        id = (EditText) findViewById(R.id.modify_gyid);
        fwq = (EditText) findViewById(R.id.modify_fwq);
        zh = (EditText) findViewById(R.id.modify_zh);
        bt = (TextView) findViewById(R.id.modify_bt);
        select = findViewById(R.id.modify_select_list);
        iv = (ImageView) findViewById(R.id.modify_iv);
        layout3= findViewById(R.id.modify_layout3);
        id_left= (TextView) findViewById(R.id.modify_gyid_left);


    }


    @Override
    protected void setListener() {
        bt.setOnClickListener(this);

    }

    @Override
    protected void getData() {

        // Any value other than "1" takes the add path; a missing extra leaves flag null, and
        // equals then throws a NullPointerException here.
        flag = getIntent().getStringExtra("flag");
        if (flag.equals("1")) {
            //为已有游戏
            haveinfo = (MygameModel.ResEntity.HaveGamerEntity) getIntent().getExtras().getSerializable("info");
            // On the edit path the bundled icon from setIv is shown first, then the image loader
            // loads the entry's logo into the same view and may replace it when the load finishes.
            setTitle(haveinfo.full_name_cn, R.color.black);
            bt.setText("保存修改");
            //设置游戏图标
            setIv(haveinfo.gid);
            //设置图
            ImageLoader.getInstance().displayImage(haveinfo.logo, iv, ImagerLoaderHelper.getInstance().getOptions());
            //获取本游戏游戏id、区服、账号
            api.getGamerByUidAndGameId(AppGlobal.getInstance().getUserInfo().uid, haveinfo.gid, new SimpleJoyResponce<GetGamerModel>() {
                @Override
                public void onSuccess(GetGamerModel response) {

                    //更新头像
                    LoginBean userInfo = AppGlobal.getInstance().getUserInfo();
                    // The stored user info takes the returned portrait only when a user is logged
                    // in and the reply has a non-empty portrait, so an empty value never clears
                    // the saved one.
                    if (userInfo != null) {
                        if (response.res != null) {
                            if (response.res.portrait != null && !response.res.portrait.equals("")) {
                                userInfo.portrait = response.res.portrait;
                                AppGlobal.getInstance().setUserInfo(userInfo);
                            }
                        }

                    }
                    // With no entry in the reply the fields stay blank and server_id keeps its
                    // default, so a later save sends that default.
                    if (response.res == null) {
                        return;
                    }
                    // Replacing the default here means saving an unchanged form keeps the entry's
                    // existing server.
                    server_id = response.res.server_id;
                    id.setText(response.res.name);
                    zh.setText(response.res.game_account);
                    fwq.setText(response.res.qq);

                }
            });

        } else {
            //为未添加游戏
            nohaveinfo = (MygameModel.ResEntity.NoHaveGamerEntity) getIntent().getExtras().getSerializable("info");

            // The add path shows the bundled icon only and starts with empty fields.
            bt.setText("添加游戏");
            setIv(nohaveinfo.gid);
            setTitle(nohaveinfo.full_name_cn, R.color.black);
            //获取当前游戏的游戏服务器列表
            api.getGame(nohaveinfo.gid, new SimpleJoyResponce<GameServerModel>() {
                @Override
                public void onSuccess(GameServerModel response) {
                    super.onSuccess(response);
                    // Cached for the server picker in onClick; nothing is shown until that picker
                    // opens.
                    gameList = response.res;
                }
            });

        }


    }

    @Override
    protected void setTitleInfo() {
        View title = LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        TextView tv = (TextView) title;
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv, this);
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when ClickUtil.isFastClick() returns true; otherwise it is
        // dropped.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.modify_select_list:
                    //选择服务器
                    String[] names = new String[gameList.size()];
                    // Labels are built in the same order as gameList, so a position chosen in the
                    // dialog indexes straight back into that list.
                    for (int i = 0; i < gameList.size(); i++) {
                        names[i] = gameList.get(i).full_name_cn;
                    }
                    DialogUtil.showSelecListtDialog(this, "选择服务器", names, R.color.black,
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    //选择某一项并赋值
                                    serverInfo = gameList.get(position);
                                    // Shows the picked server's name in fwq and makes its id the
                                    // value addGamer sends, e.g. choosing position 2 sends
                                    // gameList.get(2).id.
                                    fwq.setText(serverInfo.full_name_cn);
                                    server_id = serverInfo.id;
                                }
                            });

                    break;
                case R.id.modify_bt:
                    // Both branches make the same addGamer call. They differ in which entity
                    // supplies gid and the dialog title, and only the add branch posts a refresh
                    // event.
                    if (flag.equals("1")) {
                        LoginBean userInfo = AppGlobal.getInstance().getUserInfo();
                        // The id field and fwq must both be non-blank after trimming; otherwise
                        // only the hint toast appears and nothing is sent.
                        if (!TextUtils.isEmpty(id.getText().toString().trim()) && !TextUtils.isEmpty(fwq.getText().toString().trim())) {
                            //保存游戏资料
                            api.addGamer(haveinfo.gid, server_id, userInfo.uid, id.getText().toString().trim(), id.getText().toString().trim(), fwq.getText().toString().trim(), new SimpleJoyResponce<sendSmsModel>() {
                                @Override
                                public void onSuccess(sendSmsModel response) {
                                    super.onSuccess(response);
                                    // The dialog's single button closes this screen, so the user
                                    // returns to the list after confirming.
                                    DialogUtil.showForOneButton(ModifyLushiActivity.this,
                                            haveinfo.full_name_cn, "资料修改成功", true,
                                            new android.view.View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    finish();
                                                }
                                            }, false);

                                }

                                // End shows the message as a long toast and onInsideError as a
                                // short one, after its default handling. Either way the form stays
                                // open for another try.
                                @Override
                                public void End(String msg) {


                                    ToastUtil.longToast(ModifyLushiActivity.this, msg);
                                }

                                @Override
                                public void onInsideError(String msg) {
                                    super.onInsideError(msg);
                                    ToastUtil.shortToast(ModifyLushiActivity.this, msg);
                                }
                            });
                        } else {
                            ToastUtil.shortToast(this, "请填写完整上述信息");
                        }


                    } else {
                        if (!TextUtils.isEmpty(fwq.getText().toString().trim()) && !TextUtils.isEmpty(id.getText().toString().trim())) {
                            LoginBean userInfo = AppGlobal.getInstance().getUserInfo();
                            api.addGamer(nohaveinfo.gid, server_id, userInfo.uid,
                                    id.getText().toString().trim(),
                                    id.getText().toString().trim(),
                                    fwq.getText().toString().trim(),
                                    new SimpleJoyResponce<sendSmsModel>() {
                                        @Override
                                        public void onSuccess(sendSmsModel response) {
                                            super.onSuccess(response);
                                            // MyGameActivity receives this in onEventMainThread
                                            // and reloads its lists, so the new game appears in
                                            // the added list before this screen closes.
                                            bus.post(new EventOnfresh(true));

                                            DialogUtil.showForOneButton(ModifyLushiActivity.this,
                                                    nohaveinfo.full_name_cn, "游戏添加成功", true,
                                                    new android.view.View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            finish();
                                                        }
                                                    }, false);

                                        }

                                        @Override
                                        public void End(String msg) {


                                            ToastUtil.longToast(ModifyLushiActivity.this, msg);
                                        }

                                        @Override
                                        public void onInsideError(String msg) {
                                            super.onInsideError(msg);
                                            ToastUtil.shortToast(ModifyLushiActivity.this, msg);
                                        }
                                    });


                        } else {
                            ToastUtil.shortToast(this, "请填写完整上述信息");
                        }

                    }
                    break;

            }
        }

    }

    /**
     * Maps a numeric game id to a bundled drawable. Ids outside the listed cases leave the image
     * unchanged, and a non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    public void setIv(String iv) {
        switch (Integer.parseInt(iv)) {
            case 11:
                this.iv.setImageResource(R.drawable.game1);
                break;
            case 2:
                this.iv.setImageResource(R.drawable.game8);
                break;
            case 3:
                this.iv.setImageResource(R.drawable.game7);
                break;
            case 5:
                this.iv.setImageResource(R.drawable.game6);
                break;
            case 6:
                this.iv.setImageResource(R.drawable.game5);
                break;
            case 7:
                this.iv.setImageResource(R.drawable.game4);
                break;
            case 9:
                this.iv.setImageResource(R.drawable.game3);
                break;
            case 10:
                this.iv.setImageResource(R.drawable.game2);
                break;
        }
    }

}
