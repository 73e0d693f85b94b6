/*
 * Second creation screen. It collects two text fields and a best-of choice, and prefills the
 * fields from the user's stored gamer record for the game chosen in step one. On submit it copies
 * all incoming extras and adds "id" (first field), "name" (second field) and "bon" before opening
 * CreateFriendMatchActivity2. Like step one, it finishes on any EventOut from the bus.
 */
package com.renrolio.mm.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.GetGamerModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

public class CreateFriendMatchActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Set only by the best-of dialog; null until a choice is made.
     */
    private String bon;
    private View bt, layout1, layout2, layout3;
    private EditText tv1, tv2;
    private TextView tv3;
    /**
     * Filled in getData from the intent; its "game_id" comes from the previous screen.
     */
    Bundle extras;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_friend1, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt = findViewById(R.id.create_bt);
        layout1 = findViewById(R.id.friend_layout1);
        layout2 = findViewById(R.id.friend_layout2);
        layout3 = findViewById(R.id.friend_layout3);
        tv1 = (EditText) findViewById(R.id.friend_tv1);
        tv2 = (EditText) findViewById(R.id.friend_tv2);
        tv3 = (TextView) findViewById(R.id.friend_tv3);
        api.accessPage("创建友谊赛第二步", "", new SimpleJoyResponce<>());
        bus.register(this);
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
        extras = getIntent().getExtras();
        // Looks up the gamer by the current uid and the chosen game_id; uses extras, so getData
        // must run after the intent is available.
        api.getGamerByUidAndGameId(AppGlobal.getInstance().getUserInfo().uid, extras.getString("game_id"), new SimpleJoyResponce<GetGamerModel>() {
            @Override
            public void onSuccess(GetGamerModel response) {
                super.onSuccess(response);
                if (response != null && response.res != null) {
                    // Only non-empty values overwrite the fields, so an empty record leaves the
                    // user's own input or the layout defaults.
                    if (response.res.name != null && !response.res.name.equals("")) {
                        tv1.setText(response.res.name);
                    }
                    if (response.res.game_account != null && !response.res.game_account.equals("")) {
                        tv2.setText(response.res.game_account);
                    }
                }
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(CreateFriendMatchActivity1.this, msg);
            }

        });

    }

    @Override
    protected void setTitleInfo() {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setText("上一步");
        setLeft(textView, this);
    }

    public void onEventMainThread(EventOut event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.create_bt:
                    // Edit texts must be non-empty (untrimmed), and tv3 must differ from the
                    // select_bon placeholder; any failure shows the same warning.
                    if (TextUtils.isEmpty(tv1.getText().toString()) || TextUtils.isEmpty(tv2.getText().toString()) || tv3.getText().toString().equals(getResources().getString(R.string.select_bon))) {
                        ToastUtil.shortToast(this, getResources().getString(R.string.wraing));
                    } else {
                        // Copying the incoming extras carries game_id, server_id and time forward,
                        // so step three receives every value from both screens.
                        Bundle bundle = new Bundle(getIntent().getExtras());
                        // tv1 is stored under "id" and tv2 under "name"; step three reads them by
                        // exactly these keys.
                        bundle.putString("id", tv1.getText().toString());
                        bundle.putString("name", tv2.getText().toString());
                        bundle.putString("bon", bon);
                        ActivityTools.goNextActivity(CreateFriendMatchActivity1.this, CreateFriendMatchActivity2.class, bundle);
                    }
                    break;
                case R.id.friend_layout1:
                    // Tapping a row focuses its edit text and asks for the soft keyboard, so the
                    // whole row acts as an input target.
                    InputMethodManager inputManager1 = (InputMethodManager) tv1.getContext().getSystemService((Context.INPUT_METHOD_SERVICE));
                    tv1.requestFocus();
                    inputManager1.showSoftInput(tv1, 0);
                    break;
                case R.id.friend_layout2:
                    InputMethodManager inputManager2 = (InputMethodManager) tv2.getContext().getSystemService((Context.INPUT_METHOD_SERVICE));
                    tv2.requestFocus();
                    inputManager2.showSoftInput(tv2, 0);
                    break;

                case R.id.friend_layout3:
                    // Only one option, "3". Choosing it shows "BO3" in tv3 and stores "3" in bon.
                    final String[] str = new String[]{"3"};
                    DialogUtil.showSelecListtDialog(CreateFriendMatchActivity1.this, "请选择", str, R.color.black, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                           tv3.setText("BO" + str[position]);
                            bon = str[position];
                        }
                    });

                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }
}
