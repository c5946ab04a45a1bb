/*
 * Holds one fault report and its answer: when and what was reported (applyTime, subject, content)
 * and, once answered, the reply time and text. Every value is a plain string apart from hasReply.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb.model;

/**
 * 故障申报记录.
 */
public class GzsbModel {
    private String applyTime;
    private String subject;
    private String content;
    /**
     * Set on its own; the setters don't tie it to replyTime or replyContent, so readers check this
     * flag rather than the reply fields.
     */
    private boolean hasReply;
    private String replyTime;
    private String replyContent;

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isHasReply() {
        return hasReply;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
