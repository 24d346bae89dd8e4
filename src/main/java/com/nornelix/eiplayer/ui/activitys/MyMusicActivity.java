/*
 * Shows the user's background-music list from the backend and lets them play, delete and add
 * tracks. Files picked elsewhere are uploaded to OSS and then registered with the backend. Every
 * request goes through one lazily built OkHttp client. Its callbacks run on an OkHttp worker
 * thread and use runOnUiThread for any change to views, dialogs or the adapter. A batch of picked
 * files arrives as an EventBus event and is uploaded one file at a time, driven by
 * mCurrentFileIndex. A BGFileAddEvent simply re-fetches the whole list.
 */
package com.nornelix.eiplayer.ui.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.CommonEvent;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.AliOSSBean;
import com.nornelix.eiplayer.bean.FileInfo;
import com.nornelix.eiplayer.bean.FileResp;
import com.nornelix.eiplayer.bean.MusicListResp;
import com.nornelix.eiplayer.bean.MusicResp;
import com.nornelix.eiplayer.common.ALBBOSSUtils;
import com.nornelix.eiplayer.common.BGFileAddEvent;
import com.nornelix.eiplayer.common.CommonApi;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.common.MediaLiveUtils;
import com.nornelix.eiplayer.common.MediaUtils;
import com.nornelix.eiplayer.dialog.CommonToastDialog;
import com.nornelix.eiplayer.ui.adapter.MusicItemAdapter;

import java.io.IOException;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's play-click callback through itemClick, so tapping a row toggles
 * playback for that track.
 */
public class MyMusicActivity extends AppCompatActivity implements MusicItemAdapter.ItemClickListener {
    private OkHttpClient mClient;
    private CustomLoading mCustomProgress;
    private MusicItemAdapter musicItemAdapter;
    private CommonToastDialog dialog;
    /**
     * Upload batch state. onFileRespEvent replaces the list and resets the size and index, and
     * uploadFile2Oss and getAliOssBean read the file at mCurrentFileIndex. Progress through the
     * batch depends on these values alone.
     */
    private List<FileResp> fileRespList;
    private int fileRespListSize,mCurrentFileIndex;

    /**
     * Builds the non-cancelable loading dialog on first use. dismissDialog sets the field back to
     * null, so the next call here creates a fresh instance instead of re-showing a dismissed
     * fragment.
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
            // Network callbacks can arrive after the activity has saved its state.
            // dismissAllowingStateLoss lets the dismissal go ahead in that case instead of
            // throwing.
            mCustomProgress.dismissAllowingStateLoss();
            mCustomProgress = null;
        }
    }

    /**
     * Creates the client once per activity, with 30-second connect, read and write timeouts and
     * CommonInterceptor. The list, delete, add and credential requests below all share this
     * instance.
     */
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
     * Posts an empty JSON object to the list endpoint. On a "success" status with a non-null body,
     * it replaces the adapter's whole list. Any other status shows the server msg. The codes
     * re_login and no_login also set the login status to -1 and open UserLoginActivity.
     */
    private void getData() {
        showDialog();
        Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl("https://api.app.example/background/music/list"))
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
                // Posted before the isFinishing check, so the spinner is cleared on every response
                // path, including early returns and non-2xx replies.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                // A finishing activity only closes the response, which frees the connection, and
                // skips every UI update.
                if (isFinishing()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // string() reads the body on the worker thread. Only the parsed object is
                    // handed to the UI-thread Runnables.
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
                                if (TextUtils.equals("re_login", musicListResp.getCode()) || TextUtils.equals("no_login", musicListResp.getCode())) {
                                    // -1 marks the user as logged out before the login screen is
                                    // launched.
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(MyMusicActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // A non-2xx reply closes the body and shows nothing. The dialog has already
                    // been dismissed above.
                    response.close();
                }
            }
        });
    }

    /**
     * No method is set on the builder, so this is an OkHttp GET with the item's fileId in the
     * query string. On "success" the row is removed locally without re-fetching the list. Other
     * statuses follow the same msg and re-login handling as getData.
     */
    private void deleteItem(final FileInfo fileInfo) {
        showDialog();
        Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl("https://api.app.example/background/music/del?id=" + fileInfo.getFileId()))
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
                    // Parsed as a plain JSONObject because only status, msg and code are read from
                    // this reply.
                    JSONObject jsonObject = JSON.parseObject(body);
                    if ("success".equals(jsonObject.getString("status"))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The index is read before remove. After removal, indexOf would
                                // return -1, and notifyItemRemoved needs the row's old position,
                                // for example 2 for the third row.
                                int i = musicItemAdapter.getFileInfoList().indexOf(fileInfo);
                                musicItemAdapter.getFileInfoList().remove(fileInfo);
                                musicItemAdapter.notifyItemRemoved(i);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getApplicationContext(), jsonObject.getString("msg"));
                                String code = jsonObject.getString("code");
                                if (TextUtils.equals("re_login", code) || TextUtils.equals("no_login", code)) {
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(MyMusicActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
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
     * EventBus registration comes first, so upload batches and add events can reach this activity
     * from creation until onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_bg_music);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        CommonApi.translucentStatusBar(MyMusicActivity.this, true);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final RecyclerView recyclerView = findViewById(R.id.rv);
        // The adapter is assigned to the field in the same expression that installs it, and this
        // activity is passed as its item-click listener.
        recyclerView.setAdapter(musicItemAdapter = new MusicItemAdapter(MyMusicActivity.this,false, this));
        musicItemAdapter.setDeleteClickListener(new MusicItemAdapter.ItemDeleteClickListener() {
            @Override
            public void deleteClick(final FileInfo fileInfo) {
                // One confirmation dialog is built and reused. Each delete tap calls
                // setCommonToast again, so the agree callback captures the fileInfo that was just
                // tapped.
                if (dialog == null) {
                    dialog = new CommonToastDialog(MyMusicActivity.this);
                }
                dialog.setCommonToast(MyMusicActivity.this,"删除提醒","确定要删除该背景音乐吗？", "同意", new CommonToastDialog.IPKInviteListener() {
                    @Override
                    public void inviteAgree() {
                        dialog.dismiss();
                        // The dialog is dismissed before deleteItem shows the loading spinner.
                        deleteItem(fileInfo);
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.local_music_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, it requests it with code 100 and returns.
                // onRequestPermissionsResult then opens the local audio picker only if the
                // permission is granted.
                if (ActivityCompat.checkSelfPermission(MyMusicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyMusicActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    return;
                }
                startActivity(new Intent(MyMusicActivity.this, DataResLocalAudioSelectActivity.class));
            }
        });
        findViewById(R.id.recommend_music_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyMusicActivity.this, MusicKuActivity.class));
            }
        });
        // Loads the list on first creation. Later refreshes come from onBGFileAddEvent.
        getData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request code used by the local-music button. Only grantResults[0] is
        // checked because a single permission is requested. An empty array, as when the request is
        // cancelled, falls through to the toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(MyMusicActivity.this, DataResLocalAudioSelectActivity.class));
            } else {
                Toast.makeText(this, "Need Permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Registers a file that is already on OSS by posting its name, URL and size. On success the
     * returned item is appended to the adapter. uploadFile2Oss calls this and moves on without
     * waiting, so these requests can finish in any order.
     */
    private void uploadFile(FileResp fileResp){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fileName",fileResp.getFileName());
        jsonObject.put("fileUrl",fileResp.getFileUrl());
        jsonObject.put("fileSize",fileResp.getFileSize());
        Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl("https://api.app.example/background/music/add"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString()))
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
                // Same early exit as in getData. A finishing activity only closes the response.
                if (isFinishing()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    MusicResp musicListResp = JSON.parseObject(body, MusicResp.class);
                    if ("success".equals(musicListResp.getStatus())){
                        if (musicListResp.getBody() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    musicItemAdapter.addFileInfo(musicListResp.getBody());
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getApplicationContext(), musicListResp.getMsg());
                                if (TextUtils.equals("re_login", musicListResp.getCode()) || TextUtils.equals("no_login", musicListResp.getCode())) {
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(MyMusicActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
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
     * Fetches OSS upload credentials from the backend and configures ALBBOSSUtils with them. It
     * then retries the file at mCurrentFileIndex, which was not advanced when its upload failed.
     * This runs on the worker thread and touches no views. Only a "success" status continues the
     * batch.
     */
    private void getAliOssBean() {
        Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl("https://api.app.example/open/api/upload"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getApplicationContext(), e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    JSONObject jsonObject = JSON.parseObject(response.body().string());
                    if ("success".equals(jsonObject.getString("status"))) {
                        AliOSSBean aliOSSBean = JSON.parseObject(jsonObject.getString("body"), AliOSSBean.class);
                        ALBBOSSUtils.Companion.clientOSS(MyMusicActivity.this, aliOSSBean);
                        uploadFile2Oss(fileRespList.get(mCurrentFileIndex));
                    }
                } else {
                    response.close();
                }

            }
        });
    }

    /**
     * Uploads one file and, on success, chains to the next. For a batch of 3: file 0 uploads, is
     * registered, and the index becomes 1. Then file 1 follows, then file 2. After file 2 the
     * index is 3, which equals fileRespListSize, so the chain stops. The progress callback is
     * ignored.
     */
    private void uploadFile2Oss(final FileResp fileResp){
        // "failUrl" means the OSS credentials need refreshing before retrying the current file
        ALBBOSSUtils.Companion.fileUploadSimple(fileResp.getFileUrl(), null, fileResp.getFileName(), (currentSize, totalSize) -> null, (absoluteUrl) -> {
            if ("failUrl".equals(absoluteUrl)){
                getAliOssBean();
            } else {
                // The uploaded absolute URL replaces the source location, so the backend stores
                // the OSS address.
                fileResp.setFileUrl(absoluteUrl);
                uploadFile(fileResp);
                // The next upload starts only from this completion callback. Files therefore go to
                // OSS strictly one after another, in list order.
                mCurrentFileIndex++;
                if (mCurrentFileIndex < fileRespListSize){
                    uploadFile2Oss(fileRespList.get(mCurrentFileIndex));
                }
            }
            // The Kotlin callback expects a return value. null is returned from this Java lambda.
            return null;
        });
    }

    /**
     * Delivered on the main thread. A new batch overwrites any earlier list and restarts at index
     * 0, then begins the upload chain with the first file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRespEvent(CommonEvent.FileRespEvent event) {
        fileRespList = event.getFileResps();
        fileRespListSize = fileRespList.size();
        mCurrentFileIndex = 0;
        uploadFile2Oss(fileRespList.get(0));
    }

    /**
     * Re-fetches the full list from the backend instead of inserting the new item locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBGFileAddEvent(BGFileAddEvent event) {
        getData();
    }

    /**
     * Unregisters from EventBus so the destroyed activity receives no more events. It also stops
     * both the local and the live player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MediaUtils.onPause();
        MediaLiveUtils.playerFinish();
    }

    /**
     * playFlag is read before musicItemAdapter.reset() runs, so the toggle uses the tapped item's
     * state from before the reset. A playing item is paused. Otherwise the live player is paused
     * first and the track's URL is loaded.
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
                        // The row is looked up by its current index at completion time, because
                        // deletions may have shifted its position since the tap.
                        musicItemAdapter.notifyItemChanged(musicItemAdapter.getFileInfoList().indexOf(fileInfo));
                    }

                    @Override
                    public void onStart() {
                        // The item is flagged as playing only once the media reports start.
                        // Playback is then begun and the row is redrawn.
                        fileInfo.setPlayFlag(true);
                        MediaUtils.onStart();
                        musicItemAdapter.notifyItemChanged(musicItemAdapter.getFileInfoList().indexOf(fileInfo));
                    }
                });
            } catch (Exception e) {
                // Any exception while setting up the media is shown as a toast, and nothing is
                // marked as playing.
                ToastUtils.show(getApplicationContext(), e.toString());
            }
        }
    }
}
