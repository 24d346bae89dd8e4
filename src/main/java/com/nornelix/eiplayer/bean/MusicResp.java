/*
 * Extends BaseResp with a single FileInfo body, which is null until set.
 */
package com.nornelix.eiplayer.bean;

public class MusicResp extends BaseResp{

    private FileInfo body;

    public FileInfo getBody() {
        return body;
    }

    public void setBody(FileInfo body) {
        this.body = body;
    }
}
