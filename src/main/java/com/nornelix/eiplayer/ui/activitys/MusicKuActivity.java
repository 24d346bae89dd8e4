package com.nornelix.eiplayer.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.FileInfo;
import com.nornelix.eiplayer.bean.MusicListResp;
import com.nornelix.eiplayer.bean.MusicResp;
import com.nornelix.eiplayer.common.BGFileAddEvent;
import com.nornelix.eiplayer.common.CommonApi;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.common.MediaLiveUtils;
import com.nornelix.eiplayer.common.MediaUtils;
import com.nornelix.eiplayer.databinding.ActivityKuMusicBinding;
import com.nornelix.eiplayer.ui.adapter.MusicItemAdapter;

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

/**
 * 音乐库（推荐音乐）。
 * Lists the server's music library with check marks. Confirm adds every checked track to the
 * user's background music through the same add call as MyMusicActivity, then posts BGFileAddEvent
 * so MyMusicActivity reloads its list, and closes. Reset clears the checks.
 */
public class MusicKuActivity extends AppCompatActivity implements MusicItemAdapter.ItemClickListener {
    /**
     * 音乐库列表地址：返回与背景音乐列表相同的 MusicListResp。
     */
    private static final String MUSIC_KU_LIST_URL = "https://api.app.example/background/music/ku/list";
    private static final String MUSIC_ADD_URL = "https://api.app.example/background/music/add";

    private ActivityKuMusicBinding binding;
    private OkHttpClient mClient;
    private CustomLoading mCustomProgress;
    private MusicItemAdapter musicItemAdapter;
    /** 待添加的已选音乐，按顺序逐个提交 */
    private final List<FileInfo> addList = new ArrayList<>();
    private int mCurrentAddIndex;
    private int mAddedCount;
    private boolean adding;

    /**
     * The loader cannot be cancelled by the user, so it stays up until the request finishes.
     */
    private void showDialog() {
        if (mCustomProgress == null) {
            mCustomProgress = new CustomLoading();
            mCustomProgress.setCancelable(false);
            mCustomProgress.show(getSupportFragmentManager(), null);
        }
    }

    private void dismissDialog() {
        if (mCustomProgress != null) {
            mCustomProgress.dismissAllowingStateLoss();
            mCustomProgress = null;
        }
    }

    private OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)// 设置连接超时时间
                    .readTimeout(30, TimeUnit.SECONDS)// 设置读取超时时间
                    .writeTimeout(30, TimeUnit.SECONDS) // 设置写入超时时间
                    .addInterceptor(new CommonInterceptor(getApplicationContext(), ""))
                    .build();
        }
        return mClient;
    }

    /**
     * "re_login" and "no_login" mean the session is no longer valid: the login status is set to -1
     * and the login screen opens. Runs on the main thread.
     */
    private void checkLogin(String code) {
        if (TextUtils.equals("re_login", code) || TextUtils.equals("no_login", code)) {
            CommonUtils.Companion.setUserLoginStatus(-1);
            Intent intent = new Intent(MusicKuActivity.this, UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Loads the music library. The request posts an empty JSON object, and a non-null body
     * replaces the adapter's list.
     */
    private void getData() {
        showDialog();
        Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl(MUSIC_KU_LIST_URL))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        getClient().newCall(request).enqueue(new Callback() {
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                if (isFinishing()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    MusicListResp musicListResp = JSON.parseObject(body, MusicListResp.class);
                    if ("success".equals(musicListResp.getStatus())) {
                        if (musicListResp.getBody() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    musicItemAdapter.setFileInfoList(musicListResp.getBody());
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getApplicationContext(), musicListResp.getMsg());
                                checkLogin(musicListResp.getCode());
                            }
                        });
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Adds the checked tracks one at a time, in list order.
     */
    private void addSelected() {
        if (adding) {
            return;
        }
        addList.clear();
        List<FileInfo> list = musicItemAdapter.getFileInfoList();
        if (list != null) {
            for (FileInfo fileInfo : list) {
                if (fileInfo.isSelected()) {
                    addList.add(fileInfo);
                }
            }
        }
        if (addList.isEmpty()) {
            ToastUtils.show(getApplicationContext(), "请选择背景音乐噢~");
            return;
        }
        adding = true;
        mCurrentAddIndex = 0;
        mAddedCount = 0;
        showDialog();
        addMusic(addList.get(0));
    }

    /**
     * Registers one track with the user's background music, with the same body as
     * MyMusicActivity's add call. The track already has a server URL, so nothing is uploaded.
     */
    private void addMusic(final FileInfo fileInfo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fileName", fileInfo.getFileName());
        jsonObject.put("fileUrl", fileInfo.getFileUrl());
        jsonObject.put("fileSize", fileInfo.getFileSize());
        Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl(MUSIC_ADD_URL))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString()))
                .build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addFailed(e.toString(), null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    final String message = "HTTP " + response.code();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addFailed(message, null);
                        }
                    });
                    return;
                }
                String body = response.body().string();
                MusicResp musicResp = JSON.parseObject(body, MusicResp.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("success".equals(musicResp.getStatus())) {
                            mAddedCount++;
                            mCurrentAddIndex++;
                            if (mCurrentAddIndex < addList.size()) {
                                addMusic(addList.get(mCurrentAddIndex));
                            } else {
                                addFinished();
                            }
                        } else {
                            addFailed(musicResp.getMsg(), musicResp.getCode());
                        }
                    }
                });
            }
        });
    }

    /**
     * Every checked track was added: MyMusicActivity reloads on BGFileAddEvent, and this screen
     * closes.
     */
    private void addFinished() {
        adding = false;
        dismissDialog();
        EventBus.getDefault().post(new BGFileAddEvent());
        finish();
    }

    /**
     * Stops the chain at the failed track. Tracks added before it are already on the server, so
     * MyMusicActivity is still told to reload; the screen stays open for a retry.
     */
    private void addFailed(String msg, String code) {
        adding = false;
        dismissDialog();
        if (mAddedCount > 0) {
            EventBus.getDefault().post(new BGFileAddEvent());
        }
        ToastUtils.show(getApplicationContext(), msg);
        checkLogin(code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKuMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        CommonApi.translucentStatusBar(MusicKuActivity.this, true);
        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        // musicKu mode: rows show a check mark instead of the delete button
        binding.rv.setAdapter(musicItemAdapter = new MusicItemAdapter(MusicKuActivity.this, true, this));
        binding.resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空所有勾选
                List<FileInfo> list = musicItemAdapter.getFileInfoList();
                if (list != null) {
                    for (FileInfo fileInfo : list) {
                        fileInfo.setSelected(false);
                    }
                    musicItemAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSelected();
            }
        });
        getData();
    }

    /**
     * Stops the preview and live playback when the screen goes away, as MyMusicActivity does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaUtils.onPause();
        MediaLiveUtils.playerFinish();
    }

    /**
     * Tapping the play button toggles a preview of that track, the same way as in MyMusicActivity.
     */
    @Override
    public void itemClick(final FileInfo fileInfo) {
        final boolean playFlag = fileInfo.isPlayFlag();
        MediaLiveUtils.onPause();
        musicItemAdapter.reset();
        if (playFlag) {
            MediaUtils.onPause();
        } else {
            try {
                MediaUtils.initMedia(this, fileInfo.getFileUrl(), true, new MediaUtils.IMediaCompleteListener() {
                    @Override
                    public void onComplete() {
                        fileInfo.setPlayFlag(false);
                        musicItemAdapter.notifyItemChanged(musicItemAdapter.getFileInfoList().indexOf(fileInfo));
                    }

                    @Override
                    public void onStart() {
                        fileInfo.setPlayFlag(true);
                        MediaUtils.onStart();
                        musicItemAdapter.notifyItemChanged(musicItemAdapter.getFileInfoList().indexOf(fileInfo));
                    }
                });
            } catch (Exception e) {

            }
        }
    }
}
