/*
 * Holds the details of one app update as Strings: add time, content text, download URL, edition id
 * and record id. Fields are null until set, and the setters store values as given, with no checks.
 */
package com.zd.tv.bean;

public class AppUpdateBean {

    private String add_time;
    private String content;
    private String download_url;
    private String edition_id;
    private String id;

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getEdition_id() {
        return edition_id;
    }

    public String getId() {
        return id;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEdition_id(String edition_id) {
        this.edition_id = edition_id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
