/*
 * Receives the result of setting the JPush alias after login; gotResult ignores the response code,
 * alias and tags.
 */
package com.renrolio.mm.fragment;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class JPushAliasCallback implements TagAliasCallback {
    final LoginCallback loginCallback;

    JPushAliasCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override public void gotResult(
            int responseCode, String alias, Set<String> tags) {

    }
}
