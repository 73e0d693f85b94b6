/*
 * Shows the gamers of one sign-up entry, reusing the activity_singup layout with
 * SingipDetailAdapter. It makes no request: the list comes from the "info" extra that
 * SingupListActivity fills with gamer_info_ary, and the title from the "flag" extra.
 */
package com.renrolio.mm.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.Model.SingupModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.SingipDetailAdapter;
import com.renrolio.mm.base.BaseActivity;

import java.util.List;

public class SingupListDeatilActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv;
    private SingipDetailAdapter adapter;
    private HomePageModel.ResEntity info;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_singup, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        lv = (ListView) findViewById(R.id.singup_lv);
        adapter = new SingipDetailAdapter();
        lv.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {
        Bundle extras = getIntent().getExtras();

        // Unchecked cast; the extra must hold a serializable list of GamerInfoAryEntity.
        List<SingupModel.ResEntity.GamerInfoAryEntity> ser = (List<SingupModel.ResEntity.GamerInfoAryEntity>) extras.getSerializable("info");
        adapter.setData(SingupListDeatilActivity.this,ser);
        setTitle(getIntent().getStringExtra("flag"),R.color.black);
    }

    @Override
    protected void setTitleInfo() {
        // Same hidden left view as the sign-up list: text in the transparent color, clicks going
        // to the empty onClick.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv, this);
    }

    @Override
    public void onClick(View v) {

    }
}
