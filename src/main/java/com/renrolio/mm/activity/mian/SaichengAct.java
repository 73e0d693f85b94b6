/*
 * Shows a match schedule introduction by hosting a MatchIntroduceFragment, which receives a copy
 * of this activity's intent extras. The title bar reads 赛程简介 on a blue background, with a left
 * view whose text is transparent. Like the other activities here, it records its name on resume
 * and shows DongTai popups only while it is the activity last resumed.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.fragment.MatchIntroduceFragment;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;

public class SaichengAct extends BaseActivity implements View.OnClickListener {

    public static  int requestCode = 0x1a;

    @Override
    protected void onResume() {
        super.onResume();
        // Saved so the DongTai handler can tell that this activity is in front.
        SharedPreferencesUtils.saveActiviyString(this,"SaichengAct");
    }
    public void onEventMainThread(DongTaiEvent event) {
        if(event.model.res!=null&&event.model.res.list!=null&&event.model.res.list.size()!=0){
            String where = SharedPreferencesUtils.getActivityString(this,"0");
            if(where.equals("SaichengAct")){
                DtPublicShow.showDt(this,event);
            }

        }
    }
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_saicheng,getParentContentLayout(),true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        MatchIntroduceFragment fragment = new MatchIntroduceFragment();
        // Copying the extras into a new Bundle gives the fragment its own top-level map, so
        // changes to its arguments don't touch the intent's extras.
        Bundle bundle = new Bundle(getIntent().getExtras());
        fragment.setArguments(bundle);

        // replace removes any fragment already in saicheng_layout, such as one restored after
        // recreation, before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.saicheng_layout,fragment).commit();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {

        setTitle("赛程简介", R.color.white);
        TextView nav = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);

        setTitleColor(R.color.color_blue);
        // The left view keeps its slot in the bar, but its text is drawn fully transparent, so
        // nothing shows.
        nav.setTextColor(getResources().getColor(R.color.transparent));
        nav.setText("##########");
        setLeft(nav, this);

    }

    @Override
    public void onClick(View v) {

    }

}
