// Stand-in for Umeng social's SocializeConfig: holds no SSO handlers, since the stand-in
// never starts an SSO authorisation.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /** No SSO request is ever pending, so there is no handler for any request code. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
