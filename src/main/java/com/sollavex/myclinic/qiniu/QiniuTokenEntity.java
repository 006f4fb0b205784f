package com.sollavex.myclinic.qiniu;

import java.io.Serializable;

/**
 * Result of v2/qiniu/getUploadToken: the id the server gave the file, the key to store it under and
 * the upload token.
 */
public class QiniuTokenEntity implements Serializable {

    private long fileId;
    private String fileKey;
    private String token;

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
