/*
 * Maps a tapped share-menu item to a share target: the item view's tag text is first shown as a
 * toast, then compared with three fixed labels. Each matching label calls performShare2 with its
 * own SHARE_MEDIA value.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

class DetailShareItemClickListener implements AdapterView.OnItemClickListener {
    final MatchDetailAct activity;

    DetailShareItemClickListener(MatchDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ToastUtil.shortToast(activity, view.getTag().toString());
        String tag = view.getTag().toString();
        // A tag that matches none of the labels only produces the toast.
        if(tag.equals("分享到 QQ/群")){
            activity.performShare2(SHARE_MEDIA.QQ);
        } else if(tag.equals("分享到 微信")) {
            activity.performShare2(SHARE_MEDIA.WEIXIN);
        } else if(tag.equals("分享到 朋友圈")){
            activity.performShare2(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }
}
