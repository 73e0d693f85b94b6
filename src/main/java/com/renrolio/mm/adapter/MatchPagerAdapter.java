/*
 * ViewPager adapter that fills prebuilt page views with match entries, pairing list.get(i) with
 * res.get(i). setList supplies both lists and the context, while freshData swaps only the entries,
 * so the view list must hold at least as many views as res. instantiateItem picks one of two
 * binding paths by whether the entry has a battle_id, then attaches the page; destroyItem only
 * detaches it, keeping the view in the list for reuse. Because getItemPosition always answers
 * POSITION_NONE, every notifyDataSetChanged makes the pager rebind each page it shows.
 */
package com.renrolio.mm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.R;
import com.renrolio.mm.utils.DateSwitchUtil;
import com.renrolio.mm.utils.EvmUtil;
import com.renrolio.mm.utils.ImagerLoaderHelper;
import com.renrolio.mm.view.BitmapuTIL;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager适配器
 *
 */
public class MatchPagerAdapter extends PagerAdapter {
    /**
     * Page views indexed like res; the adapter binds data onto these objects instead of inflating
     * pages.
     */
    List<View> list = new ArrayList<>();
    Context context;
    List<HomePageModel.ResEntity> res;

    private int mChildCount;

    public void setList(List<View> list, Context context, List<HomePageModel.ResEntity> res) {
        this.list = list;
        this.context = context;
        this.res = res;
        notifyDataSetChanged();
    }

    public void freshData(List<HomePageModel.ResEntity> res) {
        this.res = res;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The page count comes from res alone; a null res shows no pages.
        return res == null ? 0 : res.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager drop and re-instantiate its pages
        // on each data change, which is how freshData gets new content onto views already showing.
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position);
        final HomePageModel.ResEntity info = res.get(position);
        // An entry with a non-null, non-empty battle_id goes through the battle path; a null or
        // empty battle_id uses the schedule path.
        if (info.battle_id != null && !info.battle_id.equals("")) {
            initHaveBattle_id(view, info,position);
        } else {
            initNoBattle_id(view, info);
        }
        ViewGroup parent;
        // A View can have only one parent and addView throws if it already has one, so a reused
        // page view is detached from any earlier parent before being added.
        ViewParent vp = view.getParent();
        if (vp != null) {
            parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    private void initHaveBattle_id(View view, HomePageModel.ResEntity info,int position) {
        // Entries whose button_tag is neither "41" nor "51" show two sides with names; tags 41 and
        // 51 use the match_game layout in the else branch. button_tag and match_type are compared
        // by calling equals on them, so both must be non-null here.
        if (!info.button_tag.equals("41") && !info.button_tag.equals("51")) {
            // Match type "1" shows one portrait per side: the first member of red and the first of
            // blue.
            if (info.match_type.equals("1")) {
                final ImageView head_top = (ImageView) view.findViewById(R.id.brother_bottom_iv1);
                final ImageView head_bottom = (ImageView) view.findViewById(R.id.brother_bottom_iv2);
                final TextView tv_top = (TextView) view.findViewById(R.id.brother_bottom_nickname1);
                final TextView tv_bottom = (TextView) view.findViewById(R.id.brother_bottom_nickname2);
                TextView name = (TextView) view.findViewById(R.id.brother_bottom_game_name);
                TextView address = (TextView) view.findViewById(R.id.brother_bottom_game_address);
                address.setText(info.server_name);
                name.setText(info.name_cn);
                tv_top.setText(info.red_name);
                // An absent or empty side gets the iv_no_one placeholder instead of a portrait.
                if (info.red != null && info.red.size() > 0) {
                    LoadImage(info.red.get(0).portrait, head_top);
                } else {
                    head_top.setImageResource(R.drawable.iv_no_one);
                }
                if (info.blue != null && info.blue.size() > 0) {
                    LoadImage(info.blue.get(0).portrait, head_bottom);
                } else {
                    head_bottom.setImageResource(R.drawable.iv_no_one);
                }
                // An empty blue_name shows 待定 in place of the opponent's name.
                if (TextUtils.isEmpty(info.blue_name)) {
                    tv_bottom.setText("待定");
                } else {
                    tv_bottom.setText(info.blue_name);
                }
                // Tapping the page flips the portraits and the names between VISIBLE and GONE;
                // each pair follows the current state of its top view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (head_top.getVisibility() == View.VISIBLE) {
                            head_top.setVisibility(View.GONE);
                            head_bottom.setVisibility(View.GONE);
                        } else {
                            head_top.setVisibility(View.VISIBLE);
                            head_bottom.setVisibility(View.VISIBLE);
                        }
                        if (tv_top.getVisibility() == View.VISIBLE) {
                            tv_top.setVisibility(View.GONE);
                            tv_bottom.setVisibility(View.GONE);
                        } else {
                            tv_top.setVisibility(View.VISIBLE);
                            tv_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else if (info.match_type.equals("2")) {
                final LinearLayout friend_head_top = (LinearLayout) view.findViewById(R.id.friend_bottom_head);
                final LinearLayout friend_head_bottom = (LinearLayout) view.findViewById(R.id.friend_head_bottom2);
                final TextView friend_tv_top = (TextView) view.findViewById(R.id.friend_bottom_nickname1);
                final TextView friend_tv_bottom = (TextView) view.findViewById(R.id.friend_bottom_nickname2);
                TextView friend_tv_address = (TextView) view.findViewById(R.id.friend_bottom_game_address);
                TextView friend_tv_game = (TextView) view.findViewById(R.id.friend_bottom_game_name);
                friend_tv_address.setText(info.server_name);
                friend_tv_game.setText(info.name_cn);
                // Avatar rows are cleared first because the page view is reused and would
                // otherwise keep the avatars of an earlier binding.
                friend_head_top.removeAllViews();
                friend_head_bottom.removeAllViews();

                // Every member avatar is a new 50dp square ImageView, and all of them share this
                // one LayoutParams object.
                int size = EvmUtil.dip2px(context, 50);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                if (info.red != null) {
                    friend_tv_top.setText(info.red_name);
                    for (int i = 0; i < info.red.size(); i++) {
                        ImageView iv = new ImageView(context);
                        iv.setLayoutParams(params);
                        LoadImage(info.red.get(i).portrait, iv);
                        friend_head_top.addView(iv);
                    }
                }
                // The blue label is only set when blue is non-null, so with no blue list it keeps
                // whatever text it had.
                if (info.blue != null) {
                    if (TextUtils.isEmpty(info.blue_name)) {
                        friend_tv_bottom.setText("待定");
                    } else {
                        friend_tv_bottom.setText(info.blue_name);
                    }

                    for (int i = 0; i < info.blue.size(); i++) {
                        ImageView iv = new ImageView(context);
                        iv.setLayoutParams(params);
                        LoadImage(info.blue.get(i).portrait, iv);
                        friend_head_bottom.addView(iv);
                    }
                }
                // 补空图片
                NopeopleAdd(friend_head_top, friend_head_bottom, info);
                // Same toggle as type "1", except the bottom name is hidden with INVISIBLE, so it
                // keeps its space while the top name collapses.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (friend_head_top.getVisibility() == View.VISIBLE) {
                            friend_head_top.setVisibility(View.GONE);
                            friend_head_bottom.setVisibility(View.GONE);
                        } else {
                            friend_head_top.setVisibility(View.VISIBLE);
                            friend_head_bottom.setVisibility(View.VISIBLE);
                        }
                        if (friend_tv_top.getVisibility() == View.VISIBLE) {
                            friend_tv_top.setVisibility(View.GONE);
                            friend_tv_bottom.setVisibility(View.INVISIBLE);
                        } else {
                            friend_tv_top.setVisibility(View.VISIBLE);
                            friend_tv_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            TextView name = (TextView) view.findViewById(R.id.match_game_name);
            TextView address = (TextView) view.findViewById(R.id.match_game_address);
            TextView time = (TextView) view.findViewById(R.id.match_game_time);
            TextView team_name = (TextView) view.findViewById(R.id.match_game_team_name);
            ImageView logo = (ImageView) view.findViewById(R.id.match_game_logo);
            LinearLayout layout_head = (LinearLayout) view.findViewById(R.id.match_layout_head);
            // The head row is cleared and made visible on every bind, since the same page view may
            // have hidden it or held other avatars.
            layout_head.removeAllViews();
            layout_head.setVisibility(View.VISIBLE);

            name.setText(info.name_cn);
            logo.setVisibility(View.GONE);
            time.setText(DateSwitchUtil.getStringMonthAndhoure(info.start_date));
            address.setText(info.server_name);
            // Type "1" lists each red member as a 60dp avatar with no team name; type "2" uses
            // 45dp avatars, shows red_name as the team name and pads the row to the team size. Any
            // other type leaves the row empty and team_name as it was.
            if (info.match_type.equals("1")) {
                team_name.setVisibility(View.GONE);
                int size = EvmUtil.dip2px(context, 60);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                if (info.red != null) {
                    for (int i = 0; i < info.red.size(); i++) {
                        ImageView iv = new ImageView(context);
                        iv.setLayoutParams(params);
                        LoadImage(info.red.get(i).portrait, iv);
                        layout_head.addView(iv);
                    }
                }
            } else if (info.match_type.equals("2")) {
                team_name.setVisibility(View.VISIBLE);
                team_name.setText(info.red_name);
                int size = EvmUtil.dip2px(context, 45);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                if (info.red != null && info.red.size() > 0) {
                    for (int i = 0; i < info.red.size(); i++) {
                        ImageView iv = new ImageView(context);
                        iv.setLayoutParams(params);
                        LoadImage(info.red.get(i).portrait, iv);
                        layout_head.addView(iv);
                    }
                }
                // 补空位
                Nopeople41Add(layout_head, info);
            }
        }
    }

    /**
     * Fills the red row up to the team size nvn with iv_no_five placeholders, each inflated from
     * item_iamge. For example nvn "5" with 3 red members adds 2 placeholders, a null red list adds
     * 5, and a red list longer than nvn adds none. nvn must parse as a decimal integer or
     * Integer.parseInt throws NumberFormatException.
     */
    private void Nopeople41Add(LinearLayout red, HomePageModel.ResEntity info) {
        int nred;
        if (info.red != null) {
            nred = Integer.parseInt(info.nvn) - info.red.size();
        } else {
            nred = 0 + Integer.parseInt(info.nvn);
        }
        if (nred > 0) {
            for (int i = 0; i < nred; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_iamge, null);
                ImageView iv = (ImageView) view.findViewById(R.id.item_image);
                iv.setImageResource(R.drawable.iv_no_five);
                red.addView(view);
            }
        }
    }

    /**
     * Pads the red and blue rows the same way, each side counted separately against nvn. For
     * example nvn "3" with 3 red and 1 blue members adds no red placeholders and 2 blue ones.
     */
    private void NopeopleAdd(LinearLayout red, LinearLayout blue, HomePageModel.ResEntity info) {
        int nred;
        if (info.red != null) {
            nred = Integer.parseInt(info.nvn) - info.red.size();
        } else {
            nred = 0 + Integer.parseInt(info.nvn);
        }
        int nblue;
        if (info.blue != null) {
            nblue = Integer.parseInt(info.nvn) - info.blue.size();
        } else {
            nblue = 0 + Integer.parseInt(info.nvn);
        }
        if (nred > 0) {
            for (int i = 0; i < nred; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_iamge, null);
                ImageView iv = (ImageView) view.findViewById(R.id.item_image);
                iv.setImageResource(R.drawable.iv_no_five);
                red.addView(view);
            }
        }
        if (nblue > 0) {
            for (int i = 0; i < nblue; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_iamge, null);
                ImageView iv = (ImageView) view.findViewById(R.id.item_image);
                iv.setImageResource(R.drawable.iv_no_five);
                blue.addView(view);
            }
        }
    }

    private void LoadImage(String url, final ImageView head_top) {
        // A null or empty url loads nothing, so the ImageView keeps its earlier image, or stays
        // blank if it was just created.
        if (url != null && !url.equals("")) {
            ImageLoader.getInstance().displayImage(url, head_top, ImagerLoaderHelper.getInstance().getOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // When loading completes, the loaded bitmap goes through
                    // BitmapuTIL.toRoundBitmap and the result replaces what the loader displayed.
                    Bitmap bitmap1 = BitmapuTIL.toRoundBitmap(bitmap);
                    head_top.setImageBitmap(bitmap1);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }

    /**
     * Binds an entry without a battle_id onto the match_game layout: name, server, date range, and
     * which of logo, avatar row and team name are visible, chosen by button_tag.
     */
    private void initNoBattle_id(View view, HomePageModel.ResEntity info) {
        TextView name = (TextView) view.findViewById(R.id.match_game_name);
        TextView address = (TextView) view.findViewById(R.id.match_game_address);
        TextView time = (TextView) view.findViewById(R.id.match_game_time);
        TextView team_name = (TextView) view.findViewById(R.id.match_game_team_name);
        ImageView logo = (ImageView) view.findViewById(R.id.match_game_logo);
        LinearLayout layout_head = (LinearLayout) view.findViewById(R.id.match_layout_head);
        // An empty name_cn leaves the name view's previous text in place.
        if (!TextUtils.isEmpty(info.name_cn)) {
            name.setText(info.name_cn);
        }
        address.setText(info.server_name);
        String start = DateSwitchUtil.getStringMonth(info.start_date);
        String end = DateSwitchUtil.getStringMonth(info.end_date);
        // Both dates are formatted with getStringMonth; equal results show once, otherwise they
        // show as "start-end".
        if (start.equals(end)) {
            time.setText(start);
        } else {
            time.setText(start+"-"+end);
        }
        // 显示游戏logo
        if (info.button_tag.equals("31") || info.button_tag.equals("61") || info.button_tag.equals("11")) {
            layout_head.setVisibility(View.GONE);
            team_name.setVisibility(View.GONE);
            logo.setVisibility(View.VISIBLE);
            switch (Integer.parseInt(info.game_id)) {
                case 2:
                    logo.setImageResource(R.drawable.game8);
                    break;
                case 3:
                    logo.setImageResource(R.drawable.game7);
                    break;
                case 5:
                    logo.setImageResource(R.drawable.game6);
                    break;
                case 6:
                    logo.setImageResource(R.drawable.game5);
                    break;
                case 7:
                    logo.setImageResource(R.drawable.game4);
                    break;
                case 9:
                    logo.setImageResource(R.drawable.game3);
                    break;
                case 10:
                    logo.setImageResource(R.drawable.game2);
                    break;
                case 11:
                    logo.setImageResource(R.drawable.game1);
                    break;
                default:
                    break;
            }
        } else
            if (info.button_tag.equals("41")) {
                if (info.match_type.equals("1")) {
                    layout_head.setVisibility(View.VISIBLE);
                    logo.setVisibility(View.GONE);
                    team_name.setVisibility(View.GONE);
                } else {
                    layout_head.setVisibility(View.VISIBLE);
                    logo.setVisibility(View.GONE);
                    team_name.setVisibility(View.VISIBLE);
                }
            } else if (info.button_tag.equals("11")) {
                layout_head.setVisibility(View.GONE);
                team_name.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Sizes the logo to a fixed height of px_240, with width from EvmUtil.getWeith given that
     * height and the drawable's intrinsic width and height, and places it horizontally centred
     * above match_game_name with a 40dp bottom margin.
     */
    private void setParm(ImageView logo, int drawableId) {
        RelativeLayout.LayoutParams params1 =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        logo.setLayoutParams(params1);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int dimension = (int) context.getResources().getDimension(R.dimen.px_240);
        int width = (int) EvmUtil.getWeith(dimension, intrinsicWidth, intrinsicHeight);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, dimension);
        params.addRule(RelativeLayout.ABOVE, R.id.match_game_name);
        params.setMargins(0, 0, 0, EvmUtil.dip2px(context, 40));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logo.setLayoutParams(params);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the pager; the view stays in list and is bound again by the
        // next instantiateItem for its position.
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
