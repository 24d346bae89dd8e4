/*
 * Serializable response wrapper with status, msg, code and traceId strings plus a nested
 * ScriptDetailInfo body for one hs entry: id, title, context, create date and URL. Every getter
 * returns its field as stored, so body and any string field can be null. Because status and code
 * are strings, callers compare them as text, not as numbers.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;

public class ScriptDetailResp implements Serializable {
    private String status;
    private String msg;
    private String code;
    private String traceId;

    private ScriptDetailInfo body;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public ScriptDetailInfo getBody() {
        return body;
    }

    public void setBody(ScriptDetailInfo body) {
        this.body = body;
    }

    public static class ScriptDetailInfo implements Serializable {
        /**
         * hsId is an int, so it reads as 0 when never set.
         */
        private int hsId;
        private String hsTitle;
        private String hsContext;
        /**
         * createDate is kept as a String, not a date type, so it is stored and returned exactly as
         * given, with no parsing or format check.
         */
        private String createDate;
        private String hsUrl;

        public int getHsId() {
            return hsId;
        }

        public void setHsId(int hsId) {
            this.hsId = hsId;
        }

        public String getHsTitle() {
            return hsTitle;
        }

        public void setHsTitle(String hsTitle) {
            this.hsTitle = hsTitle;
        }

        public String getHsContext() {
            return hsContext;
        }

        public void setHsContext(String hsContext) {
            this.hsContext = hsContext;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getHsUrl() {
            return hsUrl;
        }

        public void setHsUrl(String hsUrl) {
            this.hsUrl = hsUrl;
        }
    }
}
