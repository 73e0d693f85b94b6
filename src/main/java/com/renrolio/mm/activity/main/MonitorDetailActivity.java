/*
 * Shows the timeline of one battle and, depending on a flag from the server, offers a score
 * confirmation or an arbitration action plus a group-chat icon. getData reads the battle id from
 * the "phone" extra and requests the detail model; the response fills the title and list, and
 * setButton stores the chosen mode in tag, which onClick later reads together with model.
 * Confirming the score schedules a delayed handler message that finishes this screen and posts
 * EventMonrf; any instance of this class still registered on the bus finishes when that event
 * arrives. onDestroy drops pending messages and unregisters from the bus.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.renrolio.mm.Model.MonitorDetailModel;
import com.renrolio.mm.Model.sendSmsModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.MonitorDetailAdapter;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.eventbus.EventMonrf;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;

import io.rong.imkit.RongIM;

public class MonitorDetailActivity extends BaseActivity implements View.OnClickListener{
    private MonitorDetailAdapter adapter;
    private ListView lv;
    private ImageView iv;
    private TextView bt;
    private String battle_id;
    /**
     * Set only when the detail request succeeds; onClick reads gaming_id, both side names and
     * battle_name from it.
     */
    private MonitorDetailModel model;
    /**
     * Button mode copied from button_flag (0, 1 or 3); it stays 0 until the detail response
     * arrives, and 0 matches no case in onClick, so the button does nothing before then.
     */
    private int tag;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_monitor_detail, getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        lv = (ListView) findViewById(R.id.monitor_detail_lv);
        bt = (TextView)findViewById(R.id.create_bt);
        iv = (ImageView) findViewById(R.id.monitor_detail_iv);
        adapter = new MonitorDetailAdapter();
        lv.setAdapter(adapter);
        // Pairs with the unregister in onDestroy; it lets onEventMainThread receive EventMonrf.
        bus.register(this);
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        iv.setOnClickListener(this);
    }
    /**
     * Runs on the main thread for every posted EventMonrf, whatever it carries, and closes this
     * screen.
     */
    public void onEventMainThread(EventMonrf event){
        finish();
    }

    @Override
    protected void getData() {
        // A flag of "1" hides both controls at once; setButton later changes only bt's text, so bt
        // stays hidden, while a server flag of 3 makes iv visible again.
        String flag = getIntent().getStringExtra("flag");
        // The battle id arrives under the "phone" key; onClick also uses it as the group id for
        // the chat.
        battle_id = getIntent().getExtras().getString("phone");
        // The request is asynchronous, so the flag check below runs before model, title and list
        // are filled.
        api.monierDetail(AppGlobal.getInstance().getUserInfo().uid, battle_id, new SimpleJoyResponce<MonitorDetailModel>() {
            @Override
            public void onSuccess(MonitorDetailModel response) {
                super.onSuccess(response);
                model = response;
                setTitle(response.res.red_name+" vs "+response.res.blue_name);
                adapter.setData(MonitorDetailActivity.this,response.res.time_line);
                setButton(response);
            }
        });
        if (flag.equals("1")){
            bt.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }

    }
    /**
     * Maps button_flag to the button: 0 hides it, 1 labels it for score confirmation, 3 labels it
     * for arbitration, shows the chat icon and recolors the text; any other value leaves the views
     * and tag unchanged.
     */
    public void setButton(MonitorDetailModel button ){
        switch (button.res.button_flag){
            case 0:
                bt.setVisibility(View.GONE);
                tag = 0;
                break;
            case 1:
                bt.setText("确认比分");
                tag =1;
                break;
            case 3:
                bt.setText("立即仲裁");
                tag = 3;
                iv.setVisibility(View.VISIBLE);
                bt.setTextColor(getResources().getColor(R.color.violet));
                break;
        }
    }
    @Override
    protected void setTitleInfo() {
        // Left navigation item inflated without a parent and shown with transparent text; this
        // activity is passed to setLeft as its click listener.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img,null,false);
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the delayed close and broadcast from firing after this
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        bus.unregister(this);
    }
    /**
     * Created in a field initializer on the main thread, so it handles messages there; any
     * message, whatever its what value, finishes the screen and then broadcasts EventMonrf.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            finish();
            bus.post(new EventMonrf(true));
        }
    };
    @Override
    public void onClick(View v) {
        // Clicks are handled only when ClickUtil.isFastClick returns true.
        if (ClickUtil.isFastClick()){
        switch (v.getId()){
            case R.id.create_bt:
                switch (tag){
                    case 1:
                        // Score confirmation: both success and a server-side error show the
                        // message, then 2000 ms later the handler finishes this screen and
                        // broadcasts EventMonrf.
                        api.monier_confirm_points(AppGlobal.getInstance().getUserInfo().uid, model.res.gaming_id, new SimpleJoyResponce<sendSmsModel>() {
                            @Override
                            public void onSuccess(sendSmsModel response) {
                                super.onSuccess(response);
                                ToastUtil.shortToast(MonitorDetailActivity.this, response.msg);
                                handler.sendEmptyMessageDelayed(2, 2000);
                            }

                            @Override
                            public void onInsideError(String msg) {
                                super.onInsideError(msg);
                                handler.sendEmptyMessageDelayed(2, 2000);
                                ToastUtil.shortToast(MonitorDetailActivity.this, msg);

                            }
                        });

                        break;
                    case 3:
                        // Arbitration passes both side names and the gaming id to
                        // SubmitResultActivity with flag "3"; this screen stays open.
                        Bundle bundle = new Bundle();
                        bundle.putString("red", model.res.red_name);
                        bundle.putString("blue", model.res.blue_name);
                        bundle.putString("gaming_id", model.res.gaming_id);
                        ActivityTools.goNextActivityWithFlag(this, SubmitResultActivity.class, "3", bundle);
                        break;
                }
                break;
            case R.id.monitor_detail_iv:
                // The chat is skipped when the battle id is null or empty.
                if (battle_id!=null && !battle_id.equals("")){
                    // Joins the server group first; only on success does it open the group chat
                    // whose id is battle_id and whose title is battle_name.
                    api.joinGroup(AppGlobal.getInstance().getUserInfo().uid, battle_id, new SimpleJoyResponce<sendSmsModel>() {
                        @Override
                        public void onSuccess(sendSmsModel response) {
                            super.onSuccess(response);
                            RongIM.getInstance().startGroupChat(MonitorDetailActivity.this, battle_id,  model.res.battle_name);
                        }

                        @Override
                        public void onInsideError(String msg) {
                            super.onInsideError(msg);
                            ToastUtil.longToast(MonitorDetailActivity.this, msg);
                        }

                        @Override
                        public void onError(VolleyError errorException, sendSmsModel errorModel) {
                            super.onError(errorException, errorModel);
                            // Transport failures show the generic error string instead of a server
                            // message.
                            ToastUtil.longToast(MonitorDetailActivity.this, getResources().getString(R.string.error));
                        }
                    });
                }
                break;
        }}
    }
}
