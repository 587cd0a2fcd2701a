package com.zd.tv.bean;

/**
 * One row of the settings list: its title, its icon's drawable id, and a code that shows the row's
 * marker when it is not 0.
 */
public class PersonItemInfo {

    private String title;
    private int code;
    private int icon;

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public int getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
