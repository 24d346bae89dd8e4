package com.nornelix.eiplayer.base.netreq.load;

import java.io.Serializable;

/**
 * 后端统一返回结构：{"status":"success","code":"","msg":"","traceId":"","body":{...}}.
 * status "success" marks a successful call; on failure code names the reason ("re_login",
 * "data_duplication", ...) and msg holds the server's text. Plain Java so Kotlin callers see
 * platform types (code and msg may be null when the server leaves them out).
 */
public class JsonData<T> implements Serializable {

    /** status value of a successful call */
    public static final String STATUS_SUCCESS = "success";

    private String status;
    private String code;
    private String msg;
    private String traceId;
    private T body;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    /**
     * True when status is "success" (the same check the plain OkHttp screens make on "status").
     */
    public boolean isSuccess() {
        return STATUS_SUCCESS.equals(status);
    }

    @Override
    public String toString() {
        return "JsonData{status='" + status + "', code='" + code + "', msg='" + msg
                + "', traceId='" + traceId + "', body=" + body + '}';
    }
}
