package com.renrolio.mm.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.renrolio.mm.Model.GetShareUrlModel;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Description: 分享 (友盟) the share page address that getShareUrl returned to a platform.
 */
public class ShareUtils {

    private static final String DESCRIPTOR = "com.umeng.share";

    private final Activity activity;
    private final GetShareUrlModel model;
    private final UMSocialService mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);

    public ShareUtils(Activity activity, GetShareUrlModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * 分享到指定平台 (QQ, 微信, 朋友圈): shares model.res.share_url and toasts the outcome. A
     * model without an address shares nothing and says so.
     */
    public void performShare(SHARE_MEDIA platform) {
        if (model == null || model.res == null || TextUtils.isEmpty(model.res.share_url)) {
            ToastUtil.shortToast(activity, "分享链接获取失败");
            return;
        }
        mController.setShareContent(model.res.share_url);
        mController.postShare(activity, platform, new UMSocialService.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode) {
                if (eCode == UMSocialService.SUCCESS) {
                    ToastUtil.shortToast(activity, "分享成功");
                } else {
                    ToastUtil.shortToast(activity, "分享失败");
                }
            }
        });
    }
}
