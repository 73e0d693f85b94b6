package com.renrolio.mm.activity.mian;

import android.net.Uri;
import android.text.TextUtils;

import com.renrolio.mm.Model.GamerModel;
import com.renrolio.mm.utils.JsonUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Supplies the IM user name and avatar from the gamer JSON fetched by the activity.
 */
class UserInfoProviderImpl implements RongIM.UserInfoProvider {
    final MacthActivity activity;

    UserInfoProviderImpl(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserInfo getUserInfo(String targetId) {
        String json = activity.fetchGamer(targetId);
        // Null JSON or an unparsable model gives null rather than a placeholder user.
        if (json != null) {
            GamerModel gamerModel = JsonUtils.fromJson(json, GamerModel.class);
            if (gamerModel == null) {
                return null;
            }
            // An empty portrait falls back to a fixed default avatar address.
            Uri uri = Uri.parse(TextUtils.isEmpty(gamerModel.res.portrait) ? "http://image.avatar-cdn.example/avatar/default/2/1.png" : gamerModel.res.portrait);
            return new UserInfo(targetId, gamerModel.res.name, uri);
        } else {
            return null;
        }
    }
}
