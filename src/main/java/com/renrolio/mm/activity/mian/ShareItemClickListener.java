/*
 * Item handler for the share list of CreateGroupAct: toasts the clicked item's tag, then maps the
 * tag text to SHARE_MEDIA.QQ, WEIXIN or WEIXIN_CIRCLE and calls shareWith.
 */
package com.renrolio.mm.activity.mian;

import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final CreateGroupAct activity;

    ShareItemClickListener(CreateGroupAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastUtil.shortToast(activity, view.getTag().toString());
        String tag = view.getTag().toString();
        // Tags are matched by exact string equality; a tag equal to none of the three still shows
        // the toast but shares nothing.
        if (tag.equals("分享到 QQ/群")) {
            activity.shareWith(SHARE_MEDIA.QQ);
        } else if (tag.equals("分享到 微信")) {
            activity.shareWith(SHARE_MEDIA.WEIXIN);
        } else if (tag.equals("分享到 朋友圈")) {
            activity.shareWith(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }
}
