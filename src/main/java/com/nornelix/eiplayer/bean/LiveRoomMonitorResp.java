/*
 * Serializable bean for one live-room monitor result: the last live time, a numeric liveStatus and
 * a nested Body with the event's type string, content time, user details and content text.
 * liveStatus and Body.type are separate fields coded as the header comment lists, and no code here
 * checks that they agree. Body is a static nested class that does not itself implement
 * Serializable. Every getter returns its field as stored, so body is null until set.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/* liveStatus
 * 0-> 未开播
 * 1-> 直播间开播提醒
 * 2-> 中控台在线提醒
 * 3-> 中控台离线提醒
 * 4-> 直播间粉丝提醒
 * 5-> 直播间商品上架提醒
 * type
 * online 直播间在线人数提醒
 * online_key中控台在线人数提醒
 * fans 直播间粉丝提醒
 * goods_online 直播间商品上架提醒
 * start 直播间开播提醒
 *
 *在线 在线人数key为live_status:2
 * */
public class LiveRoomMonitorResp implements Serializable {
    private long timeCont;//最后直播时间
    private int liveStatus;
    private Body body;

    public long getTimeCont() {
        return timeCont;
    }

    public void setTimeCont(long timeCont) {
        this.timeCont = timeCont;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body{
        private String type;
        /**
         * contentDate is a long stored unchanged; this class does not convert it to a date.
         */
        private long contentDate; //内容时间
        private String userNickname; //用户昵称
        private String userDisplayId; //抖音号
        private String userHostPage; //主页地址
        /**
         * userSecUid and userDisplayId are separate strings, and neither is derived from the other
         * here.
         */
        private String userSecUid; //用户id
        private String content; //用户内容

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getContentDate() {
            return contentDate;
        }

        public void setContentDate(long contentDate) {
            this.contentDate = contentDate;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserDisplayId() {
            return userDisplayId;
        }

        public void setUserDisplayId(String userDisplayId) {
            this.userDisplayId = userDisplayId;
        }

        public String getUserHostPage() {
            return userHostPage;
        }

        public void setUserHostPage(String userHostPage) {
            this.userHostPage = userHostPage;
        }

        public String getUserSecUid() {
            return userSecUid;
        }

        public void setUserSecUid(String userSecUid) {
            this.userSecUid = userSecUid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
