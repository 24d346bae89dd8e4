package com.nornelix.eiplayer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 控场库列表 /field/list
 */
public class KCKBean extends BaseResp {

    private List<KCKBody> body;

    public List<KCKBody> getBody() {
        return body;
    }

    public void setBody(List<KCKBody> body) {
        this.body = body;
    }

    public static class KCKBody {

        private String fieldContId;
        private String fieldName;
        private KCKEvents events;

        public String getFieldContId() {
            return fieldContId;
        }

        public void setFieldContId(String fieldContId) {
            this.fieldContId = fieldContId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public KCKEvents getEvents() {
            return events;
        }

        public void setEvents(KCKEvents events) {
            this.events = events;
        }
    }

    /**
     * 控场库里的三类事件
     */
    public static class KCKEvents implements Serializable {

        private List<ZBJJInfo> zbjj; //直播事件
        private List<ZNHFInfo> znhf; //智能回复
        private List<GWJJInfo> gwjj; //购物车

        public List<ZBJJInfo> getZbjj() {
            return zbjj;
        }

        public void setZbjj(List<ZBJJInfo> zbjj) {
            this.zbjj = zbjj;
        }

        public List<ZNHFInfo> getZnhf() {
            return znhf;
        }

        public void setZnhf(List<ZNHFInfo> znhf) {
            this.znhf = znhf;
        }

        public List<GWJJInfo> getGwjj() {
            return gwjj;
        }

        public void setGwjj(List<GWJJInfo> gwjj) {
            this.gwjj = gwjj;
        }
    }
}
