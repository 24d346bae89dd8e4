/*
 * Opens a live-room page in an offscreen WebView, injects a configured script once the page loads,
 * and turns marked console output from that script into chat, like and member-entry messages.
 * startWorker only constructs the worker; start then configures and loads the WebView on the UI
 * thread, and shutdown destroys it. An AtomicInteger guards this pair, going from 0 to 1 on start
 * and back on shutdown. Chat batches are deduplicated through a set of keys built from a sequence
 * number, nickname and text, and only new messages reach the callback.
 */
package quaviTo;

import android.content.Context;
import android.util.Log;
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
import com.nornelix.eiplayer.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class MeituanUtils {

    public static MtWorker startWorker(Context context, JSONObject config, Worker.MsgCallback<List<Worker.Msg>> callback){
        return new MtWorker(context, config, callback);
    }

    /**
     * The config must hold mark, javascript and liveUrl strings, because init reads all three.
     */
    public static class MtWorker implements Worker{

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
        protected final Set<String> msgList;

        /**
         * 执行JS脚本的内容
         */
        protected final JSONObject data;

        /**
         * The WebView is created on the calling thread, while init runs on the UI thread. Android
         * expects a WebView to be used from a single thread, so build the worker on the UI thread.
         */
        public MtWorker(Context context, JSONObject data, MsgCallback<List<Msg>> onMessage){
            this.webView = new WebView(context);
            this.onMessage = onMessage;
            this.msgList = new HashSet<>();
            this.data = data;
        }

        @Override
        public void start() {
            ThreadUtils.runOnUiThread(()-> {
                try {
                    // compareAndSet lets only one pending start run init. A failure resets the
                    // status so that start can be tried again.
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
                // Runs on the calling thread rather than being posted to the UI thread, and
                // destroys the WebView only when the status is 1.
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
            Log.i("mtmessage", " --- INIT START --- ");

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage message) {
                    final String msg = message.message();
                    // Console lines without the mark are not parsed, but they still go to the
                    // default handler below.
                    if (StringUtils.isNotEmpty(msg) &&  msg.contains(mark)){
                        try {
                            // Every occurrence of the mark is removed before the rest is parsed as
                            // JSON.
                            JSONObject handle = JSON.parseObject(msg.replace(mark, ""));
                            if (handle != null){
                                if (handle.containsKey("data")){
                                    JSONArray result = handle.getJSONArray("data");
                                    if (CollectionUtils.isNotEmpty(result)){
                                        int ls = handle.getIntValue("ls");
                                        int fs = handle.getIntValue("fs");
                                        //process
                                        List<Msg> messageList = new ArrayList<>();
                                        int index = 0;
                                        // The loop handles min(ls - fs, result size) entries,
                                        // numbering them from fs, and a missing ls or fs reads as
                                        // 0. With fs 10, ls 13 and five entries, the first three
                                        // get sequence numbers 10, 11 and 12 and the last two are
                                        // skipped.
                                        while (fs < ls && index < result.size()){
                                            JSONObject content = result.getJSONObject(index);
                                            // Set.add returns false for a key already seen, so a
                                            // repeated entry with the same sequence number, name
                                            // and text is dropped. Keys are never removed while
                                            // the worker lives.
                                            if (msgList.add(fs + "!@#$%" + content.getString("name") + "!@#$%" + content.getString("text"))){
                                                Msg desired = new Msg();
                                                desired.setUserNickname(content.getString("name"));
                                                desired.setContent(content.getString("text"));
                                                messageList.add(desired);
                                            }
                                            fs++;
                                            index++;
                                        }
                                        if (CollectionUtils.isNotEmpty(messageList)){
                                            onMessage.callback(messageList);
                                        }
                                    }
                                }else{
                                    // A payload without data is a single event. A missing text
                                    // throws here, and the catch below drops the event.
                                    String text = handle.getString("text");
                                    // A text containing the word for like becomes a Like message
                                    // and one containing the word for enter becomes a Member
                                    // message; any other text is ignored.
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
                    // Posted with a delay argument of 2000 after every finished page load, so a
                    // later navigation injects the script again.
                    ThreadUtils.runOnUiThread(()->view.evaluateJavascript(data.getString("javascript"), null), 2000);
                }
            });
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Mixed content is always allowed and DOM storage is on, so the page can load http
            // resources and keep local state.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // 支持 LocalStorage
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowContentAccess(true);
            // A fixed desktop browser user-agent string is sent instead of the device's own.
            webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Loading starts only after both clients are set, so the first page load already
            // reaches them.
            webView.loadUrl(data.getString("liveUrl"));
        }
    }
}
