/*
 * Backs the person screen with a local logout and three server calls: edit profile, upload picture
 * and fetch user info. Each network method gets its request from RetrofitClient's shared service
 * and applies RxSchedulers.applySchedulers(), so the presenter can subscribe directly. Logout only
 * touches the u_id stored in SPUtils.
 */
package com.zd.tv.ui.fragment.Person;

import com.zd.tv.bean.PersonInfoBean;
import com.zd.tv.http.HttpResult;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.http.RxSchedulers;
import com.zd.tv.utils.SPUtils;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonModel implements PersonContract.PersonModel {
    @Override
    public boolean exit() {
        // Logged-in means a non-empty u_id in SPUtils, and resetting it to the empty string logs
        // out, so a second call finds it empty and returns false.
        if (!SPUtils.getInstance().getString("u_id").equals("") && SPUtils.getInstance().getString("u_id") != null) {
            SPUtils.getInstance().put("u_id", "");
            return true;
        }
        return false;
    }

    @Override
    public Observable<HttpResult> EditUser(String u_id, String userName, int sex) {
        return RetrofitClient.getHttpService().EditUser(u_id, userName, sex).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult> PostPicture(RequestBody requestBody, MultipartBody.Part part) {
        // The multipart body from the presenter already holds the u_id and file form fields.
        return RetrofitClient.getHttpService().PostPicture(requestBody).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult<PersonInfoBean>> getUserInfo(String u_id) {
        return RetrofitClient.getHttpService().getUserInfo(u_id).compose(RxSchedulers.applySchedulers());
    }
}
