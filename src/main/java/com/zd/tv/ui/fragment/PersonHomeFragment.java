/*
 * Builds the personal page: avatar, name and a seven-row menu. viewCreate registers on EventBus,
 * shows a default avatar, asks the presenter for the stored user and fills the menu. UpdataUser
 * then refreshes the name, the points row and the avatar. Taps on the header or the avatar open
 * login when no user id is stored; otherwise they open the user-info page, or pick a photo that is
 * cropped to a file and uploaded through the presenter. Menu rows either call presenter.exit or
 * post a StartBrotherEvent so the host starts MyfavoriteColumFragment.
 */
package com.zd.tv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zd.tv.R;
import com.zd.tv.adapter.SearchMenuAdapter;
import com.zd.tv.bean.PersonInfoBean;
import com.zd.tv.event.MessageEvent;
import com.zd.tv.event.StartBrotherEvent;
import com.zd.tv.ui.activity.login.LoginActivity;
import com.zd.tv.ui.base.BaseFramgent;
import com.zd.tv.ui.fragment.Person.PersonContract;
import com.zd.tv.ui.fragment.Person.PersonModel;
import com.zd.tv.ui.fragment.Person.PersonPresenter;
import com.zd.tv.ui.fragment.Person.UserInfoFragment;
import com.zd.tv.utils.CommonUtil;
import com.zd.tv.utils.SPUtils;
import com.zd.tv.utils.SimplePaddingDecoration;
import com.zd.tv.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonHomeFragment extends BaseFramgent<PersonPresenter, PersonModel> implements PersonContract.PersonView {
    @BindView(R.id.myRecyclerView)
    public RecyclerView MyRecycler;
    @BindView(R.id.head_portrait)
    public ImageView My_portrait;
    /**
     * The last fetched user. It starts as an empty bean, is replaced in UpdataUser, is sent to
     * UserInfoFragment, and gets the local path as its avatar after a crop.
     */
    private PersonInfoBean UserInfo;
    @BindView(R.id.User_name)
    public TextView UserName;
    public SearchMenuAdapter adapter;
    @BindView(R.id.L1)
    public LinearLayout layout;
    /**
     * The crop writes its output to this file, and PostPicture uploads from the same path.
     * imageUri points here too.
     */
    public final String path = (Environment.getExternalStorageDirectory().getPath() + "/temp.jpg");
    /**
     * Request code of the gallery pick. The crop that follows uses 1111.
     */
    public final int VALUE_PICK_PICTURE = 0;
    /**
     * Content, title and img are parallel by index and read together in initBottomData, where
     * title.length drives the loop. UpdataUser fills Content[1] with the user's points.
     */
    public String[] Content = new String[]{"", "", "", "0M", "1.5", "", ""};
    public String[] title = new String[]{"我的关注", "我的积分", "用户反馈", "清理缓存", "版本信息", "消息推送", "退出当前账号"};
    public int[] img = new int[]{R.drawable.like, R.drawable.mark, R.drawable.remark, R.drawable.clean, R.drawable.version, R.drawable.fankui, R.drawable.exit};
    private final String IMAGE_FILE_LOCATION = ("file:///" + this.path);
    /**
     * Passed to the crop as its output target, then loaded into the avatar view once the crop
     * returns.
     */
    private Uri imageUri = Uri.parse(this.IMAGE_FILE_LOCATION);

    public static PersonHomeFragment newInstance() {
        Bundle args = new Bundle();
        PersonHomeFragment fragment = new PersonHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_fragment_layout;
    }

    @Override
    protected void viewCreate(Bundle savedInstanceState) {
        // A non-null empty bean, so a header tap before the fetch returns still has an object to
        // send.
        this.UserInfo = new PersonInfoBean();
        // Paired with unregister in onDestroyView, so each new view registers once and is
        // unregistered once.
        EventBus.getDefault().register(this);
        // A circular placeholder shown until UpdataUser loads the real avatar.
        RequestOptions options = RequestOptions.circleCropTransform().error(R.drawable.touxiang);
        Glide.with(this.mContext).load(R.drawable.touxiang).apply(options).into(this.My_portrait);
        // The result arrives in UpdataUser.
        this.mPresenter.getUserInfo(SPUtils.getInstance().getString("u_id"));
        ViewUtil.initRecyclerViewStyle(this.mContext, this.MyRecycler, LinearLayoutManager.VERTICAL);
        this.MyRecycler.addItemDecoration(new SimplePaddingDecoration(this.mContext, 3));
        // Content[1] is still empty at this point, so the points row is blank until UpdataUser
        // rebuilds the list.
        this.adapter = new SearchMenuAdapter(this.mContext, initBottomData(), R.layout.search_item_fragment);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are the Bundles from initBottomData, so CommonUtil.Item.title must match
                // the key used there for titles.
                String content = (String) ((Bundle) adapter.getItem(position)).get(CommonUtil.Item.title);
                // Rows are matched by their text, title[6] and title[0]. Renaming either breaks
                // its branch, and every other row does nothing on tap.
                if (content.equals("退出当前账号")) {
                    PersonHomeFragment.this.mPresenter.exit();
                } else if (content.equals("我的关注")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("u_id", SPUtils.getInstance().getString("u_id"));
                    // The fragment is posted rather than started here; a StartBrotherEvent
                    // subscriber such as startBrother in MainFragment_Edit starts it.
                    EventBus.getDefault().post(new StartBrotherEvent(MyfavoriteColumFragment.newInstance(bundle)));
                }
            }
        });
        this.MyRecycler.setAdapter(this.adapter);
    }

    @Override
    public void ShowDialog(String msg) {
        Toast.makeText(this.mContext, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateData(String data) {
    }

    @Override
    public void showError(String msg) {
    }

    @OnClick({R.id.L1, R.id.head_portrait})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.L1:
                // No stored user id means no login. Login is started from the activity with code
                // 45, so the activity receives that result, not this fragment.
                if (SPUtils.getInstance().getString("u_id").equals("") || SPUtils.getInstance().getString("u_id") == null) {
                    this.mActivity.startActivityForResult(new Intent(this.mContext, LoginActivity.class), 45);
                    return;
                }
                Bundle bundle = new Bundle();
                // Sends the current bean, which may still be the empty one from viewCreate.
                bundle.putSerializable("bean", this.UserInfo);
                EventBus.getDefault().post(new StartBrotherEvent(UserInfoFragment.newInstance(bundle)));
                return;
            case R.id.head_portrait:
                if (SPUtils.getInstance().getString("u_id").equals("") || SPUtils.getInstance().getString("u_id") == null) {
                    this.mActivity.startActivityForResult(new Intent(this.mContext, LoginActivity.class), 45);
                    return;
                }
                Intent intent_photo = new Intent("android.intent.action.PICK", null);
                intent_photo.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Started from the fragment itself, so the result comes back to this
                // onActivityResult with code 0.
                startActivityForResult(intent_photo, this.VALUE_PICK_PICTURE);
                return;
            default:
                return;
        }
    }

    @Subscribe
    public void RefreshUser(MessageEvent event) {
        // The event's message is used as the user id to fetch.
        this.mPresenter.getUserInfo(event.getMsg());
    }

    @Override
    public void UpdataUser(PersonInfoBean bean) {
        // Puts the points into row 1. The menu is rebuilt below so the adapter shows the new
        // value.
        this.Content[1] = bean.getIntegral();
        this.UserInfo = bean;
        // A null or empty nickname falls back to the phone user name.
        if (this.UserInfo.getNickname() == null || this.UserInfo.getNickname().equals("")) {
            this.UserName.setText(this.UserInfo.getTel_user_name());
        } else {
            this.UserName.setText(this.UserInfo.getNickname());
        }
        this.adapter.setNewData(initBottomData());
        RequestOptions options = RequestOptions.circleCropTransform().error(R.drawable.account);
        // The account drawable is shown if the avatar URL fails to load.
        Glide.with(this.mContext).load(bean.getHeadimgurl()).apply(options).into(this.My_portrait);
    }

    /**
     * Each row Bundle holds "title", "img" and "content". For example, i = 3 gives title[3],
     * img[3] and "0M".
     */
    public List<Bundle> initBottomData() {
        List<Bundle> mlist = new ArrayList<>();
        for (int i = 0; i < this.title.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", this.title[i]);
            bundle.putInt("img", this.img[i]);
            bundle.putString("content", this.Content[i]);
            mlist.add(bundle);
        }
        return mlist;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case VALUE_PICK_PICTURE:
                    // Crops the picked image to a 1:1 square of 340 by 340 JPEG. With return-data
                    // false, the result is written to imageUri instead of coming back in the
                    // intent. The crop result returns with code 1111.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(data.getData(), "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 340);
                    intent.putExtra("outputY", 340);
                    intent.putExtra("circleCrop", "true");
                    intent.putExtra("return-data", false);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("output", this.imageUri);
                    startActivityForResult(intent, 1111);
                    return;
                case 1111:
                    // The upload runs off the main thread, and the presenter reads the cropped
                    // file from path.
                    new Thread() {
                        @Override
                        public void run() {
                            PersonHomeFragment.this.mPresenter.PostPicture(SPUtils.getInstance().getString("u_id"), PersonHomeFragment.this.path);
                        }
                    }.start();
                    // Disk caching is off and the signature is random, so Glide reloads the same
                    // URI instead of reusing the previous avatar from its cache.
                    RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).signature(new ObjectKey(new Random().nextInt()));
                    Glide.with(this.mContext).load(this.imageUri).apply(requestOptions).into(this.My_portrait);
                    // The local path stands in as the avatar URL until the next fetch replaces the
                    // bean.
                    this.UserInfo.setHeadimgurl(this.path);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in viewCreate.
        EventBus.getDefault().unregister(this);
    }
}
