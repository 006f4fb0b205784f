/*
 * Collects named text values and files for a multipart upload in two insertion-ordered maps, which
 * UploadRequest reads back.
 */
package com.callevik.lee.androidcommon.http.params;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The text and file parts of a multipart/form-data upload, in the order they were put.
 */
public class MultipartParams {

    /**
     * Putting a name again replaces its value but keeps its first position, as LinkedHashMap does.
     */
    private final Map<String, String> textParts = new LinkedHashMap<String, String>();
    private final Map<String, File> fileParts = new LinkedHashMap<String, File>();

    public void put(String name, String value) {
        textParts.put(name, value);
    }

    public void put(String name, File file) {
        fileParts.put(name, file);
    }

    public void addFile(String name, File file) {
        put(name, file);
    }

    public void putFile(String name, File file) {
        put(name, file);
    }

    /**
     * Returns the live map, so later changes by the caller show up in the body.
     */
    public Map<String, String> getTextParts() {
        return textParts;
    }

    public Map<String, File> getFileParts() {
        return fileParts;
    }
}
