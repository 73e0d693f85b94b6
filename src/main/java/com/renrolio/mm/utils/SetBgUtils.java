/*
 * Picks drawable resources by game id for four screens: the match card, the match detail header,
 * the home screen's empty state and the create-match page. A null game id is switched as "", so it
 * falls to the default branch like any unlisted id. The card and the detail header both go through
 * detailBg, which ties the picture to the match id, so one match shows the same picture in the
 * list and on its detail screen.
 */
package com.renrolio.mm.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrolio.mm.R;

/**
 * 按游戏设置背景图。游戏id和图名：2 xjzb2，3 lscs，9 mczz，10 lszq，12 bfwz，13 hszz
 * （与创建比赛的游戏图 GameListCallback 同一对应）；其他id用3的图。
 */
public class SetBgUtils {

    /** 每个游戏5张比赛卡片背景 */
    private static int[] detailBgs(String gameId) {
        // Switching on a null String throws NullPointerException, so null is mapped to "" first
        // and lands in the default set.
        switch (gameId == null ? "" : gameId) {
            case "2":
                return new int[]{R.drawable.iv_detail_sjzb2_1, R.drawable.iv_detail_sjzb2_2, R.drawable.iv_detail_sjzb2_3, R.drawable.iv_detail_sjzb2_4, R.drawable.iv_detail_sjzb2_5};
            case "9":
                return new int[]{R.drawable.iv_detail_mczz1, R.drawable.iv_detail_mczz2, R.drawable.iv_detail_mczz3, R.drawable.iv_detail_mczz4, R.drawable.iv_detail_mczz5};
            case "10":
                return new int[]{R.drawable.iv_detail_lszq1, R.drawable.iv_detail_lszq2, R.drawable.iv_detail_lszq3, R.drawable.iv_detail_lszq4, R.drawable.iv_detail_lszq5};
            case "12":
                return new int[]{R.drawable.iv_detail_bfwz1, R.drawable.iv_detail_bfwz2, R.drawable.iv_detail_bfwz3, R.drawable.iv_detail_bfwz4, R.drawable.iv_detail_bfwz5};
            case "13":
                return new int[]{R.drawable.iv_detail_hszz1, R.drawable.iv_detail_hszz2, R.drawable.iv_detail_hszz3, R.drawable.iv_detail_hszz4, R.drawable.iv_detail_hszz5};
            default:
                return new int[]{R.drawable.iv_detail_lscs1, R.drawable.iv_detail_lscs2, R.drawable.iv_detail_lscs3, R.drawable.iv_detail_lscs4, R.drawable.iv_detail_lscs5};
        }
    }

    /** 同一个比赛总是同一张：按match_id的数字选5张中的一张 */
    private static int detailBg(String matchId, String gameId) {
        int[] bgs = detailBgs(gameId);
        long n = 0;
        try {
            // A numeric id picks by its value, for example "12" gives 12 % 5 = 2, the third
            // picture. Long.parseLong(null) throws NumberFormatException, so a null id also
            // reaches the catch and gets n = 0, the first picture.
            n = Long.parseLong(matchId);
        } catch (NumberFormatException e) {
            // For a non-numeric id, masking with 0x7fffffff clears the sign bit of the hash, so n
            // is non-negative and the same text always gives the same picture.
            n = matchId == null ? 0 : matchId.hashCode() & 0x7fffffff;
        }
        // The index depends only on the match id and the array length, so the five-entry arrays
        // keep every index in range.
        return bgs[(int) (n % bgs.length)];
    }

    /** 比赛列表卡片的背景 */
    public static void setBg(ImageView imageView, String matchId, String gameId, Context context) {
        imageView.setImageResource(detailBg(matchId, gameId));
    }

    /** 比赛详情顶部的背景，和列表里这场比赛的卡片同一张 */
    public static void setBgZdy(Activity activity, ImageView imageView, String matchId, String gameId) {
        imageView.setImageResource(detailBg(matchId, gameId));
    }

    /** 首页某个游戏没有比赛时显示的图 */
    public static void setHomeNoDate(ImageView imageView, String gameId) {
        int res;
        switch (gameId == null ? "" : gameId) {
            case "2":
                res = R.drawable.bg_home_xjzb2;
                break;
            case "9":
                res = R.drawable.bg_home_mczz;
                break;
            case "10":
                res = R.drawable.bg_home_lszq;
                break;
            case "12":
                res = R.drawable.bg_home_bfwz;
                break;
            case "13":
                res = R.drawable.bg_home_hszz;
                break;
            default:
                res = R.drawable.bg_home_lscs;
                break;
        }
        imageView.setImageResource(res);
    }

    /** 创建比赛页面的背景 */
    public static void setCjBg(LinearLayout layout, String gameId) {
        int res;
        switch (gameId == null ? "" : gameId) {
            case "2":
                res = R.drawable.iv_xjzb2ng;
                break;
            case "9":
                res = R.drawable.bg_mczz;
                break;
            case "10":
                res = R.drawable.bg_lszq;
                break;
            case "12":
                res = R.drawable.bg_bfwz;
                break;
            case "13":
                res = R.drawable.bg_hszz;
                break;
            default:
                res = R.drawable.bg_lscs;
                break;
        }
        // Unlike the other setters, this one sets the layout's background rather than an
        // ImageView's image.
        layout.setBackgroundResource(res);
    }
}
