package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页公告
 */
public class BroadInfo implements Serializable {

    private String status;
    private List<Notice> body;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Notice> getBody() {
        return body;
    }

    public void setBody(List<Notice> body) {
        this.body = body;
    }

    public static class Notice implements Serializable {

        private String context; //公告内容

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
