/*
 * Plain holder for a column record: add time, id, image, delete flag and news value. Every field
 * is a String, so is_delete carries its flag as text rather than as a boolean, and each field
 * stays null until set.
 */
package com.zd.tv.bean;

public class ColumBean {

    private String add_time;
    private String id;
    private String img;
    private String is_delete;
    private String news;

    public String getAdd_time() {
        return add_time;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getNews() {
        return news;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setNews(String news) {
        this.news = news;
    }
}
