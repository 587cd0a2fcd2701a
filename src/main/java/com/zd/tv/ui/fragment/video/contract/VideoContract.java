/*
 * Groups the three roles of the video detail screen. The model returns one Observable per server
 * call, the presenter has a matching void method for each model call, and the view receives the
 * results. Arguments are plain strings that pass through each layer unchanged.
 */
package com.zd.tv.ui.fragment.video.contract;

import com.zd.tv.bean.CommentBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.http.HttpResult;
import com.zd.tv.mvp.BaseModel;
import com.zd.tv.mvp.BasePresenter;
import com.zd.tv.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface VideoContract {
    interface VideoModel extends BaseModel {
        /**
         * Calls typed as a raw HttpResult carry no typed payload, so the presenter learns only
         * whether they succeeded.
         */
        Observable<HttpResult> commentLikeRequest(String comment_id, String click);

        Observable<HttpResult<List<CommentBean>>> retrieveComment(String content_id);

        Observable<HttpResult<List<HomeBean>>> retrieveListData(String user_id, String content_id);

        Observable<HttpResult> issueComment(String user_id, String content_id, String comment);

        Observable<HttpResult> retrieveFollow(String user_id, String column_id);

        Observable<HttpResult> unFollowRequest(String user_id, String column_id);

        Observable<HttpResult> addUserRecord(String user_id, String title);

        Observable<HttpResult> retrieveOperate(String content_id, String code);
    }


    /**
     * Results reach the screen only through these methods and those inherited from BaseView.
     */
    interface VideoView extends BaseView {
        void showListData(List<HomeBean> datas);

        void showCommentData(List<CommentBean> datas);

        /**
         * Receives a confirmation text after a follow or unfollow succeeds.
         */
        void updateFollow(String data);
    }

    /**
     * Fixes the model and view types of BasePresenter, so a subclass can use mModel and mView
     * without casts.
     */
    abstract class VideoPresenter extends BasePresenter<VideoModel, VideoView> {

        public abstract void commentLikeRequest(String comment_id, String click);

        public abstract void retrieveComment(String content_id);

        public abstract void retrieveListData(String user_id, String content_id);

        public abstract void issueComment(String user_id, String content_id, String comment);

        public abstract void retrieveFollow(String user_id, String column_id);

        public abstract void unFollowRequest(String user_id, String column_id);

        public abstract void addUserRecord(String user_id, String title);

        public abstract void retrieveOperate(String content_id, String code);


    }
}
