package com.zd.tv.mvp;

/**
 * What every screen shows for a presenter: a failure, and a message-only success.
 */
public interface BaseView {
    void showError(String msg);

    void updateData(String data);
}
