/*
 * Saves the fragment's board picture with a logo when a message arrives, on the thread whose
 * Looper the handler was created on. If the drawable is loaded, addLogo stamps the fragment's
 * "name" argument onto it, the result goes into fragment.bitmap and is saved to the gallery. Every
 * branch hides progressView; a missing drawable or a null addLogo result shows a toast instead.
 */
package com.renrolio.mm.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renrolio.mm.utils.CanversBitmap;
import com.renrolio.mm.utils.ScannerUtils;
import com.renrolio.mm.utils.ToastUtil;

class LogoSaveHandler extends Handler {
    final AgainstFragment fragment;

    LogoSaveHandler(AgainstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message content is not read; any message triggers the save attempt.
        if (fragment.drawable != null) {
            BitmapDrawable result = CanversBitmap.addLogo(fragment.getActivity(), fragment.drawable
                    .getBitmap(), fragment.getArguments().getString("name"));
            if (result != null) {
                fragment.bitmap = result.getBitmap();
                // A drawable whose bitmap is null skips saving, but the progress view is still
                // hidden.
                if (fragment.bitmap != null) {
                    ScannerUtils.saveImageToGallery(fragment.getActivity(), fragment.bitmap,
                            ScannerUtils.ScannerType.MEDIA);
                }
                fragment.progressView.setVisibility(View.GONE);
            } else {
                ToastUtil.shortToast(fragment.getActivity(), "对阵图加载出现异常！");
                fragment.progressView.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.shortToast(fragment.getActivity(), "对阵图正在加载中！");
            fragment.progressView.setVisibility(View.GONE);
        }
    }
}
