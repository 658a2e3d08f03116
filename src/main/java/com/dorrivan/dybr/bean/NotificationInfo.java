/*
 * Plain data holder for a push message: a greenDAO entity whose fields map to table columns, with
 * getters and setters only and no logic.
 */
package com.dorrivan.dybr.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

/**
 * 推送消息。Stored by NotificationInfoDao (written by hand) and posted on EventBus.
 * state: 0 通知, 1 退单, 2 新订单 (not stored). read: "0" unread, "1" read.
 */
@Entity
public class NotificationInfo implements Serializable {

    /**
     * This is a Long rather than a long so an unsaved message can have a null id, which greenDAO
     * treats as not yet inserted.
     */
    @Id
    private Long id;
    private int state;
    private String message;
    private String data;
    private String time;
    /**
     * Stored in the column isRead instead of under the field name.
     */
    @Property(nameInDb = "isRead")
    private String read;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }
}
