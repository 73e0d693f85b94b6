/*
 * Full-screen image viewer. onViewCreated loads the path in the "phone" extra into a
 * PinchImageView through Universal Image Loader, using display options from ImagerLoaderHelper.
 */
package com.renrolio.mm.activity.mian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.view.PinchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhoneActivty extends BaseActivity implements View.OnClickListener{



    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity_phone_activty, getParentContentLayout(),true);
        return mainView;
    }
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        PinchImageView imageView =(PinchImageView)findViewById(R.id.phone_img);
        String path = getIntent().getExtras().getString("phone");
        ImageLoader.getInstance().displayImage(path,
                imageView, ImagerLoaderHelper.getInstance().getImage());

    }
    /**
     * Ignores DongTaiEvent. onResume is not overridden here either, so this screen does not save
     * its name to shared preferences as the others do.
     */
    public void onEventMainThread(DongTaiEvent event) {
    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        setTitle("查看图片",R.color.white);
        TextView navView = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        navView.setTextColor(getResources().getColor(R.color.white));
        // The back label keeps its default text, shown in white at size 17.
        navView.setTextSize(17);
        setLeft(navView,this);
    }

    @Override
    public void onClick(View v) {
    }
}
