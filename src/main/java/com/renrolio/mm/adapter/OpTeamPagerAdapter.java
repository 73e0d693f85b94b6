/*
 * Fills a ViewPager with the opposing team, one page per opponent, using the same item_op_me_vp
 * ids as the user's own team. setList supplies premade page views, the Context and the opponent
 * list. getCount follows the opponent list, so list must hold at least as many views as res has
 * entries. instantiateItem fills view i and attaches it, and destroyItem detaches it.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrolio.mm.Model.OpAndMeModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.ImagerLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 对战页对手队员：每个队员一页（item_op_me_vp），显示头像、昵称和游戏账号。
 * 第i页用list的第i个View和res的第i个队员。
 */
public class OpTeamPagerAdapter extends PagerAdapter {
    /**
     * Starts empty so the field isn't null before setList is called.
     */
    List<View> list = new ArrayList<>();
    Context context;
    List<OpAndMeModel.ResEntity.OpEntity> res;

    public void setList(List<View> list, Context context, List<OpAndMeModel.ResEntity.OpEntity> res) {
        this.list = list;
        this.context = context;
        this.res = res;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts opponents, not views; a null list means no pages.
        return res == null ? 0 : res.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key is its own view, matching what instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position);
        OpAndMeModel.ResEntity.OpEntity entity = res.get(position);
        ((TextView) view.findViewById(R.id.item_op_me_vp_name)).setText(entity.name);
        ((TextView) view.findViewById(R.id.item_op_me_vp_account)).setText(entity.game_account);
        // Starts an asynchronous load of the opponent's portrait URL with the shared display
        // options.
        ImageLoader.getInstance().displayImage(entity.portrait, (ImageView) view.findViewById(R.id.item_op_me_vp_iv),
                ImagerLoaderHelper.getInstance().getOptions());
        // Views are reused across calls, and adding a child that still has a parent throws
        // IllegalStateException, so any old parent gives the view up first.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached and stays in list for reuse.
        container.removeView((View) object);
    }
}
