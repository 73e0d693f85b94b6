/*
 * Lets the user edit the account details stored for a game they already have, or add a new game,
 * and both paths end in the same addGamer call. The "flag" extra picks the mode in getData: "1"
 * loads the existing entry's name, account and server, and any other value only loads the game's
 * server list. The select row shows that list in a dialog and records the chosen server's id and
 * name, and the button checks the three fields before submitting. State set in getData (flag,
 * haveinfo or nohaveinfo, gameList) is read later by onClick, so clicks depend on getData having
 * run.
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

public class ModifyActivity extends BaseActivity implements View.OnClickListener {
    private EditText id;
    private EditText zh;
    private TextView fwq;
    private View select;
    private TextView bt;
    private ImageView iv;
    /**
     * Id of the chosen server sent to addGamer; it is set either by the prefill match in edit mode
     * or by a pick in the server dialog, and each time together with the fwq label.
     */
    private String server_id;
    /**
     * Assigned only when flag is "1"; nohaveinfo below is assigned only otherwise, so one of the
     * two stays null on each screen.
     */
    private MygameModel.ResEntity.HaveGamerEntity haveinfo;
    private MygameModel.ResEntity.NoHaveGamerEntity nohaveinfo;
    /**
     * Servers of the current game; null until the getGame response arrives, which the select
     * handler checks for.
     */
    private List<GameServerModel.ResEntity> gameList;
    private GameServerModel.ResEntity serverInfo;
    private String flag;
    private View layout3;
    private TextView id_left;
    private TextView zh_left;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_modify, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        id = (EditText) findViewById(R.id.modify_gyid);
        fwq = (TextView) findViewById(R.id.modify_fwq);
        zh = (EditText) findViewById(R.id.modify_zh);
        bt = (TextView) findViewById(R.id.modify_bt);
        select = findViewById(R.id.modify_select_list);
        iv = (ImageView) findViewById(R.id.modify_iv);
        layout3 = findViewById(R.id.modify_layout3);
        id_left = (TextView) findViewById(R.id.modify_gyid_left);

    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        select.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        flag = getIntent().getStringExtra("flag");
        // flag.equals is called on the extra itself, so a missing "flag" extra (getStringExtra
        // returns null) throws here.
        if (flag.equals("1")) {
            haveinfo = (MygameModel.ResEntity.HaveGamerEntity) getIntent().getExtras().getSerializable("info");
            setTitle(haveinfo.full_name_cn,R.color.black);
            bt.setText("保存修改");
            setIv(haveinfo.gid);
            // After setIv sets the bundled icon, the entry's logo URL is loaded into the same
            // ImageView through Universal Image Loader.
            ImageLoader.getInstance().displayImage(haveinfo.logo, iv, ImagerLoaderHelper.getInstance().getOptions());
            api.getGamerByUidAndGameId(AppGlobal.getInstance().getUserInfo().uid, haveinfo.gid,
                    new SimpleJoyResponce<GetGamerModel>() {
                        @Override
                        public void onSuccess(GetGamerModel response) {
                            LoginBean userInfo = AppGlobal.getInstance().getUserInfo();
                            // The server's portrait replaces the cached one only when a user is
                            // signed in and the value is non-null and non-empty; the updated bean
                            // is then saved back through setUserInfo.
                            if (userInfo!=null&&response.res!=null&&response.res.portrait!=null&&!response.res.portrait.equals("")){
                                userInfo.portrait =response.res.portrait;
                                AppGlobal.getInstance().setUserInfo(userInfo);
                            }
                            // Kept as a final local so the nested callback can read it; the
                            // fallback when res is null keeps the equals call below from
                            // dereferencing null.
                            final String sserver_id = response.res == null ? "" : response.res.server_id;
                            if (response.res != null) {
                                id.setText(response.res.name);
                                zh.setText(response.res.game_account);
                            }
                            // The server list is requested only after the gamer record arrives,
                            // because its server_id is needed to find the entry to preselect. For
                            // example, if sserver_id is "12" and one server has id "12", server_id
                            // becomes "12" and fwq shows that server's full_name_cn.
                            api.getGame(haveinfo.gid, new SimpleJoyResponce<GameServerModel>() {
                                @Override
                                public void onSuccess(GameServerModel response) {
                                    super.onSuccess(response);
                                    gameList = response.res;
                                    // The loop scans the whole list without stopping, so if
                                    // several entries share the id, the last one sets the label.
                                    for (int i = 0; i < gameList.size(); i++) {

                                        if (sserver_id.equals(gameList.get(i).id)) {
                                            server_id = gameList.get(i).id;
                                            fwq.setText(gameList.get(i).full_name_cn);
                                        }
                                    }
                                }
                            });


                        }
                    });
        } else {
            nohaveinfo = (MygameModel.ResEntity.NoHaveGamerEntity) getIntent().getExtras().getSerializable("info");
            bt.setText("添加游戏");
            setIv(nohaveinfo.gid);
            setTitle(nohaveinfo.full_name_cn,R.color.black);
            api.getGame(nohaveinfo.gid, new SimpleJoyResponce<GameServerModel>() {
                @Override
                public void onSuccess(GameServerModel response) {
                    super.onSuccess(response);
                    // In add mode no server is preselected; the user must pick one from the
                    // dialog, which opens only once this list has arrived.
                    gameList = response.res;
                }
            });
        }
    }


    @Override
    protected void setTitleInfo() {
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        view.setTextColor(getResources().getColor(R.color.transparent));
        view.setText("##########");
        setLeft(view, this);
    }

    @Override
    public void onClick(View v) {
        // Both the select row and the submit button act only when ClickUtil.isFastClick() returns
        // true.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.modify_select_list:
                    // the server list has not been loaded yet
                    if (gameList == null) {
                        break;
                    }
                    // Names are copied in list order so that the position chosen in the dialog
                    // indexes the same entry of gameList.
                    String[] sname = new String[gameList.size()];
                    for (int i = 0; i < gameList.size(); i++) {
                        sname[i] = gameList.get(i).full_name_cn;
                    }
                    DialogUtil.showSelecListtDialog(this, "选择服务器", sname, R.color.black, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position refers to sname, built from gameList in the same order, so
                            // gameList.get(position) is the picked server.
                            serverInfo = gameList.get(position);
                            fwq.setText(serverInfo.full_name_cn);
                            server_id = serverInfo.id;

                        }
                    });
                    break;
                case R.id.modify_bt:
                    if (flag.equals("1")) {
                        final LoginBean userInfo = AppGlobal.getInstance().getUserInfo();

                        // Validation reads fwq's displayed text rather than server_id; in this
                        // class the two are only ever set together.
                        if (TextUtils.isEmpty(zh.getText().toString().trim())
                                || TextUtils.isEmpty(fwq.getText().toString().trim())
                                || TextUtils.isEmpty(id.getText().toString().trim())) {
                            ToastUtil.shortToast(this, "请填写完整上述信息");
                        } else {
                            // Edit mode calls the same addGamer endpoint as add mode, passing the
                            // entry's gid, the chosen server, the uid, the trimmed name and
                            // account, and an empty last argument.
                            api.addGamer(haveinfo.gid, server_id, userInfo.uid,
                                    id.getText().toString().trim(), zh.getText().toString().trim(), "",
                                    new SimpleJoyResponce<sendSmsModel>() {
                                        @Override
                                        public void onSuccess(sendSmsModel response) {
                                            super.onSuccess(response);
                                            // The screen is closed only when the dialog's single
                                            // button is pressed, not as soon as the save succeeds.
                                            DialogUtil.showForOneButton(ModifyActivity.this, haveinfo.full_name_cn, "资料修改成功", true, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    finish();
                                                }
                                            }, false);
                                        }

                                        @Override
                                        public void onInsideError(String msg) {
                                            super.onInsideError(msg);
                                            ToastUtil.shortToast(ModifyActivity.this, msg);
                                        }
                                    });

                        }
                    } else {
                        // This check trims too, so whitespace-only input is rejected here. The
                        // values sent are still trimmed.
                        if (TextUtils.isEmpty(zh.getText().toString().trim())
                                || TextUtils.isEmpty(fwq.getText().toString().trim())
                                || TextUtils.isEmpty(id.getText().toString().trim())) {
                            ToastUtil.shortToast(this, "请填写完整上述信息");
                        } else {
                            LoginBean userInfo = AppGlobal.getInstance().getUserInfo();
                            api.addGamer(nohaveinfo.gid, server_id, userInfo.uid,
                                    id.getText().toString().trim(), zh.getText().toString().trim(), "",
                                    new SimpleJoyResponce<sendSmsModel>() {
                                        @Override
                                        public void onSuccess(sendSmsModel response) {
                                            super.onSuccess(response);
                                            // Only add mode posts EventOnfresh(true) on the bus,
                                            // before showing its dialog; edit mode posts nothing.
                                            bus.post(new EventOnfresh(true));
                                            DialogUtil.showForOneButton(ModifyActivity.this, nohaveinfo.full_name_cn, "游戏添加成功", true, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            finish();
                                                        }
                                                    },
                                                    false);

                                        }

                                        @Override
                                        public void onInsideError(String msg) {
                                            super.onInsideError(msg);
                                            ToastUtil.shortToast(ModifyActivity.this, msg);
                                        }
                                    });
                        }

                    }
                    break;
            }
        }
    }

    // maps a game id to its bundled icon
    public void setIv(String iv) {
        // Integer.parseInt throws NumberFormatException for a non-numeric gid, and ids missing
        // from the switch (such as 1, 4, 8 or anything above 11) leave the current image
        // unchanged; for example, gid "9" shows game3.
        switch (Integer.parseInt(iv)) {
            case 11:
                this.iv.setImageResource(R.drawable.game1);
                break;
            case 10:
                this.iv.setImageResource(R.drawable.game2);
                break;
            case 9:
                this.iv.setImageResource(R.drawable.game3);
                break;
            case 7:
                this.iv.setImageResource(R.drawable.game4);
                break;
            case 6:
                this.iv.setImageResource(R.drawable.game5);
                break;
            case 5:
                this.iv.setImageResource(R.drawable.game6);
                break;
            case 3:
                this.iv.setImageResource(R.drawable.game7);
                break;
            case 2:
                this.iv.setImageResource(R.drawable.game8);
                break;
        }
    }


}
