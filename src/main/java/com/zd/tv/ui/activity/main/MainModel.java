/*
 * Builds the main screen's network requests through RetrofitClient's service, each wrapped with
 * RxSchedulers.applySchedulers() and returned for the presenter to subscribe to. Most calls pass
 * their arguments straight through, while home data and recommendations add fixed or stored
 * values. The SPUtils values for u_id and version are read at call time, so a change in storage
 * affects the next request. No results are kept here; each call builds a new request stream.
 */
package com.zd.tv.ui.activity.main;

import com.zd.tv.bean.AppUpdateBean;
import com.zd.tv.bean.ColumBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.http.HttpResult;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.http.RxSchedulers;
import com.zd.tv.utils.SPUtils;

import io.reactivex.Observable;

import java.util.List;

public class MainModel implements MainContract.MainModel {

    @Override
    public Observable<HttpResult<List<HomeBean>>> getHomeData(String page, String c_id) {
        // Besides the page and the column, the request always adds u_id and version from SPUtils
        // and the fixed value "1".
        return RetrofitClient.getHttpService()
                .showIndex(page, c_id,
                        SPUtils.getInstance().getString("u_id"), SPUtils.getInstance().getString("version"), "1")
                .compose(RxSchedulers.applySchedulers());

    }

    @Override
    public Observable<HttpResult<AppUpdateBean>> appUpdateRequest() {
        return RetrofitClient.getHttpService()
                .appUpdateRequest()
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult> isSign(String u_id) {
        return RetrofitClient.getHttpService()
                .isSign(u_id)
                .compose(RxSchedulers.applySchedulers());

    }

    @Override
    public Observable<HttpResult> sign(String u_id) {
        // The service method for the sign action is named Sign, unlike this model method.
        return RetrofitClient.getHttpService()
                .Sign(u_id)
                .compose(RxSchedulers.applySchedulers());

    }




    @Override
    public Observable<HttpResult<List<HomeBean>>> recommendRequest(String page, String u_id) {
        // page and u_id are passed through unchanged. The version is always "5" and the key always
        // "1".
        return RetrofitClient.getHttpService()
                .recommendRequest(page, u_id, String.valueOf(5), "1")
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult<List<ColumBean>>> retrieveColum() {
        RetrofitClient.getHttpService()
                .retrieveColum()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> { }, throwable -> { });
        return RetrofitClient.getHttpService()
                .retrieveColum()
                .compose(RxSchedulers.applySchedulers());
    }


}
