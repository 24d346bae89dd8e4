/*
 * Serializable response wrapper with status, msg, code and traceId strings and a body list of
 * ScriptInfo groups. Each group has an hsClassName and a list of ScriptItem entries, each holding
 * an hsId, hsTitle and hsUrl. The data nests three levels, response to group to item. No getter
 * substitutes an empty list, so body and each hsResps can be null and need checking before
 * iteration.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.List;

public class ScriptResp implements Serializable {
    private String status;
    private String msg;
    private String code;
    private String traceId;

    private List<ScriptInfo> body;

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

    public List<ScriptInfo> getBody() {
        return body;
    }

    public void setBody(List<ScriptInfo> body) {
        this.body = body;
    }

    public static class ScriptInfo implements Serializable {
        private String hsClassName;
        /**
         * Can be null, because getHsResps returns it as stored.
         */
        private List<ScriptItem> hsResps;

        public String getHsClassName() {
            return hsClassName;
        }

        public void setHsClassName(String hsClassName) {
            this.hsClassName = hsClassName;
        }

        public List<ScriptItem> getHsResps() {
            return hsResps;
        }

        public void setHsResps(List<ScriptItem> hsResps) {
            this.hsResps = hsResps;
        }

        /**
         * ScriptItem holds only an id, title and URL, a subset of
         * ScriptDetailResp.ScriptDetailInfo, which adds context text and a create date.
         */
        public static class ScriptItem implements Serializable {
            private int hsId;
            private String hsTitle;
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

            public String getHsUrl() {
                return hsUrl;
            }

            public void setHsUrl(String hsUrl) {
                this.hsUrl = hsUrl;
            }
        }
    }
}
