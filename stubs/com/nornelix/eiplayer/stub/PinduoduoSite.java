// Stand-in for the Pinduoduo mobile site (mobile.yangkeduo.com), which can't be had here: the live
// room page PinDuoDuoUtils.getText fetches when a room link is searched. The page names its room
// (the last number in its path), the room's title and whether it is live, in window.liveRoom, which
// the backend stand-in reads. All on 127.0.0.1; route() (or quaviTo.redirect=redirects()) points
// the app's request at it.
package com.nornelix.eiplayer.stub;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PinduoduoSite {

    private final Map<String, String> live = new ConcurrentHashMap<>(); // room id -> title
    private final StubHttp.Server http;

    private PinduoduoSite() throws IOException {
        http = StubHttp.serve("pinduoduo-site", this::answer);
    }

    public static PinduoduoSite start() throws IOException {
        return new PinduoduoSite();
    }

    public String url() {
        return http.url();
    }

    public void stop() {
        http.stop();
    }

    /** The origin it stands in for, as quaviTo.redirect takes it. */
    public String redirects() {
        return "https://mobile.yangkeduo.com=" + url();
    }

    /** Points DYUtils.route (which PinDuoDuoUtils's requests go through) at this site. */
    public PinduoduoSite route() {
        StubHttp.route(redirects());
        return this;
    }

    /** The room goes live under this title. */
    public void live(String roomId, String title) {
        live.put(roomId, title);
    }

    private Object answer(StubHttp.Req r) {
        Matcher id = Pattern.compile("(\\d+)(?!.*\\d)").matcher(r.path);
        if (!id.find()) return null;
        String title = live.get(id.group(1));
        JSONObject room = new JSONObject();
        room.put("roomId", id.group(1));
        room.put("title", title);
        room.put("live", title != null);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + (title == null ? "拼多多直播" : title)
                + "</title></head><body><div id=\"chat\"></div><script>window.liveRoom = " + room.toJSONString()
                + ";</script></body></html>";
    }
}
