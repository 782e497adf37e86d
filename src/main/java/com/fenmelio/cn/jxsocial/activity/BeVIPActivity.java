/*
 * Membership purchase screen. initView fills the header from stored user data and sets up a list
 * whose buy buttons open a payment popup; setData fetches the user's membership text and the price
 * list. Picking a method in the popup requests an order from the backend. The returned order data
 * then goes to the Alipay SDK on a worker thread or to the WeChat SDK. The Alipay result comes
 * back through mHandler, which turns the status code into a toast.
 */
package com.fenmelio.cn.jxsocial.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.fenmelio.cn.jxsocial.R;
import com.fenmelio.cn.jxsocial.adapter.VIPAdapter;
import com.fenmelio.cn.jxsocial.bean.VIPBean;
import com.fenmelio.cn.jxsocial.dialogs.MyPayPop;
import com.fenmelio.cn.jxsocial.utils.LogUtils;
import com.fenmelio.cn.jxsocial.utils.PayResult;
import com.fenmelio.cn.jxsocial.utils.SPHelper;
import com.fenmelio.cn.jxsocial.utils.ToastHelper;
import com.fenmelio.cn.jxsocial.view.CircleImageView;
import com.fenmelio.cn.jxsocial.view.MyGridView.XRecyclerView;
import com.fenmelio.cn.jxsocial.view.SpacesItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BeVIPActivity extends BaseActivityNormal {

    /**
     * Latest price list from PriceCallback; it replaces the adapter's items on each successful
     * response.
     */
    private List<VIPBean.DataBean> dataList;

    private VIPAdapter adapter;
    /**
     * Package-private so the generated BeVIPActivity$$ViewBinder can assign these views.
     */
    TextView tv_title;
    TextView tv_account_name;
    TextView tv_tips;
    CircleImageView iv_photo;
    TextView tv_VIP_tianshu;
    XRecyclerView rv_vip;
    /**
     * Avatar loading shows app_logo on failure, crops to fill the circle and lets Glide choose the
     * disk caching.
     */
    private RequestOptions options = new RequestOptions().error(R.mipmap.app_logo).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    private static final String TAG = "BeVIPActivity";

    /**
     * Created and registered again on every WeChat payment attempt.
     */
    private IWXAPI iwxapi;
    /**
     * Message code that the Alipay worker thread uses to post its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built on the main thread with the activity, so handleMessage runs there and can show toasts
     * for results posted from the payment thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BeVIPActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        myPaySucc();

                    } else {
                        // Status 8000 shows a result-being-confirmed toast and 6001 a cancelled
                        // toast; any other status counts as failure.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(BeVIPActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            if (TextUtils.equals(resultStatus, "6001")){
                                Toast.makeText(BeVIPActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                            }else {

                                Toast.makeText(BeVIPActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    public BeVIPActivity() {
    }

    @Override
    protected void initView() {
        tv_title.setText("我的服务");

        adapter = new VIPAdapter(this);
        // Name and photo come from values saved through SPHelper.
        tv_account_name.setText(SPHelper.getInstance().getString("username"));
        Glide.with(this).load(SPHelper.getInstance().getString("photo")).apply(options).into(iv_photo);
        // The list is static: pull-to-refresh and load-more are both turned off.
        rv_vip.setLoadingMoreEnabled(false);
        rv_vip.setPullRefreshEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rv_vip.setLayoutManager(manager);
        rv_vip.addItemDecoration(new SpacesItemDecoration(8));
        rv_vip.setAdapter(adapter);
        // Each buy button carries its Type and Discount tags, which become the order subject and
        // amount. A missing tag turns into the text "null" through string concatenation.
        adapter.buttonSetOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayPop(v, v.getTag(R.id.Type) + "", v.getTag(R.id.Discount) + "");
            }
        });
    }

    @Override
    protected int getResourceId() {
        // Layout that the base activity inflates for this screen.
        return R.layout.activity_v_i_p;
    }

    @Override
    protected void setData() {
        // Asks the backend about the stored uid. On code 0 the data text fills tv_tips; other
        // codes are ignored and malformed JSON is only printed.
        OkHttpUtils.get().url("http://backend.example/index.php/Info/isUser").addParams("userId", SPHelper.getInstance().getString("uid")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("BeVIPActivity","" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String data = jsonObject.getString("data");
                    if (code == 0) {
                        tv_tips.setText("" + data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Loads the membership price list; PriceCallback parses the response and fills the
        // adapter.
        OkHttpUtils.get().url("http://backend.example/index.php/Info/usermonth").build().execute(new PriceCallback());
    }

    /**
     * Invoked by the binder's debounced click on rl_back.
     */
    void back() {
        finish();
    }

    /**
     * In the popup, ll_alli starts Alipay and ll_wechat starts WeChat payment, each followed by
     * dismissal; other ids do nothing.
     */
    private void showPayPop(View v, final String subjcet, final String totalMoney) {
        final MyPayPop myPayPop = new MyPayPop(this);
        myPayPop.showPopupWindow(v);
        myPayPop.setPopItemClickListener(new MyPayPop.OnPopItemClickListener() {
            @Override
            public void onPopClick(View v, int id) {
                switch (id) {
                    case R.id.ll_alli:

                        aliPay(subjcet, totalMoney);
                        myPayPop.dismiss();

                        break;
                    case R.id.ll_wechat:
                        weixinPay(subjcet, totalMoney);
                        myPayPop.dismiss();
                        break;

                }
            }
        });

    }

    /**
     * parseNetworkResponse turns the body into a VIPBean with Gson before onResponse receives it.
     */
    private class PriceCallback extends Callback<VIPBean> {
        @Override
        public VIPBean parseNetworkResponse(Response response, int id) throws Exception {
            return new Gson().fromJson(response.body().string(), VIPBean.class);

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e(TAG,"" + e.getMessage());

        }

        @Override
        public void onResponse(VIPBean response, int id) {
            // Code 0 replaces the list contents; any other code shows a no-data or server-error
            // alert.
            if (response.getCode() == 0) {
                adapter.clearItems();
                dataList = response.getData();
                adapter.setItemDatas(dataList);

            } else {
                ToastHelper.showAlert(BeVIPActivity.this, getString(R.string.no_data_or_server_erro));
            }

        }
    }

    /**
     * 微信支付
     */
    private void weixinPay(String subject, String totalFee) {
        // The API object must be registered with the app id before sendReq can launch WeChat.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // The order body is a fixed label; only total_fee comes from the chosen plan.
        OkHttpUtils.get().url("http://backend.example/index.php/Info/createOrderByTx").addParams("body", "vip 一个月会员")
                .addParams("total_fee", totalFee + "").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG,e.getMessage());
                LogUtils.e(TAG,"------e---" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    LogUtils.e(TAG,"------CODE---" + code);
                    // On code 0, data is a nested JSON string holding the signed order fields,
                    // which are copied one by one into a PayReq. On any other code, data is a
                    // message shown to the user.
                    if (code == 0) {
                        String data = jsonObject.getString("data");
                        LogUtils.e(TAG,"------e---" + data);
                        JSONObject json = new JSONObject(data);
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.packageValue = json.getString("package");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.sign = json.getString("sign");

                        iwxapi.sendReq(req);
                    } else {
                        String data = jsonObject.getString("data");
                        ToastHelper.showAlert(BeVIPActivity.this, data);
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG,"-----------2----------" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 阿里支付
     *
     * @param subject     交易名称
     * @param totalAmount 交易价格
     */
    private void aliPay(String subject, String totalAmount) {
        // The subject gets a suffix appended before it is sent, and the amount is passed through
        // unchanged.
        OkHttpUtils.get().url("http://backend.example/index.php/Info/createOrderByAli").addParams("subject", subject + "个月VIP").addParams("total_amount", totalAmount)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.showAlert(getApplicationContext(), "支付失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    final String data = jsonObject.getString("data");
                    // On code 0, data is the signed order string for Alipay; otherwise it is an
                    // error message shown in an alert.
                    if (code == 0) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(BeVIPActivity.this);
                                // payV2 blocks until the payment UI finishes, so it runs on a new
                                // thread; true shows the SDK's loading indicator.
                                Map<String, String> result = alipay.payV2(data, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Hands the result map to the main thread, where mHandler reads
                                // the status code.
                                mHandler.sendMessage(msg);


                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastHelper.showAlert(getApplicationContext(), data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Called from mHandler only when the Alipay status is 9000.
     */
    private void myPaySucc() {
    }


}
