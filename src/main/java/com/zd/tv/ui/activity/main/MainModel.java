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

/**
 * Every method returns an observable with RxSchedulers.applySchedulers applied, and the presenter
 * does the subscribing.
 */
public class MainModel implements MainContract.MainModel {

    @Override
    public Observable<HttpResult<List<HomeBean>>> getHomeData(String DeiceID, String DeiceType) {
        // Besides the device values, the request always adds u_id and version from SPUtils and the
        // fixed value "1".
        return RetrofitClient.getHttpService()
                .showIndex(DeiceID, DeiceType,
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
    public Observable<HttpResult> isSign(String token) {
        return RetrofitClient.getHttpService()
                .isSign(token)
                .compose(RxSchedulers.applySchedulers());

    }

    @Override
    public Observable<HttpResult> sign(String token) {
        return RetrofitClient.getHttpService()
                .Sign(token)
                .compose(RxSchedulers.applySchedulers());

    }




    @Override
    public Observable<HttpResult<List<HomeBean>>> recommendRequest(String pagetitle, String pagesize) {
        // pagetitle and pagesize are passed through unchanged. The third argument is always "5"
        // and the fourth always "1".
        return RetrofitClient.getHttpService()
                .recommendRequest(pagetitle, pagesize, String.valueOf(5), "1")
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
