/*
 * Shows and edits the current user's profile. It is created with a serialized PersonInfoBean under
 * the key "bean" and fills its fields from that bean when the view is made. On save it sends the
 * name and a numeric sex code through the presenter. The presenter answers via ShowDialog, which
 * shows the message and then posts a MessageEvent carrying the stored u_id on the default
 * EventBus.
 */
package com.zd.tv.ui.fragment.Person;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zd.tv.R;
import com.zd.tv.bean.PersonInfoBean;
import com.zd.tv.event.MessageEvent;
import com.zd.tv.ui.base.BaseFramgent;
import com.zd.tv.utils.DialogUtil;
import com.zd.tv.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends BaseFramgent<PersonPresenter, PersonModel> implements PersonContract.PersonView {


    @BindView(R.id.city)
    public EditText cityEdit;    //城市

    @BindView(R.id.sex)
    public EditText sexEdit;    //性别

    @BindView(R.id.country)
    public EditText countryEidt;    //地区名

    @BindView(R.id.user_tel)
    public TextView UserTel;   //用户手机号

    @BindView(R.id.userName)
    public EditText userNameText;    //用户名

    @BindView(R.id.province)
    public EditText provinceEdit;    //省份

    @BindView(R.id.head_portrait)
    public ImageView My_portrait;  //用户头像

    /**
     * Read from the arguments in viewCreate and null until then.
     */
    public PersonInfoBean bean;

    public static UserInfoFragment newInstance(Bundle args) {
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uersinfo_layout;
    }

    @Override
    protected void viewCreate(Bundle savedInstanceState) {
        // Needs arguments holding a PersonInfoBean under "bean"; if either is missing, the calls
        // on bean that follow throw NullPointerException.
        bean = (PersonInfoBean) getArguments().getSerializable("bean");
        //获取当前用户信息
        bean.init();
        //加载圆形头像
        RequestOptions options = RequestOptions.circleCropTransform()
                .error(R.drawable.account);
        // Glide loads the head image with a circle crop and shows R.drawable.account when loading
        // fails.
        Glide.with(mContext)
                .load(bean.getHeadimgurl())
                .apply(options)
                .into(My_portrait);
        userNameText.setText(bean.getNickname());
        UserTel.setText(bean.getTel_user_name());
        cityEdit.setText(bean.getCity());
        provinceEdit.setText(bean.getProvince());
        // Maps server codes to labels: "1" gives 男, "2" gives 女, and any other string is shown as
        // it is; getSex() must return non-null.
        sexEdit.setText(bean.getSex().equals("1") ? "男" : bean.getSex().equals("2") ? "女" : bean.getSex());
    }

    @Override
    public void updateData(String data) {
    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * Left empty, so user info fetched by the presenter does not change the fields.
     */
    @Override
    public void UpdataUser(PersonInfoBean bean) {

    }

    @OnClick({R.id.save})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Reverses the label mapping: 男 gives 1, 女 gives 2, and anything else, such as a
                // raw code left in the field, gives 0. The user id comes from SPUtils, not from
                // the bean.
                mPresenter.EditUser(SPUtils.getInstance().getString("u_id"), userNameText.getText().toString(), sexEdit.getText().toString().equals("男") ? 1 : sexEdit.getText().toString().equals("女") ? 2 : 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void ShowDialog(String msg) {
        // Every message, success or failure, triggers the event, and after logout the u_id it
        // carries is empty.
        DialogUtil.getInstence().Create(mContext, msg).show();
        MessageEvent event = new MessageEvent();
        event.setMsg(SPUtils.getInstance().getString("u_id"));
        EventBus.getDefault().post(event);
    }
}
