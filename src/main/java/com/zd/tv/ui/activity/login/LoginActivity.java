/*
 * Collects login and registration input and passes it to LoginPresenter, which answers through the
 * LoginContract.LoginView methods here. Third-party sign-in ends in loginSuccess as well, so every
 * path that reaches it stores the id, posts the event and closes the screen in the same way.
 */
package com.zd.tv.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zd.tv.R;
import com.zd.tv.event.MessageEvent;
import com.zd.tv.ui.activity.login.contract.LoginContract;
import com.zd.tv.ui.activity.login.contract.LoginModel;
import com.zd.tv.ui.activity.login.contract.LoginPresenter;
import com.zd.tv.ui.base.BaseActivity;
import com.zd.tv.utils.SPUtils;
import com.zd.tv.utils.ViewUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Login, registration and third-party sign-in. Signing in stores the user id as "u_id", posts it in
 * a MessageEvent and closes the screen with RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_register_username)
    EditText etRegisterUsername;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_register_repassword)
    EditText etRegisterRepassword;
    private LoginPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // BaseActivity runs initCreate only after the layout is bound. setVM also calls the
        // presenter's onStart, so the model and view are in place before anything that onStart
        // begins.
        mPresenter = new LoginPresenter();
        mPresenter.setVM(new LoginModel(), this);
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_qq, R.id.btn_wechat, R.id.btn_sina})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // No check happens here: the text goes to the presenter as typed, empty strings
                // included.
                mPresenter.userLogin(etUsername.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.btn_register:
                // The password and its repeat are sent separately and are not compared on this
                // screen.
                mPresenter.userRegister(etRegisterUsername.getText().toString(),
                        etRegisterPassword.getText().toString(), etRegisterRepassword.getText().toString());
                break;
            // The three platform buttons differ only in the SHARE_MEDIA value they pass.
            case R.id.btn_qq:
                anotherLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.btn_wechat:
                anotherLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_sina:
                anotherLogin(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    // The presenter listens to the platform itself, so no listener is handed in.
    private void anotherLogin(SHARE_MEDIA platform) {
        // mContext is the activity itself, set by BaseActivity before initCreate.
        mPresenter.AnotherLogin(UMShareAPI.get(mContext), this, platform, null);
    }

    @Override
    public void loginSuccess(String msg) {
        // The id is stored before the event goes out, so a subscriber that reads u_id through
        // SPUtils already sees the new value.
        SPUtils.getInstance().put("u_id", msg);
        MessageEvent event = new MessageEvent();
        event.setMsg(msg);
        EventBus.getDefault().post(event);
        // RESULT_OK tells a screen that started this one for a result that sign-in succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void AnotherLoginSuccess(Map<String, String> data) {
        // The platform's "uid" entry becomes the user id. If the map has no such entry,
        // loginSuccess receives null.
        loginSuccess(data.get("uid"));
    }

    @Override
    public void showError(String msg) {
        // The toast uses the application Context, so it still shows while this screen finishes.
        ViewUtil.showToast(msg);
    }

    /**
     * Message-only successes change nothing on this screen.
     */
    @Override
    public void updateData(String data) {
    }
}
