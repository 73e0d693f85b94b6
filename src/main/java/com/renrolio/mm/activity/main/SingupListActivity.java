/*
 * Shows the sign-up list for one match, passed in as the serializable "info" extra. getData
 * requests the match's gamers and feeds them to SingipAdapter in mode 1 or 2 according to
 * match_type; any other type leaves the list empty. For type "2" a tapped row opens
 * SingupListDeatilActivity with that row's gamer_info_ary, so only that type has a detail screen.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.Model.SingupModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.SingipAdapter;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ActivityTools;
import com.renrolio.mm.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class SingupListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView lv;
    private SingipAdapter adapter;
    /**
     * Copy of info.match_type, read by onItemClick to allow opening details only for type "2".
     */
    private String tag;
    private HomePageModel.ResEntity info;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_singup, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        lv = (ListView) findViewById(R.id.singup_lv);
        adapter = new SingipAdapter();
        lv.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void getData() {
        Bundle extras = getIntent().getExtras();
        // The launching screen must put a HomePageModel.ResEntity under "info"; match_id and
        // match_type are read from it.
        info = (HomePageModel.ResEntity) extras.getSerializable("info");
        tag = info.match_type;
        api.getGamerByMatchId(info.match_id, new SimpleJoyResponce<SingupModel>() {

            @Override
            public void onSuccess(SingupModel response) {
                super.onSuccess(response);
                if (info.match_type.equals("1")) {
                    adapter.setData(SingupListActivity.this, response.res, 1);
                } else if (info.match_type.equals("2")) {
                    adapter.setData(SingupListActivity.this, response.res, 2);
                }
            }

            @Override
            public void onInsideError(String msg) {
                super.onInsideError(msg);
                ToastUtil.shortToast(SingupListActivity.this, msg);
            }
        });
    }

    @Override
    protected void setTitleInfo() {
        setTitle("报名列表", R.color.black);
        // Left title view whose text is drawn in the transparent color, so nothing shows there;
        // its clicks reach onClick, which does nothing.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (tag.equals("2")) {
            // The tapped row's gamer list becomes the "info" extra and unit_name the flag, which
            // the detail screen reads as its title.
            SingupModel.ResEntity info = (SingupModel.ResEntity) adapter.getItem(position);
            List<SingupModel.ResEntity.GamerInfoAryEntity> ser = info.gamer_info_ary;
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", (Serializable) ser);
            ActivityTools.goNextActivityWithFlag(this, SingupListDeatilActivity.class, info.unit_name, bundle);
        }


    }
}
