// Stand-in for Umeng share 5.x's com.umeng.socialize.sso.UMSsoHandler (Umeng share SDK, not served on Maven
// Central): the handler of a platform's single-sign-on result.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
