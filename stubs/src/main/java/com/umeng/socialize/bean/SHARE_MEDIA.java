// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, not served on Maven
// Central). Only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SMS, SINA
}
