package com.renrolio.mm.activity.mian;

import android.util.Log;

import com.renrolio.mm.Model.GetBattle;
import com.renrolio.mm.utils.JsonUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

/**
 * Supplies the IM group name from the battle JSON fetched by the activity. No portrait is given.
 */
class GroupInfoProviderImpl implements RongIM.GroupInfoProvider {
    final MacthActivity activity;

    GroupInfoProviderImpl(MacthActivity activity) {
        this.activity = activity;
    }

    @Override
    public Group getGroupInfo(String targetId) {
        Log.e("groud", targetId);
        String json = activity.fetchBattle(targetId);
        // Null JSON gets a fixed fallback name, but unparsable JSON gives null.
        if (json != null) {
            GetBattle getBattle = JsonUtils.fromJson(json, GetBattle.class);
            if (getBattle == null) {
                return null;
            }
            return new Group(targetId, getBattle.res.battle_name, null);
        } else {
            return new Group(targetId, "旋风比赛", null);
        }
    }
}
