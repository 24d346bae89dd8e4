/*
 * Shows a single script's title and content, fetched from the backend by its id, with a button
 * that copies the content to the clipboard. startActivity packs hsId and title into the intent.
 * onCreate reads them back, shows the title at once and posts hsId to the detail endpoint. The
 * reply is parsed on OkHttp's worker thread, and the script title and text are then set on the UI
 * thread. re_login or no_login codes send the user to the login screen.
 */
package com.nornelix.eiplayer.ui.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.ScriptDetailResp;
import com.nornelix.eiplayer.common.CommonApi;
import com.nornelix.eiplayer.common.CommonUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ScriptDetailActivity extends AppCompatActivity {

    private CustomLoading mCustomProgress;
    private TextView contentTV;
    private TextView scriptTitleTV;
    private ClipboardManager clipboardManager;

    /**
     * Entry point for opening a script. The extra keys "hsId" and "title" must match the ones
     * onCreate reads.
     */
    public static void startActivity(Context context, int hsId, String title) {
        Intent i = new Intent(context, ScriptDetailActivity.class);
        i.putExtra("hsId", hsId);
        i.putExtra("title", title);
        context.startActivity(i);
    }

    /**
     * The loading dialog is created on first show. dismissDialog nulls it, so each later show
     * builds a new fragment.
     */
    private void showDialog() {
        if (mCustomProgress == null) {
            mCustomProgress = new CustomLoading();
            mCustomProgress.setCancelable(false);
        }
        mCustomProgress.show(getSupportFragmentManager(), null);
    }

    private void dismissDialog() {
        if (mCustomProgress != null) {
            // The response callback can land after the state is saved. dismissAllowingStateLoss
            // lets it dismiss without throwing.
            mCustomProgress.dismissAllowingStateLoss();
            mCustomProgress = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_detail);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        CommonApi.translucentStatusBar(ScriptDetailActivity.this, true);
        contentTV = findViewById(R.id.content_tv);
        TextView titleTV = findViewById(R.id.title_tv);
        scriptTitleTV = findViewById(R.id.script_title_tv);
        final Intent intent = getIntent();
        // The title given by the caller is shown right away, before the request completes.
        titleTV.setText(intent.getStringExtra("title"));
        // Lets contentTV scroll its own text when the script is longer than the view.
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.copy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service is fetched on the first copy and cached in the field for
                // later taps.
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // Copies whatever contentTV holds at tap time. Before the request finishes, that
                // is the layout's initial text.
                final ClipData mClipData = ClipData.newPlainText("label", contentTV.getText());
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtils.show(getApplicationContext(),"复制成功");
            }
        });
        showDialog();
        final JSONObject jsonObject = new JSONObject();
        // A missing hsId extra defaults to 0, and that value is sent as is.
        jsonObject.put("hsId", intent.getIntExtra("hsId", 0));
        final Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl("https://api.app.example/hs/class/view"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString()))
                .build();
        // A new client is built for each creation of this screen, with 30-second timeouts and
        // CommonInterceptor.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)// 设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)// 设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS) // 设置写入超时时间
                .addInterceptor(new CommonInterceptor(getApplicationContext(), ""))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.show(getApplicationContext(), e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Posted first, so the spinner is cleared on every response path, including the
                // early return below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                // A finishing activity only closes the response and skips all view updates.
                if (isFinishing()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    final ScriptDetailResp scriptDetailResp = JSON.parseObject(body, ScriptDetailResp.class);
                    if (TextUtils.equals("success", scriptDetailResp.getStatus())) {
                        // A "success" status with a null body leaves the views unchanged.
                        if (scriptDetailResp.getBody() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    scriptTitleTV.setText(scriptDetailResp.getBody().getHsTitle());
                                    contentTV.setText(scriptDetailResp.getBody().getHsContext());
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getApplicationContext(), scriptDetailResp.getMsg());
                                if (TextUtils.equals("re_login", scriptDetailResp.getCode()) || TextUtils.equals("no_login", scriptDetailResp.getCode())) {
                                    // -1 marks the user as logged out before the login screen is
                                    // launched as a new task.
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent loginIntent = new Intent(ScriptDetailActivity.this, UserLoginActivity.class);
                                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(loginIntent);
                                }
                            }
                        });
                    }
                } else {
                    // A non-2xx reply closes the body without any message. The dialog has already
                    // been dismissed.
                    response.close();
                }

            }
        });
    }
}
