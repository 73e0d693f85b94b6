/*
 * Shows one help entry as a single image. Both values come from the caller's intent extras.
 * setTitleInfo puts the "title" string in the navigation bar, and getData loads the "img" string
 * into detailImage through the universal image loader, using the help display options. The
 * onResume record and DongTaiEvent filter work as on the sibling screens, here under the name
 * "HelpDetailAct".
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.utils.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HelpDetailAct extends BaseActivity implements View.OnClickListener{
    private ImageView detailImage;
    public static int detailType = 7;
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_help_detail, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        detailImage = (ImageView) findViewById(R.id.help_detail_iv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveActiviyString(HelpDetailAct.this, "HelpDetailAct");
    }

    /**
     *EventBus返回的
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res == null || event.model.res.list == null || event.model.res.list.size() == 0)
            return;
        if (SharedPreferencesUtils.getActivityString(HelpDetailAct.this, "0").equals("HelpDetailAct")) {
            DtPublicShow.showDt(HelpDetailAct.this, event);
        }
    }
    @Override
    protected void setListener() {
    }

    @Override
    protected void getData() {
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle that holds "img".
        Bundle bundle = getIntent().getExtras();
        String image = bundle.getString("img");
        // The universal image loader fills detailImage asynchronously, using the help options from
        // ImagerLoaderHelper.
        ImageLoader.getInstance().displayImage(image, detailImage, ImagerLoaderHelper.getInstance().getOptionshelp());
    }

    @Override
    protected void setTitleInfo() {
        // Same precondition as getData: the extras bundle must be present, here for the "title"
        // key.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        setTitle(title, R.color.white);
        TextView view1 = (TextView)LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        // Unlike on the sibling screens, the left label is visible here: white text reading "帮助".
        // Its clicks reach this activity's onClick.
        view1.setTextColor(getResources().getColor(R.color.white));
        view1.setText("帮助");
        setLeft(view1, this);
    }

    @Override
    public void onClick(View v) {

    }
}
