/*
 * Runs a checkout screen for selected lessons. initData registers with EventBus, reads lesson IDs,
 * the total and a one-to-one flag from the bundle, and posts an order-create request answered by
 * OrderCreateCallback. onClick toggles between two payment methods (payType 1 or 2), and Buy
 * either reuses cached pay info for that method or posts an order-pay request answered by
 * OrderPayCallback. WeChat results come back as EventBus messages and Alipay results as message
 * 1001 on mHandler. Each failure clears that method's cached info and calls refreshOrderStatus,
 * and both buy and refresh read order, so it must be assigned before either runs.
 */
package tech.welbetec.mango.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.core.main.annotation.DebugLogAnnotation;
import app.common.core.base.BaseActivity;
import app.mango.core.helper.ActivityStackManager;
import app.mango.core.http.model.OrderInfo;
import app.request.OrderCancelRequest;
import app.request.OrderCreateRequest;
import app.request.OrderPayRequest;
import app.model.ApiResponse;
import app.mango.core.http.response.MessageEvent;
import app.mango.core.ui.callback.AlipayRunnable;
import app.mango.core.ui.callback.OrderCreateCallback;
import app.mango.core.ui.callback.OrderPayCallback;
import app.mango.core.ui.callback.PayStartClosure;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import support.base.view.keyboard.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tech.welbetec.mango.R;
import tech.welbetec.mango.aop.DebugLogAspect;

public class PayActivity extends BaseActivity {

    /**
     * Lazily filled annotation cache, as in the other start wrappers: reflection runs only while
     * it is still null.
     */
    public static Annotation startAnnotation;
    public static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory;
        startJoinPoint = (factory = new Factory("PayActivity.java", PayActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("9", "start", "tech.welbetec.mango.ui.activity.PayActivity",
                "android.content.Context:java.util.ArrayList:java.lang.String:java.lang.Boolean",
                "context:selectIds:allmoney:is1to1", "", "void"), 50);
    }

    @DebugLogAnnotation
    static public void start(Context context, ArrayList<String> selectIds, String allmoney, Boolean is1to1)
    {
        try {
            JoinPoint.StaticPart staticPart = PayActivity.startJoinPoint;
            Object[] args = {context, selectIds, allmoney, is1to1};
            JoinPoint joinPoint = Factory.makeJP(staticPart, null, null, args);
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            Object[] closureState = {context, selectIds, allmoney, is1to1, joinPoint};
            // The closure state holds the four arguments in parameter order, followed by the join
            // point.
            ProceedingJoinPoint proceedingJoinPoint = new PayStartClosure(closureState).linkClosureAndJoinPoint(65536);
            Annotation annotation = PayActivity.startAnnotation;
            if (annotation == null) {
                annotation = PayActivity.class
                        .getDeclaredMethod("start", Context.class, ArrayList.class, String.class, Boolean.class)
                        .getAnnotation(DebugLogAnnotation.class);
                PayActivity.startAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (DebugLogAnnotation) annotation);
        } catch (Throwable throwable) {
            // Checked exceptions from reflection or from the advice are rethrown unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The selection starts on the second method, with payType 2 to match. The two flags are always
     * set as opposites by onClick.
     */
    public boolean weixinSelected = false;
    public boolean zhifubaoSelected = true;
    public ImageView weixinCheck;
    public ImageView zhifubaoCheck;
    public int payType = 2;
    public TextView totalText;
    public OrderInfo order;
    /**
     * An empty string means no pay info is cached, so Buy asks the server; failure handlers reset
     * these fields to empty to force a new request.
     */
    public String weixinPayInfo = "";
    public String alipayInfo = "";


    @Override
    public int getLayoutId() {
        return R.layout.pay_activity;
    }

    @Override
    public void initView() {
        RecyclerView rv_lessons = findViewById(R.id.rv_lessons);
        totalText = findViewById(R.id.allmoney);

        TextView buy = findViewById(R.id.buy);

        weixinCheck = findViewById(R.id.weixin_selected);
        RelativeLayout weixinRow = findViewById(R.id.weixin_row);
        zhifubaoCheck = findViewById(R.id.zhifubao_selected);
        RelativeLayout zhifubaoRow = findViewById(R.id.zhifubao_row);

        // All three rows are routed to onClick, which tells them apart by view id.
        setOnClickListener(R.id.weixin_row, R.id.zhifubao_row, R.id.buy);
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroy, so payment messages reach only a live activity.
        EventBus.getDefault().register(this);

        Bundle lessonBundle = getBundle();
        // A missing bundle gives a null ID list, which is then sent in the request as is.
        ArrayList<String> selectIds = lessonBundle == null ? null : lessonBundle.getStringArrayList("LessonIDList");
        String allmoney = getString("allmoney");
        Bundle bundle = getBundle();
        boolean is1to1 = false;
        if (bundle != null) {
            is1to1 = bundle.getBoolean("is1to1", false);
        }
        totalText.setText("总金额" +allmoney);

        OrderCreateRequest param = new OrderCreateRequest();
        // Only one of the two lists is set: small for one-to-one lessons, big for the rest.
        if (is1to1) {
            param.small = selectIds;
        } else {
            param.big = selectIds;
        }

        PostRequest request = new PostRequest(this);
        request.api(param);
        request.request(new OrderCreateCallback(this, this));
    }

    /**
     * Sends order.id as an OrderCancelRequest over GET. When finishPage is true the screen closes
     * on both success and failure; both callers in this class pass false, so the page stays open.
     */
    public final void refreshOrderStatus(boolean finishPage)
    {
        GetRequest request = new GetRequest(this);
        OrderCancelRequest param = new OrderCancelRequest();
        param.id = order.id;
        request.api(param);
        request.request(new HttpCallback<ApiResponse>(this) {
            @Override
            public void onSucceed(ApiResponse result) {
                super.onSucceed(result);
                if (finishPage) {
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
                if (finishPage) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.weixin_row) {
            // Tapping the method that is already selected returns early and leaves the icons and
            // payType alone.
            if (weixinSelected) {
                return;
            }
            weixinCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_selected));
            zhifubaoCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_unselect));
            weixinSelected = true;
            zhifubaoSelected = false;
            payType = 1;
        } else if (id == R.id.zhifubao_row) {
            if (zhifubaoSelected) {
                return;
            }
            weixinCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_unselect));
            zhifubaoCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_radio_selected));
            zhifubaoSelected = true;
            weixinSelected = false;
            payType = 2;
        } else if (id == R.id.buy) {
            // Cached info is used only for the method currently selected. A click that finds no
            // cache for it falls through to the pay request below.
            if (payType == 1 && !weixinPayInfo.isEmpty()) {
                payWithWeixin(weixinPayInfo);
                return;
            } else if (payType == 2 && !alipayInfo.isEmpty()) {
                String info = alipayInfo;
                Runnable payRunnable = new AlipayRunnable(this, info);

                // The Alipay call runs on its own thread instead of the UI thread; mHandler on the
                // main looper handles result message 1001.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                return;
            }

            PostRequest request = new PostRequest(this);
            OrderPayRequest classRequest = new OrderPayRequest();
            // Reads order.id and order.sign, so order must be non-null by the time Buy is clicked.
            classRequest.order_id = order.id;
            classRequest.pay_type = payType;
            classRequest.sign = order.sign;
            request.api(classRequest);
            request.request(new OrderPayCallback(this, this));
        }
    }

    /** 支付结果消息通道 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Success closes the screen. Failure refreshes the order and clears weixinPayInfo, so the
        // next Buy fetches new pay info. Any other message is ignored.
        if (messageEvent.message.equals("weixinPaySuccess")) {
            finish();
        } else if (messageEvent.message.equals("weixinPayFailure")) {
            refreshOrderStatus(false);
            weixinPayInfo = "";
        }
    }

    /**
     * Returns without sending when the JSON has a retcode key. Otherwise it copies six fields into
     * a PayReq and sends it through the WeChat API for req.appId. A missing key or bad JSON throws
     * JSONException, which is printed, and nothing is sent.
     */
    public final void payWithWeixin(String payInfo)
    {
        try {
            JSONObject obj = new JSONObject(payInfo);
            if (obj.has("retcode")) {
                return;
            }
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = obj.getString("partnerid");
            req.prepayId= obj.getString("prepayid");
            req.packageValue = obj.getString("package");
            req.nonceStr= obj.getString("noncestr");
            req.timeStamp= obj.getString("timestamp");
            req.sign= obj.getString("sign");
            WXAPIFactory.createWXAPI(this, req.appId).sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(this, view);
    }

    @Override
    public void onRightClick(View view) {}

    @Override
    public void onTitleClick(View view) {}

    @Override
    public void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardUtils.toggleSoftInput(this, view);
    }

    /**
     * Bound to the main looper, so the result handling below can update the UI and finish
     * activities.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 1001 is handled; any other message does nothing beyond the superclass
            // call.
            switch (msg.what) {
                case 1001: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = null;
                    String resultInfo = null;
                    String memo = null;

                    // A null map leaves resultStatus null, which fails the "9000" check and takes
                    // the failure branch.
                    if (result != null) {
                        Set<String> key = result.keySet();
                        for (String s : key) {
                            if (TextUtils.equals(s, "resultStatus")) {
                                resultStatus = result.get(s);
                            } else if (TextUtils.equals(s, "result")) {
                                resultInfo = result.get(s);
                            } else if (TextUtils.equals(s, "memo")) {
                                memo = result.get(s);
                            }
                        }
                    }

                    // Only the exact status string "9000" counts as success. It shows a toast,
                    // finishes this screen, then asks ActivityStackManager to finish all
                    // activities with HomeActivity passed in. Any other status clears alipayInfo
                    // and refreshes the order without closing the page.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        finish();
                        ActivityStackManager.getInstance().finishAllActivities(HomeActivity.class);
                    } else {
                        alipayInfo = "";
                        refreshOrderStatus(false);
                    }
                }
            }
        }
    };

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape undeclared. Callers use throw
        // sneakyThrow(...) so the branch ends for the compiler.
        throw (T) thrown;
    }
}
