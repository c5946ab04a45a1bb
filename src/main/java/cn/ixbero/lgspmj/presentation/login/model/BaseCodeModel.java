package cn.ixbero.lgspmj.presentation.login.model;

/**
 * 图形验证码. message holds the image as a base64 data URI.
 */
public class BaseCodeModel {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
