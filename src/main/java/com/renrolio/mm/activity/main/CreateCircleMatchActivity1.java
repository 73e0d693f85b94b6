/*
 * Second step of creating an in-circle match. The user enters a match name, picks a server and
 * toggles the privacy label. The step-one Bundle is then copied, extended with these values, and
 * passed to CreateCircleMatchActivity2. getData reads the incoming extras and loads the server
 * list for the passed game_id, and the server picker stays unavailable until that list arrives.
 * Like the other steps, it registers on the bus in onViewCreated, unregisters in onDestroy, and
 * finishes on any EventOut.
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

import com.renrolio.mm.Model.GameServerModel;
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
 * @描述 创建圈内赛第二步
 */

public class CreateCircleMatchActivity1 extends BaseActivity implements View.OnClickListener {
    private View bt,layout_name,layout_server,layout_mm;
    private TextView tv_simi,tv_server;
    private EditText edi_name;
    /**
     * Set in getData and reused by the create button as the base of the next step's Bundle.
     */
    private Bundle extras;
    private String server_id;
    /**
     * Null until getGame succeeds, which the server picker treats as still loading.
     */
    List<GameServerModel.ResEntity> server_list;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_circle1, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt=findViewById(R.id.create_bt);
        layout_name=findViewById(R.id.circle1_match_layout_name);
        layout_server=findViewById(R.id.circle1_match_layout_server);
        layout_mm=findViewById(R.id.circle1_match_layout_mm);
        tv_simi=(TextView)findViewById(R.id.circle1_match_tv_simi);
        tv_server=(TextView)findViewById(R.id.circle1_match_tv_server);
        edi_name=(EditText)findViewById(R.id.circle1_match_edi_name);
        bus.register(this);
        api.accessPage("创建圈内赛第二步","",new SimpleJoyResponce());
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        layout_server.setOnClickListener(this);
        layout_name.setOnClickListener(this);
        layout_mm.setOnClickListener(this);
    }

    public void onEventMainThread(EventOut eventOut) {
        finish();
    }
    @Override
    protected void getData() {
        // getExtras must return a Bundle here; otherwise the next line throws a
        // NullPointerException.
        extras=getIntent().getExtras();
            api.getGame(extras.getString("game_id"), new SimpleJoyResponce<GameServerModel>() {
                @Override
                public void onSuccess(GameServerModel responce) {
                    super.onSuccess(responce);
                    server_list = responce.res;
                }
                @Override
                public void onInsideError(String msg) {
                    super.onInsideError(msg);
                    ToastUtil.shortToast(CreateCircleMatchActivity1.this, msg);
                }
            });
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
        if(ClickUtil.isFastClick())
        {
            switch (v.getId())
            {
                case R.id.create_bt:
                    // Validation has two stages. First the name must be non-empty and the server
                    // label must differ from the placeholder. Then the name length must be 3 to 12
                    // chars inclusive: for example, "ab" gets the length toast and "abc" passes.
                    if (!TextUtils.isEmpty(edi_name.getText().toString())&&!tv_server.getText().toString().equals(getResources().getString(R.string.select_fwq))) {
                        if (edi_name.getText().toString().length() >= 3 && edi_name.getText().toString().length() <= 12) {
                            String ispublic;
                            // The label maps to ispublic: the "私密" label gives "0", and any other
                            // text gives "1".
                            if(tv_simi.getText().toString().trim().equals("私密"))
                            {
                                ispublic="0";
                            }else {
                                ispublic="1";
                            }
                            // Copying extras carries game_id, pk_id, number and day forward, so
                            // the last step receives the keys from both earlier steps.
                            Bundle bundle = new Bundle(extras);
                            bundle.putString("name", edi_name.getText().toString());
                            bundle.putString("server_id", server_id);
                            bundle.putString("ispublic",ispublic);
                            ActivityTools.goNextActivity(CreateCircleMatchActivity1.this, CreateCircleMatchActivity2.class, bundle);
                        }else {
                            ToastUtil.shortToast(this, "比赛名称字符长度不正确！");
                        }
                    }else {
                        ToastUtil.shortToast(this, getResources().getString(R.string.wraing));
                    }
                    break;
                case R.id.circle1_match_layout_name:
                    // Tapping the name row focuses the EditText and asks the input method to show
                    // the keyboard.
                    InputMethodManager inputManager =
                            (InputMethodManager)edi_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    edi_name.requestFocus();
                    inputManager.showSoftInput(edi_name, 0);
                    break;
                case R.id.circle1_match_layout_server:
                    // server_list is null until the request succeeds, so the user sees a loading
                    // toast instead of an empty dialog.
                    if(server_list!=null)
                    {
                        String[] server_Arrys=new String[server_list.size()];
                        for (int i=0;i<server_list.size();i++)
                        {
                            server_Arrys[i]=server_list.get(i).full_name_cn;
                        }
                        DialogUtil.showSelecListtDialog(this, "选择游戏项目", server_Arrys, R.color.black, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                GameServerModel.ResEntity resEntity=server_list.get(position);
                                // Once the full name replaces the placeholder label, the create
                                // button's server check passes.
                                server_id=resEntity.id;//获取服务器ID
                                tv_server.setText(resEntity.full_name_cn);
                            }
                        });
                    }else {
                        ToastUtil.shortToast(this, getResources().getString(R.string.loding_fwq));
                    }
                    break;
                case R.id.circle1_match_layout_mm:
                    // Toggles between the two labels. Any other text is left unchanged, and the
                    // create button then treats it as "1".
                    if(tv_simi.getText().toString().trim().equals("私密"))
                    {
                        tv_simi.setText("公开");
                    }else if(tv_simi.getText().toString().trim().equals("公开")){
                        tv_simi.setText("私密");
                    }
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
