package com.renrolio.mm.fragment;

import android.support.v4.app.Fragment;

/**
 * 首页 WCG 页; MatchActivity 只把它放进 list, 页面由 match_vp 的 View 显示
 */
public class WcgFragment extends Fragment {
}
