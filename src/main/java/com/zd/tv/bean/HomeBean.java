/*
 * Holds one video item as nine String fields with plain getters and setters and no checks.
 * ColumsAdapter reads title, browser, click, trample and photo_url, while DetailAdapter reads
 * title and photo_url. Counts such as browser, click and trample are stored as text, so they go
 * into TextViews without conversion.
 */
package com.zd.tv.bean;

public class HomeBean {

    private String add_time;
    /**
     * View count, which ColumsAdapter inserts into the str_brower format pattern.
     */
    private String browser;
    private String click;
    private String id;
    private String object_id;
    private String photo_url;
    private String title;
    private String trample;
    private String video_url;

    public String getAdd_time() {
        return add_time;
    }

    public String getBrowser() {
        return browser;
    }

    public String getClick() {
        return click;
    }

    public String getId() {
        return id;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTrample() {
        return trample;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrample(String trample) {
        this.trample = trample;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
