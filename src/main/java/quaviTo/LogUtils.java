/*
 * Posts JSON records to a backend endpoint in the background through one shared OkHttp client.
 * init must run first to build that client, and until it does info drops every message. Each info
 * call queues a task on a single worker thread. That task wraps the message with its taskSeq,
 * sends it asynchronously, prints a successful response body and ignores failures.
 */
package quaviTo;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogUtils {

    /**
     * Volatile so that the double-checked test in init sees a fully built client from other
     * threads.
     */
    private static volatile OkHttpClient mClient;

    /**
     * One thread and an unbounded queue, so tasks run in submission order and the abort policy
     * only rejects work once the executor is shut down.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new ThreadPoolExecutor.AbortPolicy());

    public static void init(Context context){
        if (mClient == null){
            synchronized (LogUtils.class) {
                // Only the first call builds the client, so the context and interceptor from that
                // call are kept for all later sends.
                if (mClient == null) {
                    mClient = new OkHttpClient.Builder()
                            .addInterceptor(new CommonInterceptor(context, ""))
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    public static void info(JSONObject message){
        if (message != null && mClient != null) {
            executor.execute(()->{
                try {
                    JSONObject body = new JSONObject();
                    // taskSeq is copied to the top level beside the full message; fastjson returns
                    // null when the key is missing.
                    body.put("taskSeq", message.getString("taskSeq"));
                    body.put("body", message);
                    Request request = new Request.Builder()
                            .url(RetrofitManagerUtil.backendUrl("http://api.recorder.example/live/room/record"))
                            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString()))
                            .build();
                    // enqueue returns at once, so the worker thread only builds requests and the
                    // network call runs on OkHttp's dispatcher.
                    mClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                if (response.isSuccessful()){
                                    System.out.println(response.body().string());
                                }
                            } finally {
                                // Closing in finally releases the connection even if reading the
                                // body throws.
                                response.close();
                            }
                        }
                    });
                }catch (Throwable ignored){
                }
            });
        }
    }
}
