/*
 * Routes a push-opened launch by its "info" extra. When the "isact" preference is true it posts a
 * MatchInfoEvent with that value on the default EventBus; otherwise it starts MacthActivity with
 * the value under "info". It finishes after routing in every case.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.event.MatchInfoEvent;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.SharedPreferencesUtils;

public class TransparentActivity2 extends BaseActivity {

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_transpaer, getParentContentLayout(), true);
    }


    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        String info = bundle.getString("info");
        try {
            // "isact" falls back to false when absent, which sends the launch to MacthActivity.
            if(SharedPreferencesUtils.getBoolean(this,"isact",false)){
                de.greenrobot.event.EventBus.getDefault().post(new MatchInfoEvent(info));
            }else{
                Bundle bundle2 = new Bundle();
                bundle2.putString("info",info);
                ActivityTools.goNextActivityJpush(TransparentActivity2.this, MacthActivity.class, bundle2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    public void onEventMainThread(FinishEvent evm) {

    }

    @Override
    protected void setTitleInfo() {

    }
}
