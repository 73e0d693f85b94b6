/*
 * Base for fragments hosted in a BaseActivity. onAttach takes the activity's EventBus.
 * onViewCreated then runs the subclass hooks in a fixed order: view setup, then click listeners,
 * then data loading.
 */
package com.renrolio.mm.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renrolio.mm.api.ApiServiceImpl;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment {

    public ApiServiceImpl api;
    public EventBus bus;
    // 当前activity
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) activity;
        bus = mActivity.bus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
        // api is assigned only after the subclass view-setup hook returns, so that hook sees api
        // as null; setClickLister and getData can use it.
        api = mActivity.api;
        setClickLister();
        getData();
    }

    /**
     * 请在此处获初始化View和对照变量
     */
    public abstract void onViewCreated(View view);

    /**
     * 设置单机事件
     */
    public abstract void setClickLister();

    /**
     * 获取界面数据
     */
    public abstract void getData();

    /**
     * 移除导航栏左边和右边的View
     */
    public void removeNavigationBarView() {
        // mActivity is null only before the first onAttach, so the call does nothing then.
        if (mActivity != null) {
            mActivity.getNavigationBar().setLeftView(null);
            mActivity.getNavigationBar().setRightView(null);
        }
    }
}
