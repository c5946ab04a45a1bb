/*
 * A serializable message with a title, body text and publish time, all held as Strings with plain
 * getters and setters. publishTime is never parsed here, so sorting by it as text keeps date order
 * only if its format has a fixed width.
 */
package cn.ixbero.lgspmj.presentation.main.message.model;

import java.io.Serializable;

/**
 * 消息.
 */
public class MessagerModel implements Serializable {
    private String title;
    private String content;
    private String publishTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
