/*
 * Second step of creating a PK match. It takes game_id, server_id and time from the intent extras,
 * prefills the player's name and game account for that game, and lets the user choose a BO value.
 * Submitting calls createPkMatch with the user's uid, those extras and the form values. On success
 * it posts EventOut so the first step closes, finishes itself and opens OppoentAndMeActivity with
 * flag "1" and the new battle_id. Tapping an input row focuses its field and opens the soft
 * keyboard.
 */
package com.renrolio.mm.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.CreateModel;
import com.renrolio.mm.Model.GetGamerModel;
import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

public class CreateBigBrotherActivity1 extends BaseActivity implements View.OnClickListener {
    private View bt;//提交发布
    private View layout_accouot;//游戏账号
    private View layout_bon;//选择BON
    private View layout_id;//Id

    private EditText edi_name;//游戏账号
    private EditText edi_id;//游戏昵称
    private TextView bon;//选择bon
    /**
     * Holds the chosen option as sent to the server, for example "3", while the bon label shows
     * "BO3". It is null until a choice is made.
     */
    private String s_bon;//bon

    /**
     * Set in getData, which runs from onResume before any click can use it.
     */
    private Bundle extras;//上一页面数据

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_big_brother1, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt = findViewById(R.id.create_bt);
        layout_accouot = findViewById(R.id.big_brother1_layout_account);
        layout_bon = findViewById(R.id.big_brother1_layout_bon);
        layout_id = findViewById(R.id.big_brother1_layout_id);

        edi_name = (EditText) findViewById(R.id.big_brother1_edi_name);
        edi_id = (EditText) findViewById(R.id.big_brother1_edi_id);
        bon = (TextView) findViewById(R.id.big_brother1_tv_bon);

        Conunt();
    }

    private void Conunt() {
        api.accessPage("创建大哥杯第二步", "", new SimpleJoyResponce());
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        layout_bon.setOnClickListener(this);
        layout_accouot.setOnClickListener(this);
        layout_id.setOnClickListener(this);
    }

    /**
     * getData runs again on every resume, refreshing extras and refilling the two fields from the
     * server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void getData() {
        extras = getIntent().getExtras();
        // Queries the gamer record for the current uid and the game_id chosen in step one.
        api.getGamerByUidAndGameId(AppGlobal.getInstance().getUserInfo().uid, extras.getString("game_id"), new SimpleJoyResponce<GetGamerModel>() {
            @Override
            public void onSuccess(GetGamerModel response) {
                super.onSuccess(response);
                if (response != null && response.res != null) {
                    // Only non-empty server values are written, so an empty name or account leaves
                    // the field unchanged. A non-empty value replaces whatever the user typed
                    // before the page resumed.
                    if (response.res.name != null && !response.res.name.equals("")) {
                        // edi_id receives the gamer name and edi_name the game account, and
                        // createPkMatch sends them in that same order.
                        edi_id.setText(response.res.name);
                    }
                    if (response.res.game_account != null && !response.res.game_account.equals("")) {
                        edi_name.setText(response.res.game_account);
                    }
                }

            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(CreateBigBrotherActivity1.this, msg);
            }
        });
    }

    @Override
    protected void setTitleInfo() {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        // Unlike the first step, the back view here shows visible black text.
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setText("上一步");
        setLeft(tv, this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.create_bt://提交发布
                    // The tap is logged before validation, so it is recorded even when the form is
                    // rejected.
                    Click();
                    // Submits only when both fields are non-blank after trimming and the bon label
                    // no longer equals the select_bon placeholder. Otherwise the wraing toast is
                    // shown.
                    if (!edi_id.getText().toString().trim().equals("") && !edi_name.getText().toString().trim().equals("") &&
                            !bon.getText().toString().trim().equals(getResources().getString(R.string.select_bon))) {
                        // DateSwitchUtil.initDate converts the time text from step one, and
                        // concatenation with "" turns the result into a string.
                        api.createPkMatch(AppGlobal.getInstance().getUserInfo().uid, "", extras.getString("game_id"), extras.getString("server_id"),
                                DateSwitchUtil.initDate(extras.getString("time")) + "", edi_id.getText().toString(), edi_name.getText().toString(), s_bon, new SimpleJoyResponce<CreateModel>() {
                                    @Override
                                    public void onInsideError(String msg) {
                                        super.onInsideError(msg);
                                        ToastUtil.shortToast(CreateBigBrotherActivity1.this, msg);
                                    }

                                    @Override
                                    public void onSuccess(CreateModel response) {
                                        super.onSuccess(response);
                                        ToastUtil.shortToast(CreateBigBrotherActivity1.this, response.msg);
                                        // EventOut closes CreateBigBrotherActivity, which is
                                        // registered for it. This page does not register on the
                                        // bus, so it finishes itself explicitly.
                                        bus.post(new EventOut(false));
                                        finish();
                                        // Flag "1" and the battle_id from the reply are passed to
                                        // OppoentAndMeActivity.
                                        ActivityTools.goNextActivityWithFlagAndPhone(CreateBigBrotherActivity1.this, OppoentAndMeActivity.class, "1", response.res.battle_id);
                                    }
                                });

                    } else {
                        ToastUtil.shortToast(this, getResources().getString(R.string.wraing));
                    }
                    break;

                case R.id.big_brother1_layout_account://游戏账号指向
                    // A tap anywhere on the row focuses the field and shows the keyboard, so the
                    // user can start editing.
                    InputMethodManager inputManager = (InputMethodManager) edi_name.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    edi_name.requestFocus();
                    inputManager.showSoftInput(edi_name, 0);
                    break;

                case R.id.big_brother1_layout_id://游戏角色指向
                    InputMethodManager inputManager1 = (InputMethodManager) edi_id.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    edi_id.requestFocus();
                    inputManager1.showSoftInput(edi_id, 0);
                    break;

                case R.id.big_brother1_layout_bon://选择bon
                    // The dialog offers a single option: picking position 0 sets s_bon to "3" and
                    // the label to "BO3".
                    String[] bonOptions = {"3"};
                    DialogUtil.showSelecListtDialog (this, "请选择", bonOptions, R.color.black,
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                                    s_bon = bonOptions[position];
                                    bon.setText("BO" + s_bon);
                                }
                            });
                    break;

            }
        }
    }

    /**
     * Sends the click log for the submit button and ignores the response.
     */
    private void Click() {
        api.clickButton("创建大哥杯第二步", "大哥杯提交发布", "", new SimpleJoyResponce<sendSmsModel>() {
        });
    }
}
