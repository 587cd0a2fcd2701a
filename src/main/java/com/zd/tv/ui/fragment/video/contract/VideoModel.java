/*
 * Turns each video detail request into an HTTP call. Every method passes its arguments unchanged
 * to the matching method of the RetrofitClient service and applies RxSchedulers.applySchedulers().
 * It then returns the Observable without subscribing. The class holds no state, and nothing goes
 * to the server until the presenter subscribes. Two service methods have different names from the
 * model methods: retrieveListData calls retrieveVideoListDetail, and retrieveFollow calls
 * retrieveFollowColum.
 */
package com.zd.tv.ui.fragment.video.contract;

import com.zd.tv.bean.CommentBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.http.HttpResult;
import com.zd.tv.http.RetrofitClient;
import com.zd.tv.http.RxSchedulers;

import io.reactivex.Observable;

import java.util.List;

public class VideoModel implements VideoContract.VideoModel {

    @Override
    public Observable<HttpResult> commentLikeRequest(String comment_id, String click) {
        // compose applies the scheduler transformer to the whole chain; since the Observable is
        // returned unsubscribed, each subscription starts a new request.
        return RetrofitClient.getHttpService().commentLikeRequest(comment_id, click)
                .compose(RxSchedulers.applySchedulers());

    }

    @Override
    public Observable<HttpResult<List<CommentBean>>> retrieveComment(String content_id) {
        return RetrofitClient.getHttpService().retrieveComment(content_id)
                .compose(RxSchedulers.applySchedulers());

    }

    @Override
    public Observable<HttpResult<List<HomeBean>>> retrieveListData(String user_id, String content_id) {
        // The list data for the detail screen comes from retrieveVideoListDetail, keyed by both
        // user and content id.
        return RetrofitClient.getHttpService().retrieveVideoListDetail(user_id, content_id)
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult> issueComment(String user_id, String content_id, String comment) {
        return RetrofitClient.getHttpService().issueComment(user_id, content_id, comment)
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult> retrieveFollow(String user_id, String column_id) {
        // Following maps to retrieveFollowColum with the same user and column ids.
        return RetrofitClient.getHttpService().retrieveFollowColum(user_id, column_id)
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult> unFollowRequest(String user_id, String column_id) {
        return RetrofitClient.getHttpService().unFollowRequest(user_id, column_id)
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult> addUserRecord(String user_id, String title) {
        return RetrofitClient.getHttpService().addUserRecord(user_id, title)
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<HttpResult> retrieveOperate(String content_id, String code) {
        // content_id and code are sent as given; the code is not checked here.
        return RetrofitClient.getHttpService().retrieveOperate(content_id, code)
                .compose(RxSchedulers.applySchedulers());
    }
}
