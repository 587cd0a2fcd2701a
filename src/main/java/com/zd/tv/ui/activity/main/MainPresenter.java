/*
 * Connects the main screen's requests to its view. Each method subscribes to one model stream with
 * a BaseObserver and forwards the typed result, a string result, or a failure message to the
 * matching view callbacks. Failures run BaseObserver's own handling first, then most are logged
 * under the home失败 tag and shown. The two sign requests differ: they map a missing-parameter reply
 * to a log-in prompt. A successful sign also broadcasts the stored u_id on EventBus.
 */
package com.zd.tv.ui.activity.main;

import android.util.Log;

import com.zd.tv.bean.AppUpdateBean;
import com.zd.tv.bean.ColumBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.event.MessageEvent;
import com.zd.tv.http.BaseObserver;
import com.zd.tv.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends MainContract.MainPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getHomeData(String page, String c_id) {
        mModel.getHomeData(page, c_id)
                .subscribe(new BaseObserver<List<HomeBean>>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        Log.e("home失败", errorCode + "/" + msg);
                        mView.showError(msg);
                    }

                    @Override
                    public void onSuccess(List<HomeBean> list) {
                        Log.e("home数据", list.toString());
                        mView.showMainData(list);
                    }

                    // BaseObserver also delivers a plain string result; after its own handling the
                    // string goes to the view's updateData.
                    @Override
                    public void onSuccess(String bean) {
                        super.onSuccess(bean);
                        mView.updateData(bean);
                    }
                });
    }

    @Override
    public void appUpdateRequest() {
        mModel.appUpdateRequest().subscribe(new BaseObserver<AppUpdateBean>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The update request reuses the home failure log tag.
                Log.e("home失败", errorCode + "/" + msg);
                mView.showError(msg);
            }

            @Override
            public void onSuccess(AppUpdateBean data) {
                Log.e("更新版本数据", data.toString());
                mView.appUpdate(data);
            }
            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);
                mView.updateData(bean);
            }
        });
    }

    @Override
    public void isSign(String u_id) {
        mModel.isSign(u_id).subscribe(new BaseObserver() {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                String message;
                // Because of trim, a reply padded with spaces, e.g. " 缺少参数 ", still becomes the
                // log-in prompt "请登录"; other messages pass through unchanged.
                if (msg.trim().equals("缺少参数")){
                    message = "请登录";
                }else {
                    message = msg;
                }
                // Only a failed status check reaches the view; both success handlers leave it
                // untouched.
                mView.notSign(message);
            }

            @Override
            public void onSuccess(Object bean) {
            }
            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);
            }
        });
    }

    @Override
    public void sign(String u_id) {
        mModel.sign(u_id).subscribe(new BaseObserver() {
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                String message;
                if (msg.trim().equals("缺少参数")){
                    message = "请登录";
                }else {
                    message = msg;
                }
                mView.FailSign(message);
            }

            // Unlike isSign, there is no onSuccess(String) override here, so a string result gets
            // only BaseObserver's own handling.
            @Override
            public void onSuccess(Object bean) {
                // The view gets the fixed success text 签到成功 before the event is posted.
                mView.success("签到成功");
                MessageEvent messageEvent = new MessageEvent();
                // The event carries the u_id stored in SPUtils, not the u_id argument, so
                // subscribers such as MainActivity.onMessageEvent see the saved user.
                messageEvent.setMsg(SPUtils.getInstance().getString("u_id"));
                EventBus.getDefault().post(messageEvent);
            }

        });
    }



    @Override
    public void recommendRequest(String page, String u_id) {
        // Handled exactly like getHomeData, so the view cannot tell which request a list came
        // from.
        mModel.recommendRequest(page, u_id)
                .subscribe(new BaseObserver<List<HomeBean>>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        Log.e("home失败", errorCode + "/" + msg);
                        mView.showError(msg);
                    }

                    @Override
                    public void onSuccess(List<HomeBean> list) {
                        Log.e("home数据", list.toString());
                        mView.showMainData(list);
                    }

                    @Override
                    public void onSuccess(String bean) {
                        super.onSuccess(bean);
                        mView.updateData(bean);
                    }
                });
    }

    @Override
    public void retrieveColum() {
        mModel.retrieveColum()
                .subscribe(new BaseObserver<List<ColumBean>>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        Log.e("home失败", errorCode + "/" + msg);
                        mView.showError(msg);
                    }

                    @Override
                    public void onSuccess(List<ColumBean> list) {
                        // Columns go straight to showColumn without logging, and there is no
                        // string-result override, unlike the home and recommendation requests.
                        mView.showColumn(list);
                    }

                });
    }


}
