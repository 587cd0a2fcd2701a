/*
 * Turns person-screen actions into model calls and routes the results to the view. Profile edits
 * and logout report through ShowDialog, with either a server message or a fixed text. User info
 * goes to UpdataUser, and picture upload only logs its outcome. Each subscription uses a
 * BaseObserver, which splits a response into onFailure and onSuccess.
 */
package com.zd.tv.ui.fragment.Person;

import android.util.Log;

import com.zd.tv.bean.PersonInfoBean;
import com.zd.tv.http.BaseObserver;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonPresenter extends PersonContract.PersonPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void EditUser(String u_id, String userName, int sex) {
        // Success and failure both end in ShowDialog, so the view posts its refresh event either
        // way; failure runs BaseObserver's own handling first through super.
        mModel.EditUser(u_id, userName, sex).subscribe(new BaseObserver() {
            @Override
            public void onFailure(int state, String msg) {
                super.onFailure(state, msg);
                mView.ShowDialog(msg);
            }

            @Override
            public void onSuccess(Object o) {
                // The fixed text is shown whatever the payload, which is typed Object because the
                // edit call's HttpResult is raw.
                mView.ShowDialog("更新成功");
            }
        });
    }

    @Override
    public void PostPicture(String u_id, String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("headimgurl", file.getName(), requestFile);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("u_id", u_id);
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        RequestBody requestBody = builder.build();
        mModel.PostPicture(requestBody, body).subscribe(new BaseObserver() {
            @Override
            public void onFailure(int state, String msg) {
                super.onFailure(state, msg);
                Log.e("test", "failure");
            }

            @Override
            public void onSuccess(Object o) {
                Log.e("test", "onSuccess: ");
            }
        });
    }

    @Override
    public void exit() {
        // The model returns true only when it actually cleared a stored u_id, so the message tells
        // a fresh logout apart from being logged out already.
        if (mModel.exit()) {
            mView.ShowDialog("已退出当前账号");
        } else {
            mView.ShowDialog("当前无登录");
        }
    }

    @Override
    public void getUserInfo(String u_id) {
        // Failure only runs the base handling, so the view hears nothing unless the call succeeds.
        mModel.getUserInfo(u_id).subscribe(new BaseObserver<PersonInfoBean>() {
            @Override
            public void onFailure(int state, String msg) {
                super.onFailure(state, msg);
            }

            @Override
            public void onSuccess(PersonInfoBean personInfoBean) {
                mView.UpdataUser(personInfoBean);
            }
        });
    }
}
