/*
 * Walks the pay screen through unpaid and paid answers under Robolectric, with a local API server
 * and an OkHttp interceptor that logs each request path in order. open fetches two of t201's slots
 * for tomorrow, starts the pay screen with them and waits until it has created the order. The
 * tests then tap pay and check the logged paths, the slot's booked flag and which activities
 * finish. PayTask's result status is static and shared, so tearDown sets it back after each test.
 */
package tech.welbetec.mango.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.welbetec.mango.TestSupport.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import apiserver.ApiServer;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import tech.welbetec.mango.R;
import tech.welbetec.mango.TestSupport;
import tech.welbetec.mango.wxapi.WXPayEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private ApiServer api;
    private ActivityController<PayActivity> page;
    /** The API paths the app sends, in order. */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    private JsonElement post(String path, String json) {
        return TestSupport.call(api, path, json);
    }

    /** Teacher t201's open slot i tomorrow. */
    private JsonObject slot(int i) {
        // Asked afresh on every call, so is_order reflects the server's current state; LocalDate
        // prints as yyyy-MM-dd.
        return post("course/1to1/list", "{\"filters\":{\"teacher_id\":\"t201\",\"day\":\"" + LocalDate.now().plusDays(1) + "\"}}")
                .getAsJsonArray().get(i).getAsJsonObject();
    }

    @Before
    public void signIn() {
        api = TestSupport.startApi();
        TestSupport.signIn(api, "13800138000");
        EasyConfig.getInstance()
                .setClient(new OkHttpClient.Builder().addInterceptor(chain -> {
                    // Drops the path's first five characters, leaving names such as order/create
                    // that the tests compare.
                    paths.add(chain.request().url().encodedPath().substring(5));
                    return chain.proceed(chain.request());
                }).build());
    }

    @After
    public void tearDown() {
        // Returns the shared status to 6001 so a test run after the paid one gets the unpaid
        // answer again.
        PayTask.setResultStatus("6001");
        // page is set in open, so every test must call open before tearDown runs.
        page.destroy();
        api.stop();
        System.clearProperty("mango.api.host");
    }

    /** Starts the pay page for two of t201's slots (80 each) from the activity, as the lesson selection does. */
    private PayActivity open(Activity from) {
        PayActivity.start(from, new ArrayList<>(Arrays.asList(slot(0).get("id").getAsString(),
                slot(1).get("id").getAsString())), "160.0", true);
        page = Robolectric.buildActivity(PayActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        PayActivity pay = page.get();
        // order is set once the screen's order/create answer arrives; until then a pay tap has no
        // order to act on.
        await(() -> pay.order != null);
        return pay;
    }

    @Test
    public void ordersAndCancelsWhenAlipayOrWeChatAnswersUnpaid() {
        PayActivity pay = open(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("总金额160.0", ((TextView) pay.findViewById(R.id.allmoney)).getText().toString());
        // The order made on opening already books the slot on the server.
        assertTrue(slot(0).get("is_order").getAsBoolean());

        pay.findViewById(R.id.buy).performClick();
        await(() -> !slot(0).get("is_order").getAsBoolean());
        // An unpaid Alipay answer leads to order/pay then order/cancel, which frees the slot; the
        // pay info is cleared and the screen stays open.
        assertEquals(Arrays.asList("order/create", "order/pay", "order/cancel"), paths);
        assertEquals("", pay.alipayInfo);
        assertFalse(pay.isFinishing());

        pay.findViewById(R.id.weixin_row).performClick();
        assertEquals(R.drawable.ic_radio_selected, shadowOf(pay.weixinCheck.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_radio_unselect, shadowOf(pay.zhifubaoCheck.getDrawable()).getCreatedFromResId());
        pay.findViewById(R.id.buy).performClick();
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertFalse(pay.weixinPayInfo.isEmpty());
        Intent wechat = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // The WeChat entry screen closes itself at once, and its answer is treated as unpaid in
        // the same way.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup().get().isFinishing());
        assertEquals("", pay.weixinPayInfo);
        await(() -> paths.size() == 5);
        // The existing order is reused: no second order/create, only a new pay and cancel.
        assertEquals(Arrays.asList("order/pay", "order/cancel"), paths.subList(3, 5));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void paidAnswerClosesThePagesAboveHomeAndCachedInfoAndSelectedRowAreKept() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity pay = open(detail);
        Drawable selected = pay.zhifubaoCheck.getDrawable();
        pay.findViewById(R.id.zhifubao_row).performClick();
        // Alipay is selected on opening; tapping its row again keeps payType 2 and leaves the same
        // drawable in place.
        assertSame(selected, pay.zhifubaoCheck.getDrawable());
        assertEquals(2, pay.payType);

        // With pay info already cached, order/pay is skipped and the cached info goes straight to
        // PayTask.
        pay.alipayInfo = "cached";
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.buy).performClick();
        await(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A paid answer toasts success and finishes the pay screen and the page below it, while
        // home stays open.
        assertTrue(detail.isFinishing());
        assertFalse(home.isFinishing());
        assertFalse(paths.contains("order/pay"));
    }
}
