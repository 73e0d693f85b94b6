package com.renrolio.mm.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrolio.mm.Model.UrlMatchModel;
import com.renrolio.mm.activity.login.LoginAndRegiestAct;
import com.renrolio.mm.activity.mian.MatchDetailAct;
import com.renrolio.mm.base.AppGlobal;

/**
 * 处理外来链接: 链接的 argc 值 ({"match_id":"…"}, 同 BrowsableEvent 所带), 推送的跳转 url, 或扫出的
 * 分享链接 (…share.php?match_id=…). 带比赛的打开比赛详情 (未登录时去登录), 其他网页用浏览器打开.
 */
public class UrlSchemUtil {

    public static void PaseUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        String matchId = matchId(url);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(matchId)) {
            if (AppGlobal.getLogin()) {
                bundle.putString("match_id", matchId);
                ActivityTools.goNextActivity(context, MatchDetailAct.class, bundle);
            } else {
                bundle.putString("index", "1");
                ActivityTools.goNextActivity(context, LoginAndRegiestAct.class, bundle);
            }
        } else if (url.startsWith("http")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /** The match a link names: its match_id query value, or the match_id of its JSON; else null. */
    public static String matchId(String url) {
        Uri uri = Uri.parse(url);
        String matchId = uri.isHierarchical() ? uri.getQueryParameter("match_id") : null;
        if (matchId == null) {
            UrlMatchModel model = JsonUtils.fromJson(url, UrlMatchModel.class);
            matchId = model == null ? null : model.match_id;
        }
        return matchId;
    }
}
