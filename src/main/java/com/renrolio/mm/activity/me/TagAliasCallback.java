/*
 * Receives the result of a JPush alias change made from SetActivity and takes no action on the
 * code, alias or tags.
 */
package com.renrolio.mm.activity.me;

import java.util.Set;

class TagAliasCallback implements cn.jpush.android.api.TagAliasCallback {
    final SetActivity activity;

    TagAliasCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {

    }
}
