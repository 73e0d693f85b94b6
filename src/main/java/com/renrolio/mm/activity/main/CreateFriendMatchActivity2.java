/*
 * Last creation screen. It shows the user's portrait as a round image, asks for a team name, and
 * submits everything gathered by the earlier screens plus that name through createCorpsMatch. On
 * success it posts EventOut so the earlier steps finish, finishes itself, and opens
 * OppoentAndMeActivity with flag "2" and the returned battle_id.
 */
package com.renrolio.mm.activity.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.Model.CreateModel;
import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventOut;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.view.BitmapuTIL;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class CreateFriendMatchActivity2 extends BaseActivity implements View.OnClickListener {
    private View bt, layout1;
    private EditText tv1;
    private ImageView iv;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_friend2, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt = findViewById(R.id.create_bt);
        layout1 = findViewById(R.id.friend_layout1);
        iv = (ImageView) findViewById(R.id.friend_iv1);
        tv1 = (EditText) findViewById(R.id.friend_tv1);
        // The portrait loads in the background and is shown once it is available.
        ImageLoader.getInstance().loadImage(AppGlobal.getInstance().getUserInfo().portrait, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // BitmapuTIL.toRoundBitmap crops the loaded portrait to a round shape before
                // display.
                iv.setImageBitmap(BitmapuTIL.toRoundBitmap(bitmap));
            }
        });
        api.accessPage("创建友谊赛第三步", "", new SimpleJoyResponce<>());
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void setTitleInfo() {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setText("上一步");
        setLeft(textView, this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.create_bt:
                    // The button press is logged on every accepted tap, before validation, so
                    // empty submissions are recorded too.
                    api.clickButton("创建友谊赛第三步", "友谊赛提交发布", "", new SimpleJoyResponce<sendSmsModel>() {
                    });
                    // A name made only of spaces counts as empty; the untrimmed text is what gets
                    // sent.
                    if (TextUtils.isEmpty(tv1.getText().toString().trim())) {
                        ToastUtil.shortToast(this, "请填写队伍名称");
                    } else {
                        final Bundle extras = getIntent().getExtras();
                        String name = tv1.getText().toString();
                        // Positional arguments: uid, game_id, server_id, time, bon, team name,
                        // then the "id" and "name" entered in step two. The order must match the
                        // API method.
                        api.createCorpsMatch(AppGlobal.getInstance().getUserInfo().uid,
                                extras.getString("game_id"),
                                extras.getString("server_id"),
                                extras.getString("time"),
                                extras.getString("bon"),
                                name, extras.getString("id"),
                                extras.getString("name"),
                                new SimpleJoyResponce<CreateModel>() {
                                    @Override
                                    public void onSuccess(CreateModel response) {
                                        super.onSuccess(response);
                                        ToastUtil.shortToast(CreateFriendMatchActivity2.this, response.msg);
                                        // Steps one and two finish on any EventOut, so after this
                                        // post only the new screen remains from the creation flow.
                                        bus.post(new EventOut(false));
                                        finish();
                                        // response.res.battle_id is passed on as the second value
                                        // for the opened screen, with flag "2".
                                        ActivityTools.goNextActivityWithFlagAndPhone(CreateFriendMatchActivity2.this, OppoentAndMeActivity.class, "2", response.res.battle_id);

                                    }

                                    @Override
                                    public void onInsideError(String msg) {
                                        super.onInsideError(msg);
                                    }

                                });

                    }
                    break;
            }
        }
    }
}
