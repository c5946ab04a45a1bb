package cn.ixbero.lgspmj.presentation.main.person.model;

/**
 * 广告附件. fileType: 0 image, 1 video, 2 text, 3 audio. filesPath is the local path until upload
 * replaces it with the server url; a text item holds the text itself.
 */
public class FileModel {
    private String filesPath;
    private int fileType;
    private Integer fileSize;

    public String getFilesPath() {
        return filesPath;
    }

    public void setFilesPath(String filesPath) {
        this.filesPath = filesPath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }
}
