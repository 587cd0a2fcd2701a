/*
 * Drives the login screen by subscribing to the model's requests and turning their outcomes into
 * view calls. Account login and registration both end in loginSuccess with the response object's
 * string form, or in showError with the failure message after BaseObserver's own handling.
 * Third-party login is a two-step chain: platform authorization first, then a profile request, and
 * only the second step's data reaches the view.
 */
package com.zd.tv.ui.activity.login.contract;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zd.tv.http.BaseObserver;

import java.util.Map;

public class LoginPresenter extends LoginContract.LoginPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void userLogin(String name, String password) {
        mModel.userLogin(name, password)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        mView.loginSuccess(o.toString());
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // BaseObserver's own failure handling runs before the message is shown.
                        super.onFailure(errorCode, msg);
                        mView.showError(msg);
                    }
                });
    }

    @Override
    public void userRegister(String username, String password, String re_password) {
        mModel.userRegister(username, password, re_password)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // Registration success uses the same loginSuccess callback as login, so
                        // the view cannot tell the two apart by callback.
                        mView.loginSuccess(o.toString());
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        mView.showError(msg);
                    }
                });
    }

    @Override
    public void AnotherLogin(UMShareAPI api, Activity mActivity, SHARE_MEDIA platform, UMAuthListener umAuthListener) {
        // Authorization outcomes are handled by this anonymous listener; a cancel at either step
        // is ignored, so the view gets no callback in that case.
        mModel.AnotherLogin(api, mActivity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // After authorization, fetch the user's profile from the platform
                mModel.getPlatformInfo(api, mActivity, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                        // data here is the profile map from getPlatformInfo, which shadows the
                        // authorization map of the outer callback.
                        mView.AnotherLoginSuccess(data);

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                        mView.showError(throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                mView.showError(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }
}
