/*
 * Creates or updates an entry made of a text and a list of keyword items, then posts it as JSON to
 * a backend endpoint. The launch helper used decides the mode: a ZNHFInfo extra means edit,
 * otherwise the fieldContId extra means add. onCreate stores whichever extra arrived. The confirm
 * button reads the keyword items from KeyItemAdapter and calls addOrEdit. addOrEdit shows a
 * loading dialog the user cannot cancel and sends the request on OkHttp's worker thread. On
 * success it posts two EventBus events and finishes; a server error carrying a login code resets
 * the login status and opens UserLoginActivity.
 */
package com.nornelix.eiplayer.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.KCKKeyInfo;
import com.nornelix.eiplayer.bean.ZNHFInfo;
import com.nornelix.eiplayer.common.AddEventEvent;
import com.nornelix.eiplayer.common.AddKuEvent;
import com.nornelix.eiplayer.common.CommonApi;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.dialog.CommonToastDialog;
import com.nornelix.eiplayer.ui.adapter.KeyItemAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class KCKReplyEditActivity extends AppCompatActivity {
    /**
     * Set only when launched with a ZNHFInfo extra. Null selects add mode for both the request
     * body and the endpoint path.
     */
    private ZNHFInfo znhfInfo;
    /**
     * Read from the intent only in add mode, and sent as fieldContId when adding.
     */
    private String fieldContId;
    private EditText contentET;
    private TextView confirmTV, numTV;
    private RecyclerView keyRV;
    private KeyItemAdapter keyItemAdapter;
    private ImageView addKeyIV;
    private CommonToastDialog dialog;

    private CustomLoading mCustomProgress;
    private OkHttpClient mClient;

    /**
     * Starts in edit mode. onCreate reads the extra back with getSerializableExtra, so ZNHFInfo
     * travels as a Serializable.
     */
    public static void startActivity(Context context, ZNHFInfo znhfInfo) {
        Intent intent = new Intent(context, KCKReplyEditActivity.class);
        intent.putExtra("ZNHFInfo", znhfInfo);
        context.startActivity(intent);
    }

    /**
     * Starts in add mode under the given fieldContId.
     */
    public static void startActivity(Context context, String fieldContId) {
        Intent intent = new Intent(context, KCKReplyEditActivity.class);
        intent.putExtra("fieldContId", fieldContId);
        context.startActivity(intent);
    }

    /**
     * Builds the loading fragment at most once and shows it. Because the user cannot cancel it,
     * only dismissDialog removes it.
     */
    private void showDialog(){
        if (mCustomProgress == null) {
            mCustomProgress = new CustomLoading();
            mCustomProgress.setCancelable(false);
        }
        mCustomProgress.show(getSupportFragmentManager(), null);
    }

    /**
     * Drops the reference after dismissing, so the next showDialog builds a new fragment.
     * dismissAllowingStateLoss still dismisses if the response arrives after the activity state
     * was saved.
     */
    private void dismissDialog(){
        if (mCustomProgress != null) {
            mCustomProgress.dismissAllowingStateLoss();
            mCustomProgress = null;
        }
    }

    /**
     * Builds one client per activity, so repeated confirms reuse it. The 30 second timeouts bound
     * how long a stalled request keeps the loading dialog up.
     */
    private OkHttpClient getClient(){
        // 请求链接
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new CommonInterceptor(getApplicationContext(), ""))
                    .build();
        }
        return mClient;
    }

    /**
     * Body shape is {fieldContId or eventId, eventContext, keywords}. For example, add mode with
     * fieldContId "12" sends "12", the current text and the keyword list to the add path. Edit
     * mode reads znhfInfo's event id.
     */
    private void addOrEdit(boolean add, ZNHFInfo znhfInfo, List<KCKKeyInfo> keyWords){
        showDialog();
        JSONObject jsonObject = new JSONObject();
        if (add){
            jsonObject.put("fieldContId", fieldContId);
        } else {
            jsonObject.put("eventId", znhfInfo.getEventId());
        }
        jsonObject.put("eventContext", contentET.getText().toString());
        jsonObject.put("keywords", keyWords);
        String path;
        if (add){
            path = "/field/event/znhf/add";
        } else {
            path = "/field/event/znhf/edit";
        }
        // The literal URL goes through backendUrl, and its result is what the request uses.
        String url = RetrofitManagerUtil.backendUrl("https://api.service.example" + path);
        Request request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString())).build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so dialog and toast work is posted to the
                // main thread.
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed for every response before the status or body is
                        // checked.
                        dismissDialog();
                    }
                });
                // If the screen is already finishing, parsing is skipped and the response is
                // closed.
                if (isFinishing()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // string() reads the whole body on this worker thread, and it can be read only
                    // once.
                    final JSONObject json = JSON.parseObject(response.body().string());
                    // Only a status equal to "success" counts as done. Any other value, including
                    // a missing status, goes to the else branch.
                    if (TextUtils.equals("success", json.getString("status"))) {
                        // Both events reach whatever EventBus subscribers are registered for them.
                        // They are posted only on success.
                        EventBus.getDefault().post(new AddEventEvent());
                        EventBus.getDefault().post(new AddKuEvent());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KCKReplyEditActivity.this, add ? "添加成功" : "修改成功");
                            }
                        });
                        // Finishes from the worker thread right after queuing the success toast.
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KCKReplyEditActivity.this, json.getString("msg"));
                                String code = json.getString("code");
                                // Either login code sets the login status to -1 and opens the
                                // login screen with NEW_TASK. This screen stays open.
                                if (TextUtils.equals("re_login", code) || TextUtils.equals("no_login", code)) {
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(KCKReplyEditActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // For a non-2xx response the body is only closed, and no message is shown.
                    response.close();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kc_zhibo_smart_reply_edit);
        // Requests dark status bar icons, then lets CommonApi make the status bar translucent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        CommonApi.translucentStatusBar(this, true);
        keyRV = findViewById(R.id.keyword_rv);
        addKeyIV = findViewById(R.id.add_keyword_iv);
        confirmTV = findViewById(R.id.confirm_tv);
        contentET = findViewById(R.id.reply_content_et);
        numTV = findViewById(R.id.num_tv);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        contentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 50, so 12 characters gives "12/50". The count is
                // only displayed here, not limited.
                numTV.setText(editable.length() + "/50");
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is created later in onCreate, but it exists before any click can
                // reach this handler. An empty list stops here and no request is sent.
                List<KCKKeyInfo> keyWords = keyItemAdapter.getKeyWords();
                if (keyWords.isEmpty()){
                    ToastUtils.show(getApplicationContext(), "关键词不能为空");
                    return;
                }
                // A null znhfInfo means add mode.
                addOrEdit(znhfInfo == null, znhfInfo, keyWords);
            }
        });

        List<KCKKeyInfo> keyList;
        // The ZNHFInfo extra decides the mode. In add mode, one item with an empty keyword is
        // seeded so the list starts with an editable row.
        ZNHFInfo info = (ZNHFInfo)getIntent().getSerializableExtra("ZNHFInfo");
        this.znhfInfo = info;
        if (info == null) {
            this.fieldContId = getIntent().getStringExtra("fieldContId");
            KCKKeyInfo keyInfo = new KCKKeyInfo();
            keyInfo.setKeyword("");
            keyList = new ArrayList<>();
            keyList.add(keyInfo);
        } else {
            // In edit mode, the entry's own keyword list goes straight to the adapter, and its
            // text fills the editor.
            keyList = info.getKeyInfoList();
            contentET.setText(znhfInfo.getEventContext());
        }

        keyItemAdapter = new KeyItemAdapter(this, keyList, new KeyItemAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // One confirmation dialog is reused for every deletion. Each click passes a new
                // listener, so the position removed is the one just tapped.
                if (dialog == null) {
                    dialog = new CommonToastDialog(KCKReplyEditActivity.this);
                }
                dialog.setCommonToast(KCKReplyEditActivity.this, "删除提醒", "确定要删除该关键词？", "同意", new CommonToastDialog.IPKInviteListener() {
                    @Override
                    public void inviteAgree() {
                        dialog.dismiss();
                        // The item is removed only after the user agrees, and the dialog is
                        // dismissed first.
                        keyItemAdapter.removeItem(position);
                    }
                });
                dialog.show();
            }
        });

        keyRV.setAdapter(keyItemAdapter);
        addKeyIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds another keyword item through the adapter.
                keyItemAdapter.addKeyWord();
            }
        });
    }
}
