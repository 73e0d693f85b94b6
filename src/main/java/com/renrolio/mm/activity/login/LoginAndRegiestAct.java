/*
 * Login and registration screen built on a three-page ViewPager: login at index 0, registration
 * step one at index 1 and step two at index 2. The title tabs switch between pages 0 and 1 and
 * move the underline indicator with them. A FlagMessageEvent jumps to page 2. The intent extra
 * "index" picks the first page shown. Reflection swaps the pager's scroller for a
 * FixedSpeedScroller. A FinishEvent carrying DENGLU closes the screen.
 */
package com.renrolio.mm.activity.login;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.renrolio.mm.R;
import com.renrolio.mm.adapter.FragmentCreateAdapter;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.event.FinishEvent;
import com.renrolio.mm.event.FlagMessageEvent;
import com.renrolio.mm.fragment.LoginFragment;
import com.renrolio.mm.fragment.RegeistFragment1;
import com.renrolio.mm.fragment.RegeistFragment2;
import com.renrolio.mm.staticdata.FinshFlag;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.FixedSpeedScroller;
import com.renrolio.mm.utils.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录注册
 */

public class LoginAndRegiestAct extends BaseActivity implements View.OnClickListener {

    private View titleLeft;
    private View loginTab;
    private View regiestTab;
    private View loginTabBottom;
    private View regiestTabBottom;
    private ViewPager viewPager;
    public static int pageIndex = 3;
    private int currentIndex = 0;
    private Object spare;
    private FragmentTransaction transaction;
    private LoginFragment loginFragment;
    private RegeistFragment1 regiestFragment1;
    private RegeistFragment2 regiestFragment2;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_login_and_register, getParentContentLayout(), true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        titleLeft = findViewById(R.id.login_title_left);
        loginTab = findViewById(R.id.login_title_login);
        regiestTab = findViewById(R.id.login_title_regiest);
        loginTabBottom = findViewById(R.id.login_title_login_bottom);
        regiestTabBottom = findViewById(R.id.login_title_regiest_bottom);
        // The screen uses its own tab views in place of the base title bar.
        setTitlebarHide(true);
        List<Fragment> fragments = createFragments();
        FragmentCreateAdapter adapter = new FragmentCreateAdapter(getSupportFragmentManager(), fragments);
        viewPager = (ViewPager) findViewById(R.id.login_vp);
        viewPager.setAdapter(adapter);
        // A limit of 4 with three pages keeps every fragment attached, so step one's input
        // survives a move to step two and back.
        viewPager.setOffscreenPageLimit(4);
        // Runs after the adapter is set, so the replaced scroller drives every later page change.
        initScroller();
        //设置默认的Tab
        if(getIntent().getExtras().getString("index","1").equals("1"))
            showLoginPage();
        else
            showRegiestPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saves this screen's name so the DongTaiEvent handler can check that it is in front.
        SharedPreferencesUtils.saveActiviyString(this, "LoginAndRegiestAct");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //通过反射替换ViewPager的Scroller
    private void initScroller() {
        try {
            // Looks up ViewPager's private mScroller field. If the lookup or the assignment
            // throws, the exception is swallowed and the default scroller stays.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext());
            declaredField.set(viewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
    }

    @Override
    protected void setListener() {
        titleLeft.setOnClickListener(this);
        loginTab.setOnClickListener(this);
        regiestTab.setOnClickListener(this);
    }

    @Override
    protected void getData() {

    }

    public void onEventMainThread(DongTaiEvent event) {
        if (event.model.res != null && event.model.res.list != null && event.model.res.list.size() != 0 ) {
            String topActivityName =SharedPreferencesUtils.getActivityString(this,"0");
            if(topActivityName.equals("LoginAndRegiestAct"))
                DtPublicShow.showDt(this,event);
        }
    }

    @Override
    protected void setTitleInfo() {

    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.isFastClick())
            switch (v.getId()) {
                case R.id.login_title_left:
                    finish();
                    // Runs right after finish() so the slide-in and fade-out animations replace
                    // the default exit transition.
                    overridePendingTransition(R.anim.slide_left_in,R.anim.fade_out_long_animation);

                    break;
                case R.id.login_title_login:
                    showLoginPage();
                    break;
                case R.id.login_title_regiest:
                    showRegiestPage();
                    break;
            }
    }

    private void showRegiestPage() {
        regiestTabBottom.setVisibility(View.VISIBLE);
        loginTabBottom.setVisibility(View.GONE);
        // The register tab always opens step one at index 1, never step two.
        viewPager.setCurrentItem(1);
    }

    private void showLoginPage() {
        regiestTabBottom.setVisibility(View.GONE);
        loginTabBottom.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0);
    }


    /**
     * The order in the list fixes the page indices used by the show methods and the
     * FlagMessageEvent handler.
     */
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new LoginFragment());
        RegeistFragment1 firstRegiestFragment = new RegeistFragment1();
        RegeistFragment2 secondRegiestFragment = new RegeistFragment2();
        fragments.add(firstRegiestFragment);
        fragments.add(secondRegiestFragment);
        return  fragments;
    }

    /**
     * 切换到注册第二步页面
     */
    public void onEventMainThread(FlagMessageEvent event) {
        viewPager.setCurrentItem(2);
    }

    public void onEventMainThread(FinishEvent event) {
        // Only the DENGLU flag closes this screen.
        if (event.flag == FinshFlag.DENGLU)
            finish();
    }


}
