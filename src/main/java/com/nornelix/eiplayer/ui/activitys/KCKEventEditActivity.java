/*
 * Screen that creates or edits one live-room event reply, launched by one of the two startActivity
 * overloads. A ZBJJInfo extra selects edit mode and fills the form from it; a fieldContId extra
 * selects add mode. Four tabs (positions 0–3) map to the types Member, Social, Gift and Guide.
 * setCurrentType records the chosen tab and shows or hides the numeric setting row. Confirm
 * validates the form, then addOrEdit posts JSON through OkHttp; on success it posts two EventBus
 * events and finishes.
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
import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.ZBJJInfo;
import com.nornelix.eiplayer.common.AddEventEvent;
import com.nornelix.eiplayer.common.AddKuEvent;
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

import org.greenrobot.eventbus.EventBus;

public class KCKEventEditActivity extends AppCompatActivity {

    private TextView mEnterTV;
    private TextView mGuanZhuTV;
    private TextView mDaShangTV;
    private TextView mYDTV;
    private EditText contentET;
    private TextView numTV;
    private ImageView addNameIV;
    private EditText levelET;
    private TextView confirmTV;
    private Group groupView;
    private TextView configTitleTV;
    private TextView jiTV;

    /**
     * Selected tab, 0 to 3, read by the confirm checks and by addOrEdit to pick the event type.
     */
    private int mCurrentPosition;
    /**
     * Built lazily by getClient and reused for every request.
     */
    private OkHttpClient mClient;

    /**
     * Loading dialog; dismissDialog nulls it, so the next showDialog builds a new one.
     */
    private CustomLoading mCustomProgress;

    /**
     * Non-null means edit mode; setCurrentType also skips writing default values when it is set.
     */
    private ZBJJInfo zbjjInfo;

    /**
     * Opens the screen in edit mode for an existing event.
     */
    public static void startActivity(Context context, ZBJJInfo zbjjInfo) {
        Intent intent = new Intent(context, KCKEventEditActivity.class);
        intent.putExtra("ZBJJInfo", zbjjInfo);
        context.startActivity(intent);
    }


    /**
     * Read from the intent only in add mode and sent as the target in add requests.
     */
    private String fieldContId;

    /**
     * Opens the screen in add mode for the given fieldContId.
     */
    public static void startActivity(Context context, String fieldContId) {
        Intent intent = new Intent(context, KCKEventEditActivity.class);
        intent.putExtra("fieldContId", fieldContId);
        context.startActivity(intent);
    }

    /**
     * Set from whether the intent carried a ZBJJInfo; when true, onCreate leaves the tab clicks
     * unwired.
     */
    private boolean editMode;


    /**
     * Not cancelable, so the user cannot close the loader while a request is running.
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
            mCustomProgress.dismissAllowingStateLoss();
            mCustomProgress = null;
        }
    }

    /**
     * The client uses 30 s connect, read and write timeouts plus CommonInterceptor on every call.
     */
    private OkHttpClient getClient() {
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

    private void setCurrentType(int position) {
        mCurrentPosition = position;
        if (position == 0) {
            mEnterTV.setSelected(true);
            mEnterTV.setTextColor(0xffffffff);
            mGuanZhuTV.setSelected(false);
            mGuanZhuTV.setTextColor(0xff000000);
            mDaShangTV.setSelected(false);
            mDaShangTV.setTextColor(0xff000000);
            mYDTV.setSelected(false);
            mYDTV.setTextColor(0xff000000);
            groupView.setVisibility(View.VISIBLE);
            configTitleTV.setText("用户等级大于");
            jiTV.setText("级");
            if (zbjjInfo == null) {
                levelET.setText("1");
            }
            addNameIV.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mGuanZhuTV.setSelected(true);
            mGuanZhuTV.setTextColor(0xffffffff);
            mEnterTV.setSelected(false);
            mEnterTV.setTextColor(0xff000000);
            mDaShangTV.setSelected(false);
            mDaShangTV.setTextColor(0xff000000);
            mYDTV.setSelected(false);
            mYDTV.setTextColor(0xff000000);
            groupView.setVisibility(View.GONE);
            addNameIV.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            mDaShangTV.setSelected(true);
            mDaShangTV.setTextColor(0xffffffff);
            mGuanZhuTV.setSelected(false);
            mGuanZhuTV.setTextColor(0xff000000);
            mEnterTV.setSelected(false);
            mEnterTV.setTextColor(0xff000000);
            mYDTV.setSelected(false);
            mYDTV.setTextColor(0xff000000);
            groupView.setVisibility(View.GONE);
            addNameIV.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            mYDTV.setSelected(true);
            mYDTV.setTextColor(0xffffffff);
            mGuanZhuTV.setSelected(false);
            mGuanZhuTV.setTextColor(0xff000000);
            mEnterTV.setSelected(false);
            mEnterTV.setTextColor(0xff000000);
            mDaShangTV.setSelected(false);
            mDaShangTV.setTextColor(0xff000000);
            groupView.setVisibility(View.VISIBLE);
            configTitleTV.setText("播放间隔时间");
            jiTV.setText("秒");
            if (zbjjInfo == null) {
                levelET.setText("60");
            }
            addNameIV.setVisibility(View.GONE);
        }
    }

    /**
     * Ties one fixed tab position to a click listener.
     */
    private class TopClick implements View.OnClickListener {
        private final int position;

        public TopClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setCurrentType(position);
        }
    }

    /**
     * Add requests send fieldContId and edit requests send the event's eventId. zbsjDesc type
     * follows mCurrentPosition + 1, and only Member and Guide carry condition. For example,
     * position 3 gives 4, so Guide is sent with condition cfgNum such as "60".
     */
    private void addOrEdit(final boolean add, final ZBJJInfo zbjjInfo, String cfgNum, String content) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        if (add) {
            jsonObject.put("fieldContId", fieldContId);
        } else {
            jsonObject.put("eventId", zbjjInfo.getEventId());
        }
        jsonObject.put("eventContext", content);
        JSONObject zbsjDesc = new JSONObject();
        if (mCurrentPosition + 1 == 1) {
            zbsjDesc.put("condition", cfgNum);
            zbsjDesc.put("title", "用户进入欢迎");
            zbsjDesc.put("type", "Member");
        } else if (mCurrentPosition + 1 == 2) {
            zbsjDesc.put("title", "用户关注主播");
            zbsjDesc.put("type", "Social");
        } else if (mCurrentPosition + 1 == 3) {
            zbsjDesc.put("title", "用户打赏主播");
            zbsjDesc.put("type", "Gift");
        } else if (mCurrentPosition + 1 == 4) {
            zbsjDesc.put("title", "主播引导话术");
            zbsjDesc.put("type", "Guide");
            zbsjDesc.put("condition", cfgNum);
        }
        jsonObject.put("zbsjDesc", zbsjDesc);
        // The endpoint path depends only on add; the body shape is otherwise the same.
        String path = add ? "/field/event/zbsj/add" : "/field/event/zbsj/edit";
        final Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl("https://api.example" + path))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString()))
                .build();
        // OkHttp runs these callbacks off the main thread, so all view and toast work goes through
        // runOnUiThread.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                        dismissDialog();
                    }
                });
                // If the screen is already closing, the response is closed and no result is
                // handled.
                if (isFinishing()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // Reading the body as a string also consumes it, so no separate close is
                    // needed on this path.
                    final JSONObject jsonObject = JSON.parseObject(response.body().string());
                    // Only the status "success" counts as done; then both refresh events are
                    // posted, a toast is shown and the screen finishes.
                    if (TextUtils.equals("success", jsonObject.getString("status"))) {
                        EventBus.getDefault().post(new AddEventEvent());
                        EventBus.getDefault().post(new AddKuEvent());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KCKEventEditActivity.this,add ? "添加成功" : "修改成功");
                            }
                        });
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KCKEventEditActivity.this, jsonObject.getString("msg"));
                                String code = jsonObject.getString("code");
                                // The codes re_login and no_login set the login status to -1 and
                                // open UserLoginActivity in a new task, after the server message
                                // is shown.
                                if (TextUtils.equals("re_login", code) || TextUtils.equals("no_login", code)) {
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(KCKEventEditActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // Non-2xx responses are closed with no message; the loader was already
                    // dismissed above.
                    response.close();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kc_zhibo_event_edit);
        // Dark status bar icons suit the translucent bar set on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        CommonApi.translucentStatusBar(this, true);
        mEnterTV = findViewById(R.id.enter_tv);
        mGuanZhuTV = findViewById(R.id.guan_zhu_tv);
        mDaShangTV = findViewById(R.id.da_shang_tv);
        mYDTV = findViewById(R.id.yin_dao_tv);

        contentET = findViewById(R.id.reply_content_et);
        numTV = findViewById(R.id.num_tv);
        addNameIV = findViewById(R.id.add_name_iv);
        levelET = findViewById(R.id.level_et);
        confirmTV = findViewById(R.id.confirm_tv);
        groupView = findViewById(R.id.group);
        configTitleTV = findViewById(R.id.config_title_tv);
        jiTV = findViewById(R.id.ji_tv);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        contentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length out of 50, e.g. "12/50"; this watcher does
                // not cut the text.
                numTV.setText(s.length() + "/50");
            }
        });

        addNameIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends the @NAME placeholder to the reply text and moves the cursor to its end.
                contentET.setText(contentET.getText().toString() + "@NAME");
                contentET.setSelection(contentET.getText().length());
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cfgNum = levelET.getText().toString();
                String content = contentET.getText().toString();
                // The numeric setting is checked only for Member and Guide. Empty text or a
                // leading "0" is rejected, so "0" and "05" fail while "10" passes.
                if (mCurrentPosition == 0 || mCurrentPosition == 3) {
                    if (TextUtils.isEmpty(cfgNum)) {
                        ToastUtils.show(KCKEventEditActivity.this, "相关配置不能为空");
                        return;
                    }
                    if (cfgNum.startsWith("0")) {
                        ToastUtils.show(KCKEventEditActivity.this, "相关配置数据不正确");
                        return;
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(KCKEventEditActivity.this, "回复内容不能为空");
                    return;
                }
                // zbjjInfo being null selects add; otherwise the existing event is edited.
                addOrEdit(zbjjInfo == null, zbjjInfo, cfgNum, content);
            }
        });


        Intent intent = getIntent();

        // The extra is read with getSerializableExtra, so the ZBJJInfo extra is read as a
        // Serializable.
        this.zbjjInfo = (ZBJJInfo) intent.getSerializableExtra("ZBJJInfo");


        if (zbjjInfo != null) {
            editMode = true;
            // A null eventInfo or an unmatched type calls no setCurrentType, so no tab is
            // highlighted and mCurrentPosition stays 0, which saves as Member.
            if (zbjjInfo.getEventInfo() != null) {
                if (TextUtils.equals(zbjjInfo.getEventInfo().getType(), "Guide")) {
                    setCurrentType(3);
                    levelET.setText(zbjjInfo.getEventInfo().getCondition());
                } else if (TextUtils.equals(zbjjInfo.getEventInfo().getType(), "Gift")) {
                    setCurrentType(2);
                } else if (TextUtils.equals(zbjjInfo.getEventInfo().getType(), "Social")) {
                    setCurrentType(1);
                } else if (TextUtils.equals(zbjjInfo.getEventInfo().getType(), "Member")) {
                    setCurrentType(0);
                    levelET.setText(zbjjInfo.getEventInfo().getCondition());
                }
            }
            contentET.setText(zbjjInfo.getEventContext());
        } else {
            editMode = false;
            fieldContId = intent.getStringExtra("fieldContId");
            setCurrentType(0);
        }

        // In edit mode the tabs get no listeners, so the event type cannot be changed.
        if (editMode) {
            return;
        }

        mEnterTV.setOnClickListener(new TopClick(0));
        mGuanZhuTV.setOnClickListener(new TopClick(1));
        mDaShangTV.setOnClickListener(new TopClick(2));
        mYDTV.setOnClickListener(new TopClick(3));
    }
}
