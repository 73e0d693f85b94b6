package com.renrolio.mm.activity.me;

import android.view.View;
import android.widget.AdapterView;

import com.renrolio.mm.utils.PickPhoneUtil;

/**
 * Picks camera or album from the tapped item's tag text; "取消" only closes the list.
 */
class AvatarPickListener implements AdapterView.OnItemClickListener {
    final PersonalCenter1Act activity;

    AvatarPickListener(PersonalCenter1Act activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view.getTag().toString().equals("拍照")) {
            PickPhoneUtil.startCapture(activity);
        } else if (view.getTag().toString().equals("从相册中选择")) {
            PickPhoneUtil.startAlbum(activity);
        }
    }
}
