/*
 * Holds one comment as Strings: add time, click count, content, id and tel. CommentAdapter shows
 * tel as the user name and puts click straight into a TextView as text, so the count is never held
 * as a number here.
 */
package com.zd.tv.bean;

public class CommentBean {

    private String add_time;
    private String click;
    private String content;
    private String id;
    private String tel;

    public String getAdd_time() {
        return add_time;
    }

    public String getClick() {
        return click;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getTel() {
        return tel;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
