/*
 * Supplies the login data sources. Account login and registration become Retrofit requests wrapped
 * with RxSchedulers.applySchedulers() and are returned for the presenter to subscribe to.
 * Third-party login goes through LoginUtil, and the profile lookup goes straight to UMShareAPI.
 * Results of both platform calls come back only through the listener passed in.
 */
package com.zd.tv.ui.activity.login.contract;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zd.tv.http.HttpResult;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.http.RxSchedulers;
import com.zd.tv.utils.LoginUtil;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.LoginModel {


    @Override
    public Observable<HttpResult> userLogin(String name, String password) {
        return RetrofitClient.getHttpService()
                .userLogin(name, password)
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult> userRegister(String username, String password, String re_password) {
        return RetrofitClient.getHttpService()
                .userRegister(username, password, re_password)
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public void AnotherLogin(UMShareAPI api, Activity mActivity, SHARE_MEDIA platform, UMAuthListener umAuthListener) {
        // Authorization is delegated to the LoginUtil singleton; the listener supplied here is the
        // one that receives the outcome.
        LoginUtil.getInsteance().AnotherLogin(api,mActivity,platform,umAuthListener);
    }

    @Override
    public void getPlatformInfo(UMShareAPI api, Activity mActivity, SHARE_MEDIA platform, UMAuthListener umAuthListener) {
        api.getPlatformInfo(mActivity,platform,umAuthListener);
    }
}
