/*
 * Switches which fragment is shown in one container, keyed by tag. addTab registers a fragment
 * class with its arguments. setCurrentTab detaches the previous tab's fragment and attaches or
 * adds the new one in a single transaction. Fragments are created lazily on first selection unless
 * eager creation is requested, and a fragment the manager already holds under a tag is reused. The
 * tabs map and currentTab are the shared state, so each tag must be added before it is selected.
 */
package com.app.prefs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

/**
 * 多Fragment切换类
 */
public class FragmentTabManager {

    /**
     * 上下文信息
     */
    private Context context;
    /**
     * Fragment管理器
     */
    private FragmentManager fragmentManager;
    /**
     * 容器控件id
     */
    private int containerId;
    /**
     * 标签列表
     */
    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    /**
     * 当前标签
     */
    private TabInfo currentTab;

    /**
     * 构造函数
     * 
     * @param context 上下文信息
     * @param fragmentManager Fragment管理器
     * @param containerId 容器控件id
     */
    public FragmentTabManager(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * 标签类
     */
    static final class TabInfo {

        private final String tag;
        private final Class<?> clazz;
        private final Bundle args;
        /**
         * Null until it is created here or found in the fragment manager. After that it is reused
         * on every later switch.
         */
        private Fragment fragment;

        /**
         * 构造函数
         * 
         * @param tag 当前标签
         * @param clazz Fragment
         * @param args 传递参数
         */
        TabInfo(String tag, Class<?> clazz, Bundle args) {
            this.tag = tag;
            this.clazz = clazz;
            this.args = args;
        }
    }

    /**
     * 标签切换监听器
     * 
     */
    public interface TabChangeListener {

        /**
         * 标签切换回调方法
         * 
         * @param tag 当前标签
         */
        void onTabChanged(String tag);
    }

    /**
     * 添加标签
     * 
     * @param tag 当前标签
     * @param clazz Fragment
     * @param args 传递参数
     */
    public void addTab(String tag, Class clazz, Bundle args) {
        addTab(tag, clazz, args, false);
    }

    /**
     * 添加标签
     * 
     * @param tag 当前标签
     * @param clazz Fragment
     * @param args 传递参数
     * @param isInitInstance 是否立即创建Fragment实例
     */
    public void addTab(String tag, Class clazz, Bundle args, boolean isInitInstance) {
        // 获得标签引用
        TabInfo info = new TabInfo(tag, clazz, args);

        // 检测当前标签是否存在
        info.fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment the manager already holds under this tag is detached, so it stays hidden
        // until its tab is selected. Adding the same tag again replaces the earlier map entry.
        if (null != info.fragment && !info.fragment.isDetached()) {
            // 处理已存在标签
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(info.fragment);
            ft.commitAllowingStateLoss();
        } else if (null == info.fragment && isInitInstance) {
            // Eager creation only builds the instance. It is added to the container on first
            // selection.
            info.fragment = Fragment.instantiate(context, info.clazz.getName(), info.args);
        }

        // 添加标签列表
        tabs.put(tag, info);
    }

    /**
     * 获得当前标签页
     * 
     * @param tag 当前标签
     * @return 当前标签页Fragment
     */
    public Fragment getFragment(String tag) {
        // Unknown tags, and tabs whose fragment was never created, give null.
        TabInfo info = tabs.get(tag);
        return null != info ? info.fragment : null;
    }

    /**
     * 获得当前标签
     * 
     * @return 当前tag
     */
    public String getCurrentTag() {
        return (null != currentTab) ? currentTab.tag : null;
    }

    /**
     * 设置当前标签页
     * 
     * @param tag 当前标签页
     */
    public void setCurrentTab(String tag) {
        TabInfo newTab = tabs.get(tag);
        // Selecting the current tab again does nothing. An unknown tag detaches the current
        // fragment and leaves no tab current.
        if (currentTab != newTab) {
            // 检测当前页面标签
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (null != currentTab && null != currentTab.fragment) {
                ft.detach(currentTab.fragment);
            }
            // 处理获得标签页
            if (null != newTab) {
                // A fragment the manager does not hold under this tag, whether newly made or made
                // eagerly by addTab, is added with that tag. One it still holds is reattached.
                if (null == newTab.fragment) {
                    newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    if (null == fragmentManager.findFragmentByTag(newTab.tag)) {
                        ft.add(containerId, newTab.fragment, newTab.tag);
                    } else {
                        ft.attach(newTab.fragment);
                    }
                }
            }
            // 获得当前标签
            currentTab = newTab;

            // 切换
            ft.commitAllowingStateLoss();
            // Running pending transactions at once makes the switch, and later findFragmentByTag
            // calls, reflect the new state before this method returns. commitAllowingStateLoss
            // lets the commit proceed even after the activity has saved its state.
            fragmentManager.executePendingTransactions();
        }
    }
}
