package com.zd.tv.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogUtil {

    private static DialogUtil instance;

    public static DialogUtil getInstence() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * A message with a 确定 button that closes it.
     */
    public Dialog Create(Context context, String msg) {
        return new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).create();
    }

    /**
     * A title and a message with 确定 and 取消. The buttons run the given listeners and leave closing
     * the dialog to them. type is kept for the callers and changes nothing.
     */
    public Dialog Create(Context context, String title, String msg, int type,
                         final View.OnClickListener okListener, final View.OnClickListener cancelListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(okListener);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
            }
        });
        return dialog;
    }
}
