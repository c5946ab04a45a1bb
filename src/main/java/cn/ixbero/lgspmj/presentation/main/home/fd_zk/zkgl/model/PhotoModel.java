package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model;

/**
 * One photo to upload. type is the upload type ("1" card photo, "2" second photo, "3" head
 * portrait, "4" face photo); key is the request key the uploaded netPath is saved under.
 */
public class PhotoModel {
    private String filePath;
    private String type;
    private String key;
    private String netPath;

    public PhotoModel(String filePath, String type) {
        this.filePath = filePath;
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNetPath() {
        return netPath;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }
}
