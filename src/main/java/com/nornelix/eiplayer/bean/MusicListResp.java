/*
 * Extends BaseResp with a body holding a List of FileInfo, which is returned as stored and is null
 * until set.
 */
package com.nornelix.eiplayer.bean;

import java.util.List;

public class MusicListResp extends BaseResp {

    private List<FileInfo> body;

    public List<FileInfo> getBody() {
        return body;
    }

    public void setBody(List<FileInfo> body) {
        this.body = body;
    }


}
