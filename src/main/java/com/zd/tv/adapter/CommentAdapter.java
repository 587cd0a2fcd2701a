/*
 * Binds each CommentBean to a comment row that shows the tel value as the user name, along with
 * the content, time and click count. Each row also gets a circle-cropped avatar picked at random
 * from fourteen bundled drawables.
 */
package com.zd.tv.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.tv.R;
import com.zd.tv.bean.CommentBean;

import java.util.List;
import java.util.Random;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public Context context;

    /**
     * Avatar pool; convert draws its index from the array's length, so entries can be added or
     * removed without other changes.
     */
    public int iv_item_avatars[] = {R.drawable.src1, R.drawable.src2, R.drawable.src3, R.drawable.src4,
            R.drawable.src5, R.drawable.src6, R.drawable.src7, R.drawable.src8, R.drawable.src9, R.drawable.src10,
            R.drawable.src11, R.drawable.src12, R.drawable.src13, R.drawable.src14};

    public CommentAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.tv_item_username, item.getTel());
        helper.setText(R.id.tv_item_content, item.getContent());
        helper.setText(R.id.tv_item_time, item.getAdd_time());
        helper.setText(R.id.tv_item_like, item.getClick());
        // A new random pick is made on every bind, so the same comment can show a different avatar
        // each time its row is bound again, for example after scrolling.
        Random random = new Random();
        RequestOptions circleCrop = new RequestOptions().circleCrop();
        Glide.with(context).load(iv_item_avatars[random.nextInt(iv_item_avatars.length)])
                .apply(circleCrop).into((ImageView) helper.getView(R.id.iv_item_avatar));
        // Registers the like text for item-child clicks, so a tap on it is passed to whatever
        // OnItemChildClickListener is set on the adapter.
        helper.addOnClickListener(R.id.tv_item_like);
    }

}
