// Stand-in for the UMeng social SDK's SHARE_MEDIA (not served by any registry), written for this
// app: the sign-in platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA
}
