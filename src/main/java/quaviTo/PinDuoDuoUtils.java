/*
 * Reads live-room chat from a page in an offscreen WebView and passes new messages to a callback;
 * getText separately fetches a page using the WebView's cookies. startWorker builds a worker whose
 * start loads the page on the UI thread and whose shutdown destroys the WebView, with both guarded
 * by an AtomicInteger status. After each page load a configured script runs, and console lines
 * carrying the configured mark are parsed as JSON into messages. Batches go through filter, which
 * keeps an ordered history of chat keys and passes on only the part of a batch that follows its
 * overlap with that history.
 */
package quaviTo;

import android.content.Context;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.utils.CollectionUtils;
import com.nornelix.eiplayer.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PinDuoDuoUtils {

    public static final String UA = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:109.0) Gecko/20100101 Firefox/115.0";

    /**
     * The cookie header comes from the WebView CookieManager, so this request carries whatever
     * session the WebView holds for that host. Any exception yields null.
     */
    public static String getText(String url){
        Map<String, String> header = new HashMap<>();
        header.put("cookie", CookieManager.getInstance().getCookie("https://mobile.yangkeduo.com/"));
        header.put("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,*/*;q=0.8");
        header.put("accept-language", "zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2");
        header.put("Host", "mobile.yangkeduo.com");
        header.put("Sec-Fetch-Dest", "document");
        header.put("Upgrade-Insecure-Requests", "1");
        header.put("TE","trailers");
        header.put("Sec-Fetch-Mode", "navigate");
        header.put( "Sec-Fetch-Site", "none");
        header.put( "Sec-Fetch-User", "?1");
        try {
            // The function passed to getResult returns its first argument unchanged.
            return DYUtils.getResult(url, header, (u,c)->u);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PDDWorker startWorker(Context context, JSONObject config, Worker.MsgCallback<List<Worker.Msg>> callback){
        return new PDDWorker(context, config, callback);
    }

    /**
     * The history is an ordered list of chat keys, which filter uses to remove repeats by their
     * position.
     */
    public static class PDDWorker implements Worker{

        /**
         * 当前活动状态
         */
        protected final AtomicInteger status = new AtomicInteger(0);
        /**
         * WebView
         */
        protected final WebView webView;

        /**
         * 获得消息以后的回调函数
         */
        protected final MsgCallback<List<Msg>> onMessage;

        /**
         * 发过的消息集合
         */
        protected final List<String> msgList;

        /**
         * 执行JS脚本的内容
         */
        protected final JSONObject data;

        /**
         * As with any WebView, build the worker on the thread that later runs init, which start
         * posts to the UI thread.
         */
        public PDDWorker(Context context, JSONObject data, MsgCallback<List<Msg>> onMessage){
            this.webView = new WebView(context);
            this.onMessage = onMessage;
            this.msgList = new ArrayList<>();
            this.data = data;
        }

        @Override
        public void start() {
            ThreadUtils.runOnUiThread(()-> {
                try {
                    // compareAndSet lets only one start run init. On failure the status returns to
                    // 0, so start may be called again.
                    if (status.compareAndSet(0, 1)) {
                        init(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    status.set(0);
                }
            });
        }

        @Override
        public void shutdown() {
            try {
                if (status.compareAndSet(1, 0)) {
                    webView.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
                status.set(1);
            }
        }

        @Override
        public void init(JSONObject data) throws Exception {
            // 监听浏览器的 Console
            String mark = data.getString("mark");
            Log.i("pddmessage", " --- INIT START --- ");

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage message) {
                    Log.i("pddmessage", " --- onConsoleMessage --- "+message.message());
                    final String msg = message.message();
                    if (StringUtils.isNotEmpty(msg) &&  msg.contains(mark)){
                        try {
                            // All occurrences of the mark are stripped and the remainder is parsed
                            // as JSON.
                            JSONObject handle = JSON.parseObject(msg.replace(mark, ""));
                            if (handle != null){
                                if (handle.containsKey("data")){
                                    JSONArray result = handle.getJSONArray("data");
                                    if (CollectionUtils.isNotEmpty(result)){
                                        //process
                                        List<Msg> messageList = new ArrayList<>();
                                        // Every entry becomes a message. The type is copied only
                                        // when it is non-empty; otherwise Msg keeps its own
                                        // default, and filter treats any type other than Chat as
                                        // non-chat.
                                        for (int i = 0; i < result.size(); i++) {
                                            JSONObject content = result.getJSONObject(i);
                                            String type = content.getString("type");
                                            Msg desired = new Msg();
                                            if (StringUtils.isNotEmpty(type)) {
                                                desired.setType(type);
                                            }
                                            desired.setUserNickname(content.getString("name"));
                                            desired.setContent(content.getString("text"));
                                            messageList.add(desired);
                                        }
                                        if (CollectionUtils.isNotEmpty(messageList)){
                                            // filter updates the history and returns only the
                                            // unseen tail, which may be empty.
                                            messageList = filter(msgList, messageList);
                                            if (CollectionUtils.isNotEmpty(messageList)) {
                                                onMessage.callback(messageList);
                                            }
                                        }
                                    }
                                }else{
                                    // A payload without data is one event. A missing text throws
                                    // and the catch drops the event, and texts other than the like
                                    // and enter words are ignored.
                                    String text = handle.getString("text");
                                    if (text.contains("点赞")){
                                        Msg msg1 = new Msg();
                                        msg1.setUserNickname(handle.getString("name"));
                                        msg1.setType("Like");
                                        onMessage.callback(Collections.singletonList(msg1));
                                    }else if (text.contains("进入")){
                                        Msg msg1 = new Msg();
                                        msg1.setUserNickname(handle.getString("name"));
                                        msg1.setType("Member");
                                        onMessage.callback(Collections.singletonList(msg1));
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return super.onConsoleMessage(message);
                }
            });
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Posted with a delay argument of 2000 after every finished page load, so
                    // later navigations inject the script again.
                    ThreadUtils.runOnUiThread(()->view.evaluateJavascript(data.getString("javascript"), null), 2000);
                }
            });
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // 支持 LocalStorage
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:109.0) Gecko/20100101 Firefox/115.0");
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.loadUrl(data.getString("liveUrl"));
        }
    }

    /**
     * Only messages of type Chat are recorded in the history, keyed by name and content. The first
     * batch is accepted whole. A later batch returns only the part after its overlap with the end
     * of the history, or an empty list when no overlap is found; a batch without chats has nothing
     * to compare and is returned whole.
     */
    private static List<Worker.Msg> filter(List<String> msgList, List<Worker.Msg> messageList) {
        // Each key joins nickname and content with a fixed separator; a null name or content
        // becomes the text null inside the key.
        List<String> pendingMsg = new ArrayList<>(messageList.size());
        for (Worker.Msg msg: messageList){
            if ("Chat".equals(msg.getType())) {
                pendingMsg.add(msg.getUserNickname() + "&&&###AA$$%%" + msg.getContent());
            }
        }
        boolean empty = msgList.isEmpty();
        // With an empty history the whole batch is accepted, and its chat keys become the history.
        if (empty){
            msgList.addAll(pendingMsg);
            return messageList;
        }
        // 开始比较
        if (pendingMsg.isEmpty()){
            return messageList;
        }
        String first = pendingMsg.get(0);
        boolean consistent = false;
        // Scanning from the end tries the shortest overlap first, because k = size - i grows as i
        // moves left. Example: with history A,B,C and chats B,C,D, B matches at i = 1, coincident
        // checks C, and k = 2. D is then appended, and the batch from just after its second chat
        // is returned.
        int i = msgList.size() - 1;
        while (i >= 0){
            if (msgList.get(i).equals(first)){
                // Index 0 of the batch already matched at i, so the comparison resumes at i + 1
                // and 1.
                consistent = coincident(msgList, pendingMsg, i + 1, 1);
                if (consistent){
                    int k = msgList.size() - i;
                    // When k is not below the chat count, the whole batch already lies inside the
                    // history. Since k only grows as i decreases, no earlier match can succeed,
                    // and the method ends with an empty list.
                    if (k < pendingMsg.size()){
                        msgList.addAll(pendingMsg.subList(k, pendingMsg.size()));
                        // afterChats turns the k chats already seen into a position in the full
                        // batch. Non-chat messages before that cut are dropped, and those after it
                        // are kept.
                        return messageList.subList(afterChats(messageList, k), messageList.size());
                    }
                }
            }
            i--;
        }
        // Reached when there is no overlap or the batch has been wholly seen; nothing is returned
        // and the history is unchanged.
        return Collections.emptyList();
    }

    /**
     * Returns the index just past the k-th Chat message. Example: for Chat B, Like, Chat C, Chat D
     * with k = 2 it returns 3, leaving Chat D. k must not exceed the batch's chat count, which
     * filter ensures by requiring k to be below it.
     */
    private static int afterChats(List<Worker.Msg> messageList, int k) {
        int j = 0;
        while (k > 0) {
            if ("Chat".equals(messageList.get(j).getType())) {
                k--;
            }
            j++;
        }
        return j;
    }

    /**
     * 判断旧消息从 index 起与新消息从 i 起是否一致
     *
     * @param msgList 旧消息
     * @param pending 新消息
     * @param index 旧消息的起始位置
     * @param i 新消息的起始位置
     * @return 是否一致
     */
    private static boolean coincident(List<String> msgList, List<String> pending, int index, int i){
        // 如果越界了，就表示到头了
        if (index >= msgList.size() || i >= pending.size()){
            // Running off either list counts as agreement, so only the stretch both lists share is
            // compared. The recursion goes one level deeper per compared element.
            return true;
        }
        if (!msgList.get(index).equals(pending.get(i))){
            return false;
        }
        return coincident(msgList, pending, index + 1, i + 1);
    }

}
