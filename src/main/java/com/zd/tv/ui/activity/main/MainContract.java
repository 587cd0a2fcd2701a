/*
 * Defines the MVP contract for the main screen. Model methods return Rx streams of HttpResult for
 * home data, recommendations, columns, app update and signing. The view receives the decoded
 * results, and the presenter, typed on this model and view, maps one to the other.
 */
package com.zd.tv.ui.activity.main;

import com.zd.tv.bean.AppUpdateBean;
import com.zd.tv.bean.ColumBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.http.HttpResult;
import com.zd.tv.mvp.BaseModel;
import com.zd.tv.mvp.BasePresenter;
import com.zd.tv.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MainContract {


    interface MainModel extends BaseModel {
        Observable<HttpResult<List<HomeBean>>> getHomeData(String page, String c_id);

        Observable<HttpResult<AppUpdateBean>> appUpdateRequest();

        /**
         * Checks the sign status of the user u_id. sign performs the sign action for the same user.
         */
        Observable<HttpResult> isSign(String u_id);

        Observable<HttpResult> sign(String u_id);

        Observable<HttpResult<List<HomeBean>>> recommendRequest(String page, String u_id);

        Observable<HttpResult<List<ColumBean>>> retrieveColum();
    }

    interface MainView extends BaseView {


        /**
         * Fed by both the home-data and the recommendation requests, so both lists arrive through
         * this one callback.
         */
        void showMainData(List<HomeBean> mainBeans);

        void appUpdate(AppUpdateBean updateBean);

        /**
         * Sign callbacks are split by request: notSign reports a failed status check, FailSign a
         * failed sign action, and success a completed sign.
         */
        void notSign(String msg);

        void signSuccess(String msg);

        void FailSign(String msg);

        void success(String msg);

        void showColumn(List<ColumBean> list);
    }

    abstract class MainPresenter extends BasePresenter<MainModel, MainView> {
        public abstract void getHomeData(String page, String c_id);

        public abstract void appUpdateRequest();

        public abstract void isSign(String u_id);

        public abstract void sign(String u_id);

        public abstract void recommendRequest(String page, String u_id);

        public abstract void retrieveColum();



    }
}
