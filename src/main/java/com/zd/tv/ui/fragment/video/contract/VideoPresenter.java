/*
 * Runs each video detail request by subscribing to the model's Observable with an anonymous
 * BaseObserver, then turns the outcome into view calls. Typed lists go to showListData or
 * showCommentData. Confirmation texts go to updateData or updateFollow. Failures call
 * super.onFailure and then showError. mModel and mView come from BasePresenter and must be set
 * before any method here runs. Some observers override both onSuccess(Object) and
 * onSuccess(String), and each overload reaches the view in a different way. The subscriptions are
 * not stored, so nothing here cancels them.
 */
package com.zd.tv.ui.fragment.video.contract;

import android.util.Log;

import com.zd.tv.bean.CommentBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.http.BaseObserver;

import java.util.List;

public class VideoPresenter extends VideoContract.VideoPresenter {

    /**
     * Does nothing at start; requests run only when the fragment calls the methods below.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void commentLikeRequest(String comment_id, String click) {

        // The raw BaseObserver delivers the payload as an Object, which is ignored; the view gets
        // a fixed confirmation text whatever the server returns.
        mModel.commentLikeRequest(comment_id, click).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
            }

            @Override
            public void onSuccess(Object o) {
                mView.updateData("点赞成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                // Base failure handling runs first, then the server message is shown on the
                // screen.
                super.onFailure(code, msg);
                mView.showError(msg);
            }
        });
    }

    @Override
    public void retrieveComment(String content_id) {

        // The comment list is passed to the view as received; this code does not check it for
        // empty content.
        mModel.retrieveComment(content_id).subscribe(new BaseObserver<List<CommentBean>>() {

            @Override
            public void onSuccess(List<CommentBean> datas) {
                mView.showCommentData(datas);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.showError(msg);
            }
        });
    }

    @Override
    public void retrieveListData(String user_id, String content_id) {

        mModel.retrieveListData(user_id, content_id).subscribe(new BaseObserver<List<HomeBean>>() {
            @Override
            public void onSuccess(List<HomeBean> datas) {
                mView.showListData(datas);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                mView.showError(msg);
            }
        });
    }

    @Override
    public void issueComment(String user_id, String content_id, String comment) {

        // Both outcomes are logged at error level; on success the view gets a fixed confirmation
        // text, not the server payload.
        mModel.issueComment(user_id, content_id, comment).subscribe(new BaseObserver() {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Log.e("发布评论失败", msg);
                mView.showError(msg);
            }

            @Override
            public void onSuccess(Object o) {
                Log.e("发布评论成功", o.toString());
                mView.updateData("发布评论成功");
            }
        });
    }

    @Override
    public void retrieveFollow(String user_id, String column_id) {

        // The Object overload reports through updateFollow with a fixed text, while the String
        // overload passes the server's string to updateData, so the view's reaction depends on
        // which overload runs.
        mModel.retrieveFollow(user_id, column_id).subscribe(new BaseObserver() {

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Log.e("关注参数", msg);
                mView.showError(msg);
            }

            @Override
            public void onSuccess(Object o) {
                Log.e("关注参数--", o.toString());
                mView.updateFollow("关注成功");
            }

            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                Log.e("关注参数", o);
                mView.updateData(o);
            }
        });
    }

    @Override
    public void unFollowRequest(String user_id, String column_id) {

        // Unfollow reports through updateFollow just like follow, so updateFollow must handle both
        // confirmation texts.
        mModel.unFollowRequest(user_id, column_id).subscribe(new BaseObserver() {



            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Log.e("取消关注失败", msg);
                mView.showError(msg);
            }

            @Override
            public void onSuccess(Object o) {
                Log.e("取消关注成功", o.toString());
                mView.updateFollow("取消关注成功");
            }
        });
    }

    @Override
    public void addUserRecord(String user_id, String title) {
        // The request is cold and only runs once subscribed; the result is not needed.
        mModel.addUserRecord(user_id, title).subscribe(new BaseObserver() {
            // The empty onSuccess ignores the result; failures get only BaseObserver's own
            // handling.
            @Override
            public void onSuccess(Object o) {}
        });
    }

    @Override
    public void retrieveOperate(String content_id, String code) {
        // Only the String overload reaches the view, through updateData; an Object payload is
        // dropped.
        mModel.retrieveOperate(content_id, code).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                mView.updateData(o);
            }

            @Override
            public void onSuccess(Object o) {}

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Log.e("点赞参数", msg);
                mView.showError(msg);
            }
        });
    }
}
