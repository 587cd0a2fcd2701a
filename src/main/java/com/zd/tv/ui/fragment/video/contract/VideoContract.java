package com.zd.tv.ui.fragment.video.contract;

import com.zd.tv.bean.CommentBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.http.HttpResult;
import com.zd.tv.mvp.BaseModel;
import com.zd.tv.mvp.BasePresenter;
import com.zd.tv.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Groups the model, view and presenter types of the video screen so that their implementations
 * line up.
 */
public interface VideoContract {
    interface VideoModel extends BaseModel {
        /**
         * Model calls only return observables. The presenter subscribes to them and reports the
         * results to the view.
         */
        Observable<HttpResult> commentLikeRequest(String content_id, String comment_id);

        Observable<HttpResult<List<CommentBean>>> retrieveComment(String content_id);

        Observable<HttpResult<List<HomeBean>>> retrieveListData(String user_id, String category);

        Observable<HttpResult> issueComment(String user_id, String content_id, String comment);

        Observable<HttpResult> retrieveFollow(String user_id, String content_id);

        Observable<HttpResult> unFollowRequest(String user_id, String content_id);

        Observable<HttpResult> addUserRecord(String user_id, String video_id);

        Observable<HttpResult> retrieveOperate(String user_id, String id);
    }


    interface VideoView extends BaseView {
        void showListData(List<HomeBean> datas);

        void showCommentData(List<CommentBean> datas);

        /**
         * Takes a status message to show, not a follow state.
         */
        void updateFollow(String data);
    }

    /**
     * Some parameter names differ from the model's, such as column_id against category and
     * video_id. Arguments are passed on by position.
     */
    abstract class VideoPresenter extends BasePresenter<VideoModel, VideoView> {

        public abstract void commentLikeRequest(String content_id, String comment_id);

        public abstract void retrieveComment(String content_id);

        public abstract void retrieveListData(String user_id, String column_id);

        public abstract void issueComment(String user_id, String content_id, String comment);

        public abstract void retrieveFollow(String user_id, String content_id);

        public abstract void unFollowRequest(String user_id, String content_id);

        public abstract void addUserRecord(String user_id, String column_id);

        public abstract void retrieveOperate(String user_id, String id);


    }
}
