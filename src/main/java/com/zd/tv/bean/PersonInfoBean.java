package com.zd.tv.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile from User/user_detail. sex is "1" (男), "2" (女) or "0".
 */
public class PersonInfoBean implements Serializable {

    private String headimgurl;
    private String nickname;
    private String tel_user_name;
    private String city;
    private String province;
    private String sex;
    private String integral;

    /**
     * Turns every missing field into "", so that a profile that never loaded can still be shown.
     */
    public void init() {
        headimgurl = headimgurl == null ? "" : headimgurl;
        nickname = nickname == null ? "" : nickname;
        tel_user_name = tel_user_name == null ? "" : tel_user_name;
        city = city == null ? "" : city;
        province = province == null ? "" : province;
        sex = sex == null ? "" : sex;
        integral = integral == null ? "" : integral;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTel_user_name() {
        return tel_user_name;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getSex() {
        return sex;
    }

    public String getIntegral() {
        return integral;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
