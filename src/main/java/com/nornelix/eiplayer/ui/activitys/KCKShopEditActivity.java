/*
 * Creates or updates an entry that pairs a text with one chosen product. The product's name,
 * cardId and image are posted nested under gwjjDesc. A GWJJInfo extra selects edit mode and
 * pre-fills the text and, when present, the product; otherwise the fieldContId extra selects add
 * mode. Tapping the product area opens MyBottomSheetDialog, and its pick replaces selectProduct
 * and the preview. Confirm needs a selected product and then calls addOrEdit. addOrEdit sends the
 * request on OkHttp's worker thread behind a loading dialog the user cannot cancel; success posts
 * two EventBus events and finishes.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.GWJJInfo;
import com.nornelix.eiplayer.common.AddEventEvent;
import com.nornelix.eiplayer.common.AddKuEvent;
import com.nornelix.eiplayer.common.CommonApi;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.ui.fragments.MyBottomSheetDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import quaviTo.DYUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class KCKShopEditActivity extends AppCompatActivity {

    /**
     * Non-null only in edit mode. It decides both the id field sent and the endpoint path.
     */
    private GWJJInfo gwjjInfo;
    /**
     * Read from the intent only in add mode.
     */
    private String fieldContId;
    private ImageView foodsIV;
    private TextView foodsTV, numTV, confirmTV;
    private EditText contentET;
    /**
     * The product sent with the request. It is set either by a bottom sheet pick or rebuilt from
     * the edited entry, and it stays null until one of those happens.
     */
    private DYUtils.Product selectProduct;

    private CustomLoading mCustomProgress;
    private OkHttpClient mClient;

    /**
     * Starts in edit mode. GWJJInfo is read back with getSerializableExtra.
     */
    public static void startActivity(Context context, GWJJInfo gwjjInfo) {
        Intent intent = new Intent(context, KCKShopEditActivity.class);
        intent.putExtra("GWJJInfo", gwjjInfo);
        context.startActivity(intent);
    }

    /**
     * Starts in add mode under the given fieldContId.
     */
    public static void startActivity(Context context, String fieldContId) {
        Intent intent = new Intent(context, KCKShopEditActivity.class);
        intent.putExtra("fieldContId", fieldContId);
        context.startActivity(intent);
    }

    /**
     * Builds the loading fragment at most once. Since the user cannot cancel it, only
     * dismissDialog removes it.
     */
    private void showDialog(){
        if (mCustomProgress == null) {
            mCustomProgress = new CustomLoading();
            mCustomProgress.setCancelable(false);
        }
        mCustomProgress.show(getSupportFragmentManager(), null);
    }

    /**
     * Clearing the reference makes the next showDialog build a new fragment.
     * dismissAllowingStateLoss still works after the activity state has been saved.
     */
    private void dismissDialog(){
        if (mCustomProgress != null) {
            mCustomProgress.dismissAllowingStateLoss();
            mCustomProgress = null;
        }
    }

    /**
     * Builds one client per activity and reuses it for every confirm. The 30 second timeouts cap
     * how long the loading dialog waits on a stalled network.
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
     * Body shape is {fieldContId or eventId, eventContext, gwjjDesc:{name, cardId, image}}. The
     * product must be non-null; the confirm handler checks this before calling.
     */
    private void addOrEdit(boolean add, GWJJInfo gwjjInfo, DYUtils.Product product){
        showDialog();
        JSONObject jsonObject = new JSONObject();
        if (add){
            jsonObject.put("fieldContId", fieldContId);
        } else {
            jsonObject.put("eventId", gwjjInfo.getEventId());
        }
        jsonObject.put("eventContext", contentET.getText().toString());
        // The product's getImageUrl value is sent under the key "image", next to name and cardId.
        JSONObject object = new JSONObject();
        object.put("name", product.getName());
        object.put("cardId", product.getCardId());
        object.put("image", product.getImageUrl());
        jsonObject.put("gwjjDesc", object);
        String path;
        if (add){
            path = "/field/event/gwjj/add";
        } else {
            path = "/field/event/gwjj/edit";
        }
        // The literal URL is passed through backendUrl, and its result is what the request uses.
        String url = RetrofitManagerUtil.backendUrl("https://api.service.example" + path);
        Request request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString())).build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run on a worker thread, so the dialog and toast are handled on
                // the main thread.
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
                        // The dialog is dismissed for every response, whether it succeeds or
                        // fails.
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
                    // string() reads the whole body once, on this worker thread.
                    final JSONObject json = JSON.parseObject(response.body().string());
                    // Only a status equal to "success" counts. Anything else, including no status
                    // at all, takes the error branch.
                    if (TextUtils.equals("success", json.getString("status"))) {
                        // Posted only on success, to whatever EventBus subscribers listen for
                        // these event types.
                        EventBus.getDefault().post(new AddEventEvent());
                        EventBus.getDefault().post(new AddKuEvent());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KCKShopEditActivity.this, add ? "添加成功" : "修改成功");
                            }
                        });
                        // Finishes from the worker thread right after queuing the success toast.
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KCKShopEditActivity.this, json.getString("msg"));
                                String code = json.getString("code");
                                // A re_login or no_login code sets the login status to -1 and
                                // opens the login screen with NEW_TASK. The server's msg has
                                // already been shown by then.
                                if (TextUtils.equals("re_login", code) || TextUtils.equals("no_login", code)) {
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(KCKShopEditActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // For a non-2xx response the body is only closed, with no toast.
                    response.close();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kc_zhibo_shop_edit);
        // Requests dark status bar icons, then lets CommonApi make the status bar translucent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        CommonApi.translucentStatusBar(this, true);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        foodsIV = findViewById(R.id.foods_iv);
        foodsTV = findViewById(R.id.foods_title_tv);
        contentET = findViewById(R.id.reply_content_et);
        confirmTV = findViewById(R.id.confirm_tv);
        numTV = findViewById(R.id.num_tv);
        contentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Displays the length over 50, so 7 characters shows "7/50". The length is not
                // capped here.
                numTV.setText(editable.length() + "/50");
            }
        });

        // Tapping bg_view opens the product picker sheet. Each pick overwrites the earlier
        // selection and its preview.
        findViewById(R.id.bg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyBottomSheetDialog.newInstance(new MyBottomSheetDialog.FoodsItemClickListener() {
                    @Override
                    public void itemClick(DYUtils.Product product) {
                        selectProduct = product;
                        foodsTV.setText(selectProduct.getName());
                        // The preview loads at 90x90, center-cropped, with ic_default shown while
                        // loading and on error. Using the application context ties the load to the
                        // app, not to this activity.
                        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default).error(R.drawable.ic_default).override(90,90).centerCrop();
                        Glide.with(getApplicationContext()).asDrawable().load(selectProduct.getImageUrl()).apply(options).into(foodsIV);
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        // The GWJJInfo extra decides the mode. Without it, only fieldContId is read and nothing is
        // pre-filled.
        gwjjInfo = (GWJJInfo)getIntent().getSerializableExtra("GWJJInfo");
        if (gwjjInfo == null) {
            this.fieldContId = getIntent().getStringExtra("fieldContId");
        } else {
            // If the edited entry has no product info, selectProduct stays null and confirm asks
            // for a product before saving.
            if (gwjjInfo.getKckgwInfo() != null) {
                // The stored product info is rebuilt as a DYUtils.Product, so edited and newly
                // picked products reach addOrEdit as the same type.
                selectProduct = new DYUtils.Product();
                selectProduct.setName(gwjjInfo.getKckgwInfo().getName());
                selectProduct.setCardId(gwjjInfo.getKckgwInfo().getCardId());
                selectProduct.setImageUrl(gwjjInfo.getKckgwInfo().getImage());
                foodsTV.setText(gwjjInfo.getKckgwInfo().getName());
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_default).error(R.drawable.ic_default).override(90,90).centerCrop();
                Glide.with(getApplicationContext()).asDrawable().load(gwjjInfo.getKckgwInfo().getImage()).apply(options).into(foodsIV);
            }
            contentET.setText(gwjjInfo.getEventContext());
        }
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No request is sent until a product has been chosen or loaded.
                if (selectProduct == null) {
                    ToastUtils.show(KCKShopEditActivity.this, "请选择商品");
                    return;
                }
                // A null gwjjInfo means add mode.
                addOrEdit(gwjjInfo == null, gwjjInfo, selectProduct);
            }
        });

        // Sets the product list held in CommonUtils to null each time this screen is created.
        CommonUtils.Companion.setProductList(null);
    }
}
