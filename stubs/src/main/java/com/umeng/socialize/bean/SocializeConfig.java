// Stand-in for Umeng share 5.x's com.umeng.socialize.bean.SocializeConfig (Umeng share SDK, not served on
// Maven Central). No single-sign-on handler is registered on this host, so getSsoHandler answers null.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private static final SocializeConfig CONFIG = new SocializeConfig();

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
