/*
 * Holds one comment. CommentAdapter reads the name, picture and content for display, and compares
 * uid with the signed-in user to decide whether delete is offered.
 */
package com.cymeto.menasat;

/**
 * One comment under Comment_post/<Title>/<key>. The empty constructor and the accessors let the
 * database map it both ways.
 */
public class Comment {
    private String content, uid, uimg, uname, key;

    public Comment() {
    }

    public Comment(String content, String uid, String uimg, String uname, String key) {
        this.content = content;
        this.uid = uid;
        this.uimg = uimg;
        this.uname = uname;
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUimg() {
        return uimg;
    }

    public void setUimg(String uimg) {
        this.uimg = uimg;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
