/*
 * Turns the game list into SelectFragment's pager. It builds a blank ImageView and a drawable id
 * per game, selects the first game's gid and rebuilds the indicator row with one dot per game. It
 * then hands the views and ids to a new SelectPagerAdapter on the pager. Server errors only toast
 * the message.
 */
package com.renrolio.mm.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrolio.mm.Model.GameModel;
import com.renrolio.mm.R;
import com.renrolio.mm.adapter.SelectPagerAdapter;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class GameListCallback extends EmptyResponseCallback {
    final SelectFragment fragment;

    GameListCallback(SelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object m) {
        handleGameList((GameModel) m);
    }

    public void handleGameList(GameModel model) {
        super.onSuccess(model);
        // The whole model is kept on the fragment beside the derived page data.
        fragment.gameModel = model;
        // iv and choices get one entry for every game, so each game has its page and its dot.
        List<ImageView> iv = new ArrayList<>();
        // choices is replaced rather than appended to, so a repeated response does not add pages
        // twice.
        fragment.choices = new ArrayList<>();
        for (int i = 0; i < model.res.size(); i++) {
            iv.add(new ImageView(fragment.getActivity()));
            // gid must be numeric, or parseInt throws NumberFormatException. Unlisted gids get no
            // drawable (0), so their page shows empty.
            switch (Integer.parseInt(model.res.get(i).gid)) {
                case 13:
                    fragment.choices.add(R.drawable.iv_cg_hszz);
                    break;
                case 12:
                    fragment.choices.add(R.drawable.iv_cg_bfwz);
                    break;
                case 3:
                    fragment.choices.add(R.drawable.iv_cg_ls);
                    break;
                case 2:
                    fragment.choices.add(R.drawable.iv_cg_xjzb_2);
                    break;
                case 9:
                    fragment.choices.add(R.drawable.iv_cg_mczz);
                    break;
                case 10:
                    fragment.choices.add(R.drawable.iv_cg_lszc);
                    break;
                default:
                    fragment.choices.add(0);
                    break;
            }

        }
        // The first game starts selected; an empty res throws IndexOutOfBoundsException here,
        // after choices was already replaced but before any view is touched.
        fragment.selectedGid = model.res.get(0).gid;
        // Old dots are cleared first, so each load leaves exactly one dot per entry in choices.
        fragment.indicatorLayout.removeAllViews();
        for (int i = 0; i < fragment.choices.size(); i++) {
            ImageView imageView = new ImageView(fragment.getActivity());
            // These values are raw pixels: 15 by 15 px dots, each 7 px from the previous one on
            // its left.
            LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(15, 15);
            parmas.setMargins(7, 0, 0, 0);
            imageView.setLayoutParams(parmas);
            // Every dot starts unselected, and the first is switched to selected after the loop.
            imageView.setBackgroundResource(R.drawable.iv_circle_no);
            fragment.indicatorLayout.addView(imageView);
        }
        // Marks the first dot as selected; res is not empty, so there is one.
        fragment.indicatorLayout.getChildAt(0).setBackgroundResource(
                R.drawable.iv_circle_yes);

        // iv and choices are parallel lists, so index i of each describes game i of the response.
        SelectPagerAdapter adapter = new SelectPagerAdapter(fragment.getActivity(), iv,
                fragment.choices);
        fragment.pager.setAdapter(adapter);
    }

    @Override
    public void onInsideError(JsonModel model) {
        super.onInsideError(model);
        ToastUtil.shortToast(fragment.getActivity(), model.msg);
    }
}
