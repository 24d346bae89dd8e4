/*
 * Ties a bound "douyin" live room to automated actions: listing and delisting products, keyword
 * and event chat replies, timed guide messages, and live statistics. The constructor parses the
 * stored bind info and resolves session ids through DYUtils on a background thread. It then builds
 * the event, chat and product maps from the selected font controls and assigns pop last. Every
 * public method returns early until pop is non-null. All outgoing text passes through the private
 * replay(String), which allows at most one send per two seconds. liveData returns either figures
 * scraped from a WebView (XHC sessions) or a DYUtils query, and falls back to "-" placeholders.
 */
package com.nornelix.eiplayer.common.product;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.utils.CollectionUtils;
import com.nornelix.eiplayer.base.utils.CollectionUtils.RandomList;
import com.nornelix.eiplayer.base.utils.StringUtils;
import com.nornelix.eiplayer.bean.FontControlResp;
import com.nornelix.eiplayer.bean.GWJJInfo;
import com.nornelix.eiplayer.bean.KCKEventInfo;
import com.nornelix.eiplayer.bean.KCKGWInfo;
import com.nornelix.eiplayer.bean.KCKKeyInfo;
import com.nornelix.eiplayer.bean.LiveHomeResp;
import com.nornelix.eiplayer.bean.LiveResp;
import com.nornelix.eiplayer.bean.UserBindResp;
import com.nornelix.eiplayer.bean.ZBJJInfo;
import com.nornelix.eiplayer.bean.ZNHFInfo;
import com.nornelix.eiplayer.common.CommonInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import quaviTo.DYUtils;
import quaviTo.LiveData;
import quaviTo.Worker;

public class PopControl {

    /**
     * It is volatile because it is written once from the constructor's background thread and read
     * from any thread. Null means setup has not finished or failed.
     */
    private volatile Pop pop;

    /**
     * Keyed by event type, such as "Guide" or "Member". replay(Worker.Msg) looks up the message
     * type here.
     */
    private Map<String, CollectionUtils.RandomList<ZBJJInfo>> eventMap;
    /**
     * Keyed by keyword. Any incoming chat containing the key gets one of its reply texts.
     */
    private Map<String, CollectionUtils.RandomList<String>> chatMap;
    /**
     * Keyed by product card id. Listing that product posts one of these texts.
     */
    private Map<String, CollectionUtils.RandomList<String>> productMap;
    /**
     * Shared across all selected font controls. The scheduled task reads it each time it fires, so
     * guides added later are included.
     */
    private RandomList<String> guideList;

    /**
     * Created at most once, for the guide timer. clear shuts it down.
     */
    private ScheduledExecutorService executorService;

    // 购物车处理
    private AtomicReference<String> currentPop = new AtomicReference<>();

    // 发言频率处理
    private AtomicLong sendMsgTime = new AtomicLong();

    /**
     * Stays null for non-XHC sessions. initXHC creates it and the WebView console callback fills
     * it.
     */
    private AtomicReference<LiveData> liveDataAtomicReference;

    private WebView webView;

    /**
     * Returns silently, leaving pop null, unless the live info is for "douyin", has a room id, has
     * a task type that is null or starts with "douyin-", and bind info is present.
     */
    public PopControl(LiveHomeResp infoResp, Context context){
        if(infoResp == null){
            return;
        }
        LiveResp resp = infoResp.getInfoLive();
        if(resp == null ||
                !resp.getPlatform().equals("douyin") ||
                resp.getRoomId() == null){
            return;
        }
        if(resp.getLiveTaskType() != null && !resp.getLiveTaskType().startsWith("douyin-")){
            return;
        }
        String black = CommonInfo.INSTANCE.getBindInfo();
        if(black.isEmpty()){
            return;
        }
        UserBindResp bindResp = JSONObject.parseObject(black, UserBindResp.class);
        // The DYUtils lookups run off the UI thread. Maps and pop are assigned inside this task,
        // so callers see nothing until it finishes.
        ThreadUtils.runOnSubThread(() -> {
            Pop pop = null;
            // XHC path: a session id pair is needed first. Its first element becomes xhcSessionId,
            // and its second is appended to the token before msToken is extracted from it.
            if(bindResp.isXHC()){
                Pair<String, String> xhcSessionId = DYUtils.getXhcSessionId(bindResp.getHeader(), bindResp.getAccountId());
                if(xhcSessionId != null){
                    String roomId = DYUtils.getRoomAndStatus1(bindResp.getHeader(), bindResp.getAccountId());
                    if(StringUtils.isNotEmpty(roomId)){
                        pop = new Pop(bindResp.getHeader(), roomId);
                        pop.setXhcSessionId(xhcSessionId.first);
                        pop.addToken(xhcSessionId.second);
                        pop.setMsgToken();
                        pop.setFpc(bindResp.getAccountId());
                        // WebView objects are created on the UI thread, so initXHC is posted
                        // there.
                        ThreadUtils.runOnUiThread(() -> {
                            initXHC(context);
                        });
                    }
                }
            }else{
                // Non-XHC path: pop is created only when a room id is found. The csrf id and the
                // optional secUid/accountId pair are looked up from the same header.
                String roomId = DYUtils.getRoomAndStatus(bindResp.getHeader());
                if(roomId != null){
                    pop = new Pop(bindResp.getHeader(), roomId);
                    pop.setCsrfSessionId(DYUtils.csrfSessionId(bindResp.getHeader()));
                    Pair<String, String> secUid = DYUtils.secUid(bindResp.getHeader());
                    if(secUid != null){
                        pop.setSecUid(secUid.first);
                        pop.setAccountId(secUid.second);
                    }
                }
            }


            // Only font controls marked selected and having events are read. If pop is null, none
            // of the maps are created.
            if(pop != null){
                eventMap = new HashMap<>();
                chatMap = new HashMap<>();
                productMap = new HashMap<>();
                if(CollectionUtils.isNotEmpty(infoResp.getFontControlList())){
                    for(FontControlResp fontControlResp : infoResp.getFontControlList()){
                        if(!fontControlResp.isSelect() || fontControlResp.getEvents() == null){
                            continue;
                        }
                        if(CollectionUtils.isNotEmpty(fontControlResp.getEvents().getZbjj())){
                            // 剧本
                            int minMinute = -1;
                            for(ZBJJInfo info : fontControlResp.getEvents().getZbjj()){
                                if(StringUtils.isNotEmpty(info.getEventDesc())){
                                    // Entries whose description fails to yield event info, or that
                                    // have no reply text, are skipped and never reach eventMap.
                                    info.setEventInfo(JSONObject.parseObject(info.getEventDesc(), KCKEventInfo.class));
                                }
                                if(info.getEventInfo() == null ||
                                        StringUtils.isEmpty(info.getEventContext())){
                                    continue;
                                }
                                eventMap.computeIfAbsent(info.getEventInfo().getType(), s -> new RandomList<>()).add(info);
                                if("Guide".equals(info.getEventInfo().getType())){
                                    try{
                                        if(minMinute == -1){
                                            if(info.getEventInfo() != null &&
                                                    info.getEventInfo().getCondition() != null){
                                                minMinute = Math.abs(Integer.parseInt(info.getEventInfo().getCondition()));
                                            }
                                        }
                                    }catch (NumberFormatException e){
                                       e.printStackTrace();
                                    }
                                    if(guideList == null){
                                        guideList = new RandomList<>();
                                    }
                                    guideList.add(info.getEventContext());
                                }
                            }
                            // The check on executorService means only one timer is ever started.
                            // The period is in seconds, and any value of zero or less becomes 60.
                            // Example: a condition of "-45" sends a random guide every 45 seconds,
                            // starting 45 seconds after setup.
                            if(CollectionUtils.isNotEmpty(guideList) && executorService == null){
                                if(minMinute <= 0){
                                    minMinute = 60;
                                }
                                executorService = Executors.newScheduledThreadPool(1);
                                executorService.scheduleAtFixedRate(() -> {
                                    replay(guideList.next());
                                }, minMinute, minMinute, TimeUnit.SECONDS);
                            }
                        }
                        if(CollectionUtils.isNotEmpty(fontControlResp.getEvents().getZnhf())){
                            // 回复
                            for(ZNHFInfo info : fontControlResp.getEvents().getZnhf()){
                                if(StringUtils.isNotEmpty(info.getEventDesc())){
                                    info.setKeyInfoList(JSONArray.parseArray(info.getEventDesc(), KCKKeyInfo.class));
                                }
                                if(CollectionUtils.isEmpty(info.getKeyInfoList()) ||
                                        StringUtils.isEmpty(info.getEventContext())){
                                    continue;
                                }
                                // Each keyword of an entry maps to the same reply text. Duplicate
                                // keywords across entries collect in one RandomList.
                                info.getKeyInfoList().forEach(kckKeyInfo ->
                                        chatMap.computeIfAbsent(kckKeyInfo.getKeyword(), s -> new RandomList<>()).add(info.getEventContext()));
                            }
                        }
                        if(CollectionUtils.isNotEmpty(fontControlResp.getEvents().getGwjj())){
                            // 购物车
                            for(GWJJInfo info : fontControlResp.getEvents().getGwjj()){
                                if(StringUtils.isNotEmpty(info.getEventDesc())){
                                    info.setKckgwInfo(JSONObject.parseObject(info.getEventDesc(), KCKGWInfo.class));
                                }
                                // A product text is kept only when it has a card id, because that
                                // id is the key next() uses.
                                if(info.getKckgwInfo() == null ||
                                        StringUtils.isEmpty(info.getEventContext()) ||
                                        StringUtils.isEmpty(info.getKckgwInfo().getCardId())){
                                    continue;
                                }
                                productMap.computeIfAbsent(info.getKckgwInfo().getCardId(), s -> new RandomList<>()).add(info.getEventContext());
                            }
                        }
                    }
                }
                // Assigned last so the public methods see fully built maps once pop is non-null.
                this.pop = pop;
            }
        });
    }

    //------------------- 购物车 -------------------

    public void next(CharSequence id, CharSequence productIdKey){
        // productIdKey takes precedence over id. A non-empty key lists that product and a
        // non-empty id delists.
        if(pop == null){
            return;
        }
        if(productIdKey != null && productIdKey.length() > 0){
            String key = productIdKey.toString();
            // The same key twice in a row is ignored. getAndSet records it before the request is
            // sent, so a second call during the request is also skipped.
            if(key.equals(currentPop.getAndSet(key))){
                return;
            }
            ThreadUtils.runOnSubThread(() -> {
                try {
                    if(pop.isXHC()){
                        // XHC sessions act only on keys prefixed "xhc_", and the prefix is removed
                        // before the call. Other keys are still recorded in currentPop.
                        if(key.startsWith("xhc_")){
                            DYUtils.listing1(pop.getFpc(), key.substring(4), pop.getToken(), pop.getMsgToken(), pop.getXhcSessionId());
                            if(productMap != null){
                                RandomList<String> list = productMap.get(key);
                                if(list != null && !list.isEmpty()){
                                    replay(list.next());
                                }
                            }
                        }
                    }else{
                        DYUtils.listing(pop.getRoomId(), key,  pop.getToken());
                        if(productMap != null){
                            RandomList<String> list = productMap.get(key);
                            if(list != null && !list.isEmpty()){
                                replay(list.next());
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // The key is cleared only if it is still current, so a failed listing can be
                    // retried without removing a newer key.
                    currentPop.compareAndSet(key, null);
                }
            });
        }else if(id != null && id.length() > 0){
            String id2 = id.toString();
            ThreadUtils.runOnSubThread(() -> {
                try {
                    // Delisting clears the current key so the same product can be listed again
                    // later.
                    currentPop.set(null);
                    if(pop.isXHC()){
                        if(id2.startsWith("xhc_")){
                            DYUtils.delist1(pop.getFpc(), id2.substring(4), pop.getToken(), pop.getMsgToken(),pop.getXhcSessionId());
                        }
                    }else{
                        DYUtils.delist(pop.getRoomId(), id2, pop.getToken());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        }
    }

    //------------------- message 回复 -------------------
    public void replay(Worker.Msg msg){
        if(pop == null){
            return;
        }
        // Messages whose secUid equals the room's own secUid get no reply.
        if(pop.getSecUid() != null && pop.getSecUid().equals(msg.getSecUid())){
            //排除主播自身的发言
            return;
        }
        String content = null;
        if("Chat".equals(msg.getType())){
            if(chatMap == null || chatMap.isEmpty()){
                return;
            }
            // The first keyword found in the content wins. Because a HashMap has no set order,
            // which one wins is arbitrary when several match.
            for(Map.Entry<String, RandomList<String>> entry : chatMap.entrySet()){
                if(msg.getContent().contains(entry.getKey())){
                    if(CollectionUtils.isNotEmpty(entry.getValue())){
                        content = entry.getValue().next();
                        break;
                    }
                }
            }
        }else{
            if(eventMap == null){
                return;
            }
            RandomList<ZBJJInfo> list = eventMap.get(msg.getType());
            if(list != null){
                // next() is taken before the Member check, so the rotation moves on even when no
                // reply is sent.
                ZBJJInfo info = list.next();
                if(info != null && info.getEventInfo() != null){
                    if("Member".equals(msg.getType())){
                        try{
                            // The condition is a level ceiling: with condition "10", a level-3
                            // member gets a reply and a level-12 member does not. A bad number is
                            // caught and sends nothing.
                            if(Integer.parseInt(info.getEventInfo().getCondition()) >= msg.getUserLevel()){
                                content = info.getEventContext();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        content = info.getEventContext();
                    }
                }
            }
        }
        if(content != null && !content.isEmpty()){
            // "@NAME" in the reply text becomes the sender's nickname.
            replay(content.replace("@NAME", msg.getUserNickname()));
        }
    }

    /**
     * Stops only the guide timer. The WebView and the scheduled work it started are left running.
     */
    public void clear(){
        if(executorService != null){
            try {
                executorService.shutdownNow();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The CAS loop throttles all callers together. With last=10000, a call at 11500 (difference
     * 1500 ≤ 2000) is dropped, and a call at 12500 claims the slot. When threads race, the losers
     * re-read the new time and return. The slot is claimed before content is checked, so empty
     * content also uses it.
     */
    private void replay(String content){
        long last, curr;
        do {
            last = sendMsgTime.get();
            curr = System.currentTimeMillis();
            if(curr - last <= 2000){
                return;
            }
        }while (!sendMsgTime.compareAndSet(last, curr));
        ThreadUtils.runOnSubThread(() -> {
            if(content == null || content.isEmpty() || pop == null){
                return;
            }
            if(pop.isXHC()){
                // JSON.toJSONString quotes and escapes the content as a JSON string literal.
                String json = "{\"operate_type\":2,\"content\":" + JSON.toJSONString(content) + "}";
                try{
                    DYUtils.replay1(json, pop.getToken(), pop.getFpc(),pop.getXhcSessionId());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                // Room id and secUid are inserted as raw text between quotes. Only the content is
                // escaped.
                String json = "{\"room_id\":\"" + pop.getRoomId() + "\",\"user_id\":\""
                        + pop.getSecUid() + "\",\"comment_content\":" + JSON.toJSONString(content)
                        + ",\"nickname\":\"\",\"origin_msg_content\":\"\",\"origin_msg_id\":\"\"}";
                Log.i("PlayerControl", "============= dymessage =============== 1111 " +json);
                try {
                    // The token already ends in ';' from the constructor, so the csrf session id
                    // is appended as a separate cookie piece.
                    DYUtils.replay(json, pop.getToken() + pop.getCsrfSessionId());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //---------------------- data --------------------------

    public LiveData liveData() {
        // Each fallback returns a fresh object of "-" values, never null.
        if(pop == null){
            return getNull();
        }
        if(pop.isXHC()){
            // Null until initXHC has run on the UI thread. The value also stays null until the
            // page has logged at least one marked block.
            if(liveDataAtomicReference == null){
                return getNull();
            }
            LiveData liveData = liveDataAtomicReference.get();
            if(liveData == null){
                return getNull();
            }
            return liveData;
        }else{
            // Non-XHC sessions query on every call. The result is passed back as DYUtils returns
            // it.
            return DYUtils.getLiveData(pop.getToken(), pop.getRoomId());
        }

    }

    private void initXHC(Context context) {
        webView = new WebView(context);
        liveDataAtomicReference = new AtomicReference<>();
        webView = new WebView(context);
        // Console lines starting with the marker are split on newlines, and fixed positions are
        // copied into a new LiveData. If fewer lines arrive, the index error is caught and the
        // previous data stays.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String text = consoleMessage.message();
                if(text.startsWith("EIPLAYERMARK")){
                    try{
                        text = text.replace("EIPLAYERMARK", "");
                        String[] ss = text.split("\n");
                        Log.i("initXHC", " --- INIT START --- " + Arrays.toString(ss));
                        LiveData data = new LiveData();
                        data.setOlineUser(ss[15]);
                        data.setTotalUser("-");
                        data.setMinuteOnlineUser(ss[15]);
                        data.setAvgLiveTime(ss[19]);
                        data.setCreateFans(ss[23]);
                        data.setTradingVolume(ss[5]);
                        data.setProdClinkRage(ss[23]);
                        data.setProdTransRage(ss[11]);
                        data.setOrderCount(ss[9]);
                        data.setTotalPayAmount(ss[2]);
                        liveDataAtomicReference.set(data);
                        Log.i("initXHC", " --- INIT START --- "  + JSON.toJSONString(data));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // 0 means the script for the first finished load has not yet run. The first onPageFinished
        // switches it to 1 and runs the click script, and every later one starts the polling
        // script.
        AtomicInteger thisStatus = new AtomicInteger();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("dymessage", " --- webview onPageFinished --- ");

                // Each script is injected 5000 ms after the page finishes loading.
                ThreadUtils.runOnUiThread(() -> {
                    if(thisStatus.compareAndSet(0, 1)){
                        // Tries every 2 s to click a nested element in the second table row, and
                        // stops once a click succeeds.
                        view.evaluateJavascript(
                                " const intervaleiplayerdate = setInterval(function(){\n" +
                                        "    var allTr = document.querySelectorAll('tbody tr');\n" +
                                        "    if(allTr && allTr.length > 1){\n" +
                                        "        try{\n" +
                                        "            allTr[1].lastElementChild.firstElementChild.childNodes[1].firstElementChild.dispatchEvent(new MouseEvent('click', {bubbles: true, cancelable: true,view: window }));\n" +
                                        "            clearInterval(intervaleiplayerdate)\n" +
                                        "        }catch(e){\n" +
                                        "        }\n" +
                                        "    }\n" +
                                        " }, 2000)", null);
                    }else{
                        // Every 5 s, logs each matching node's innerText behind the marker, which
                        // feeds onConsoleMessage above.
                        view.evaluateJavascript(
                                "setInterval(function(){\n" +
                                        "    try{\n" +
                                        "        document.querySelectorAll(\".container--rgci6\").forEach(function(node){\n" +
                                        "           console.log(\"EIPLAYERMARK\" + node.innerText);\n" +
                                        "         })\n" +
                                        "    }catch(e){\n" +
                                        "    }\n" +
                                        "\n" +
                                        "}, 5000)", null);
                    }
                }, 5000L);
            }
        });

        // Scripts, DOM storage and a desktop browser user agent are enabled for the loaded
        // dashboard page.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl("https://buyin.jinritemai.com/dashboard/livedata/index");
    }

    /**
     * Placeholder result used whenever no live figures are available.
     */
    private LiveData getNull(){
        LiveData data = new LiveData();
        data.setOlineUser("-");
        data.setTotalUser("-");
        data.setMinuteOnlineUser("-");
        data.setAvgLiveTime("-");
        data.setCreateFans("-");
        data.setTradingVolume("-");
        data.setProdClinkRage("-");
        data.setProdTransRage("-");
        data.setOrderCount("-");
        data.setTotalPayAmount("-");
        return data;
    }
}
