/*
 * Declares the three roles of the person screen. The presenter takes user actions and calls the
 * model. The model returns Rx observables of server results, or a boolean for logout. The
 * presenter then pushes outcomes back to the view as a dialog message or a user bean.
 */
package com.zd.tv.ui.fragment.Person;

import com.zd.tv.bean.PersonInfoBean;
import com.zd.tv.http.HttpResult;
import com.zd.tv.mvp.BaseModel;
import com.zd.tv.mvp.BasePresenter;
import com.zd.tv.mvp.BaseView;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PersonContract {
    /**
     * An abstract class rather than an interface, so it can extend BasePresenter, which supplies
     * the mModel and mView fields that the concrete presenter uses.
     */
    abstract class PersonPresenter extends BasePresenter<PersonModel, PersonView> {
        public abstract void exit();

        public abstract void EditUser(String u_id, String userName, int sex);

        public abstract void PostPicture(String u_id, String filePath);

        public abstract void getUserInfo(String u_id);

    }

    interface PersonModel extends BaseModel {
        boolean exit();

        Observable<HttpResult> EditUser(String u_id, String userName, int sex);

        /**
         * Takes a whole multipart body and a single part; the presenter builds both from the same
         * file.
         */
        Observable<HttpResult> PostPicture(RequestBody requestBody, MultipartBody.Part part);

        Observable<HttpResult<PersonInfoBean>> getUserInfo(String u_id);

    }

    interface PersonView extends BaseView {
        void ShowDialog(String msg);

        void UpdataUser(PersonInfoBean bean);
    }
}
