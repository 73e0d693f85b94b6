/*
 * Passed to JPushInterface.setAlias by RegisterDialogClickListener to receive the outcome of
 * setting the new user's uid as push alias.
 */
package com.renrolio.mm.fragment;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class PushAliasCallback implements TagAliasCallback {
    final RegisterDialogClickListener parent;

    PushAliasCallback(RegisterDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        // the alias result is not handled
    }
}
