/*
 * Hosts the home tabs. On view creation it shows a loading dialog and asks the presenter for an
 * update check, the column list and the user's sign-in state, and the presenter answers through
 * the MainView callbacks. showColumn builds a ViewPager with a recommend tab followed by one
 * ColumFragment per column, then ties it to the TabLayout. The Sign button sends a sign request
 * and shows its outcome in the shared dialog field. When the reported edition id exceeds 5, the
 * package is downloaded after storage permission is granted and offered for install.
 */
package com.zd.tv.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zd.tv.R;
import com.zd.tv.adapter.ColumsFragmentAdapter;
import com.zd.tv.bean.AppUpdateBean;
import com.zd.tv.bean.ColumBean;
import com.zd.tv.bean.HomeBean;
import com.zd.tv.event.StartBrotherEvent;
import com.zd.tv.ui.activity.login.LoginActivity;
import com.zd.tv.ui.activity.main.MainContract;
import com.zd.tv.ui.activity.main.MainModel;
import com.zd.tv.ui.activity.main.MainPresenter;
import com.zd.tv.ui.base.BaseFramgent;
import com.zd.tv.utils.DialogUtil;
import com.zd.tv.utils.SPUtils;
import com.zd.tv.utils.ViewUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;
import zlc.season.rxdownload2.function.Utils;

public class MainFragment extends BaseFramgent<MainPresenter, MainModel> implements MainContract.MainView, TabLayout.OnTabSelectedListener {


    @BindView(R.id.tab_home)
    TabLayout tabHome;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.Sign)
    ImageView sign;
    /**
     * Shared by ShowDialog, showError and success; the last two dismiss any dialog still showing
     * before replacing it.
     */
    Dialog dialog;
    /**
     * Pager pages in tab order, created empty in viewCreate and filled by showColumn.
     */
    List<BaseFramgent> fragments;
    private RxDownload rxDownload;
    /**
     * Subscription of the update download, disposed on error and in onDestroy.
     */
    private Disposable disposable;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up the files RxDownload saved for this download url and opens the first one as a
     * package archive through a file Uri. If no files are found, a toast is shown instead.
     */
    private void installApk(String path) {
        File[] files = rxDownload.getRealFiles(path);
        if (files != null) {
            Uri uri = Uri.fromFile(files[0]);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            ViewUtil.showToast("安装包不存在");
        }
    }

    @Override
    public void FailSign(String message) {
        sign.setEnabled(true);
        ShowDialog(message);
    }

    /**
     * Two-button dialog shown after a failed sign. Confirming opens login when msg is the login
     * prompt, and otherwise retries sign; cancelling just closes it. Both the login path and
     * cancel show the Sign button again after one second.
     */
    public void ShowDialog(final String msg) {
        dialog = DialogUtil.getInstence().Create(getContext(), "", msg, 1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // not logged in: go to login, otherwise retry signing
                if (msg.equals("请登录")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sign.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    sign();
                }
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sign.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
        });
        // Not cancelable, so only the two buttons close it and one of the paths above always runs.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_main;
    }


    @Override
    public void notSign(String message) {
        sign.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.Sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Sign:
                sign();

                break;
            default:
                break;
        }
    }

    /**
     * In portrait the tabs scroll when there are more than five, and in landscape they are always
     * fixed. This count includes the recommend tab, while showColumn counts only columns. With 5
     * columns showColumn picks fixed, but a later rotation to portrait sees 6 tabs and picks
     * scrollable.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:

                if (tabHome.getTabCount() > 5) {
                    tabHome.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabHome.setTabMode(TabLayout.MODE_FIXED);
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                tabHome.setTabMode(TabLayout.MODE_FIXED);
                break;


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the update download if it is still running.
        Utils.dispose(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewpager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Called when the column list arrives; the loading dialog from viewCreate is closed first.
     */
    @Override
    public void showColumn(List<ColumBean> columBean) {
        StyledDialog.dismissLoading();
        if (columBean.size() > 5) {
            tabHome.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabHome.setTabMode(TabLayout.MODE_FIXED);
        }
        List<String> tags = new ArrayList<>();
        tags.add("推荐");
        fragments.add(RecommendFragment.newInstance());

        // Each column becomes a tab titled by getNews and a ColumFragment whose "c_id" and
        // "category" arguments drive its requests and its adapter.
        for (ColumBean columBean1 : columBean) {
            tags.add(columBean1.getNews());
            Bundle bundle = new Bundle();
            bundle.putString("c_id", columBean1.getId());
            bundle.putString("category", columBean1.getNews());
            fragments.add(ColumFragment.newInstance(bundle));
        }
        ColumsFragmentAdapter columsFragmentAdapter = new ColumsFragmentAdapter(getChildFragmentManager(), fragments, tags);
        viewpager.setAdapter(columsFragmentAdapter);
        //设置默认标签
        viewpager.setCurrentItem(0);
        // Replaces the tabs with one per pager page, titled from the adapter's tags.
        tabHome.setupWithViewPager(viewpager);
    }

    /**
     * Closes any dialog still showing before showing the error message.
     */
    @Override
    public void showError(String msg) {
        StyledDialog.dismissLoading();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtil.getInstence().Create(mContext, msg);
        dialog.show();
    }

    @Override
    public void showMainData(List<HomeBean> homeBeans) {

    }

    /**
     * Disables the button so repeated taps send no further requests; FailSign enables it again.
     */
    public void sign() {
        sign.setEnabled(false);
        mPresenter.sign(SPUtils.getInstance().getString("u_id"));

    }

    @Override
    public void signSuccess(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Receives the StartBrotherEvent posted by ColumFragment item clicks and pushes the carried
     * fragment with start.
     */
    @Subscribe
    public void startBrother(StartBrotherEvent event) {

        start(event.targetFragment);
    }

    /**
     * A successful sign shows the message and hides the Sign button.
     */
    @Override
    public void success(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtil.getInstence().Create(mContext, message);
        dialog.show();
        sign.setVisibility(View.GONE);
    }

    @Override
    public void updateData(String message) {
        StyledDialog.dismissLoading();
    }

    /**
     * fragments must exist before showColumn runs, so it is created before any request is sent.
     */
    @Override
    protected void viewCreate(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        StyledDialog.buildLoading(getString(R.string.str_loading_tips)).show();
        rxDownload= RxDownload.getInstance(mContext);
        mPresenter.appUpdateRequest();
        mPresenter.retrieveColum();
        mPresenter.isSign(SPUtils.getInstance().getString("u_id"));
    }

    @Override
    public void appUpdate(AppUpdateBean update) {
        // Runs only when the edition id parses to an integer above 5; a non-numeric id throws
        // NumberFormatException here. A denied permission throws inside doOnNext, which ends the
        // stream through onError without downloading. The download runs on the io scheduler and
        // its callbacks arrive on the main thread.
        if (Integer.parseInt(update.getEdition_id()) > 5) {
            new RxPermissions(mActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).doOnNext(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        throw new RuntimeException("no permission");
                    }
                }
            }).observeOn(Schedulers.io()).compose(rxDownload.transform(update.getDownload_url()))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DownloadStatus>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so that onError and onDestroy can dispose the download.
                    disposable = d;
                }

                @Override
                public void onNext(DownloadStatus downloadStatus) {

                    // Each status update is only logged.
                    Log.e("下载进度", downloadStatus.getFormatStatusString());
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("下载错误", e.getMessage());
                    Utils.dispose(disposable);
                }

                @Override
                public void onComplete() {
                    // Once the download finishes, an alert with the update text is shown. The
                    // first button installs the saved file, and the second only closes the alert.
                    StyledDialog.buildIosAlert("版本更新", update.getContent(), new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            StyledDialog.dismissLoading();
                            installApk(update.getDownload_url());
                        }

                        @Override
                        public void onSecond() {
                            StyledDialog.dismissLoading();
                        }
                    }).show();
                }
            });
        }
    }
}
