/*
 * Declares the MVP contract for login: the model turns account and social-platform requests into
 * Rx streams or UMShareAPI calls, the view receives results, and the presenter, typed on this
 * model and view, connects them. getPlatformInfo sits only on the model, because the presenter
 * calls it itself once platform authorization succeeds.
 */
package com.zd.tv.ui.activity.login.contract;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zd.tv.http.HttpResult;
import com.zd.tv.mvp.BaseModel;
import com.zd.tv.mvp.BasePresenter;
import com.zd.tv.mvp.BaseView;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {
    interface LoginModel extends BaseModel {
        Observable<HttpResult> userLogin(String name, String password);

        Observable<HttpResult> userRegister(String username, String password, String re_password);


        void AnotherLogin(UMShareAPI api, Activity mActivity, SHARE_MEDIA platform, UMAuthListener umAuthListener);

        void getPlatformInfo(UMShareAPI api, Activity mActivity, SHARE_MEDIA platform, UMAuthListener umAuthListener);

    }

    interface LoginView extends BaseView {

        void loginSuccess(String msg);

        /**
         * Receives the profile map returned by the platform info request, not the map from the
         * authorization step.
         */
        void AnotherLoginSuccess(Map<String, String> data);
    }

    abstract class LoginPresenter extends BasePresenter<LoginModel, LoginView> {
        public abstract void userLogin(String name, String password);

        public abstract void userRegister(String username, String password, String re_password);

        public abstract void AnotherLogin(UMShareAPI api, Activity mActivity, SHARE_MEDIA platform, UMAuthListener umAuthListener);

    }
}
