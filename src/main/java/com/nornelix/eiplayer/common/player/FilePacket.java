/*
 * Pairs a remote file description with a class index and an optional downloaded local copy.
 * Callers store the local path once the file is downloaded, and filepath then prefers it over the
 * remote url. Calling err drops a bad local copy.
 */
package com.nornelix.eiplayer.common.player;

import com.nornelix.eiplayer.base.utils.StringUtils;
import com.nornelix.eiplayer.bean.FileResp;

import java.io.File;
import java.io.Serializable;

public class FilePacket implements Serializable {

    private final FileResp fileResp;
    /**
     * Set to -1 when the one-argument constructor is used.
     */
    private final int classIndex;

    private String localPath;


    public FilePacket(FileResp fileResp, int classIndex) {
        this.fileResp = fileResp;
        this.classIndex = classIndex;
    }

    public FilePacket(FileResp fileResp) {
        this(fileResp, -1);
    }

    public FileResp getFileResp() {
        return fileResp;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void err() {
        try {
            if (StringUtils.isNotEmpty(localPath)) {
                // Deletes the local file now, without the "file:" prefix. The path is
                // forgotten right away.
                new File(localPath.startsWith("file:") ? localPath.substring(5) : localPath).delete();
            }
            localPath = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the file: prefix unless the path already starts with file, so /data/a.mp3 becomes
     * file:/data/a.mp3.
     */
    public void setLocalPath(String localPath) {
        this.localPath = !localPath.startsWith("file") ? "file:" + localPath : localPath;
    }

    public String filepath() {
        return localPath != null && !localPath.isEmpty() ? localPath : fileResp.getFileUrl();
    }

    public int getClassIndex() {
        return classIndex;
    }

}
