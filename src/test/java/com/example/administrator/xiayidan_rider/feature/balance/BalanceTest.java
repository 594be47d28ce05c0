/*
 * Exercises the balance screen end to end against the rider server. open signs a rider in over
 * HTTP, starts AccountbalanceActivity and waits until its balance text and haveaccount flag match
 * the server's record. Each test then opens a child screen with screen, which clicks a button and
 * returns the view of the fragment added under the given tag. It drives that screen with tap and
 * payPassword, both of which drain the main looper after each press. Expected values are read back
 * from the server's orders, ledger, rider records and pay requests, so the checks follow the data
 * the server holds.
 */
package com.example.administrator.xiayidan_rider.feature.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.balance.view.AccountbalanceActivity;
import com.example.administrator.xiayidan_rider.feature.ordercalc.OrderCalcTest;
import com.example.administrator.xiayidan_rider.utils.wxapi.PayResultEvent;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class BalanceTest extends AppTestBase {

    /**
     * Index i holds the id of digit key i, so payPassword maps a character c to KEYS[c - '0'].
     */
    private static final int[] KEYS = {R.id.tv_num0_pricereleasefragment_layout, R.id.tv_num1_pricereleasefragment_layout,
            R.id.tv_num2_pricereleasefragment_layout, R.id.tv_num3_pricereleasefragment_layout,
            R.id.tv_num4_pricereleasefragment_layout, R.id.tv_num5_pricereleasefragment_layout,
            R.id.tv_num6_pricereleasefragment_layout, R.id.tv_num7_pricereleasefragment_layout,
            R.id.tv_num8_pricereleasefragment_layout, R.id.tv_num9_pricereleasefragment_layout};

    private AccountbalanceActivity activity;
    /**
     * Access token of the signed-in rider, kept so a test can call the server directly as that
     * rider.
     */
    private String token;

    @Test
    public void balancePendingAndHistoryPagesWithEntryDetail() throws Exception {
        String balance = open("13800000001");
        BigDecimal pending = BigDecimal.ZERO;
        // The pending amount is the sum of rewardAmount over the rider's orders in statuses 1 and
        // 2. It is added as BigDecimal so the text compares exactly; rewards of 3.50 and 2.00 give
        // 5.50.
        for (int status = 1; status <= 2; status++) {
            for (JsonObject o : server.orders("R001", status)) {
                pending = pending.add(new BigDecimal(o.get("rewardAmount").getAsString()));
            }
        }
        assertEquals(balance, text(activity.getWindow().getDecorView(), R.id.text_balance));
        assertEquals("待入账金额" + pending, text(activity.getWindow().getDecorView(), R.id.text_wait));

        View detail = screen(R.id.title_right, "AccountdetailFragment");
        ListView list = detail.findViewById(R.id.mingxi_listview);
        List<JsonObject> ledger = server.ledger("R001");
        // The first page holds 20 entries.
        waitUntil(() -> list.getAdapter().getCount() == 20);
        // Loading the next page while offline must show the network-error toast. Once offline is
        // cleared, a second pull loads the rest, bringing the count to the full ledger size.
        goOffline();
        OrderCalcTest.pullUp(activity, list);
        waitForToast("网络中断，请检查您的网络状态");
        offline = false;
        OrderCalcTest.pullUp(activity, list);
        waitUntil(() -> list.getAdapter().getCount() == ledger.size());
        // Finds the first ledger entry of kind 0, which the list shows as a withdrawal with a
        // minus sign; if there is none, get throws IndexOutOfBoundsException.
        int w = 0;
        while (ledger.get(w).get("kind").getAsInt() != 0) {
            w++;
        }
        JsonObject entry = ledger.get(w);
        // The row comes from the adapter at the ledger index, so list position must follow ledger
        // order.
        View row = list.getAdapter().getView(w, null, list);
        assertEquals("余额提现", text(row, R.id.text_kind));
        assertEquals("-¥" + entry.get("change").getAsString(), text(row, R.id.text_price));
        // Clicking the row opens the detail fragment, whose fields are compared with this entry's
        // withdrawApplyId, balance and descr.
        list.performItemClick(row, w, w);
        shadowOf(Looper.getMainLooper()).idle();
        View item = fragmentView("Accountdetail_itemdetailFragment");
        assertEquals("收支详情", text(item, R.id.title_name));
        assertEquals("余额提现", text(item, R.id.text_type));
        assertEquals(entry.get("withdrawApplyId").getAsString(), text(item, R.id.text_liushuinumber));
        assertEquals(entry.get("balance").getAsString(), text(item, R.id.text_yue));
        assertEquals(entry.get("descr").getAsString(), text(item, R.id.text_beizhu));
    }

    @Test
    public void historyFilterShowsExpensesOrIncomeFromPageOne() throws Exception {
        open("13800000001");
        View detail = screen(R.id.title_right, "AccountdetailFragment");
        ListView list = detail.findViewById(R.id.mingxi_listview);
        waitUntil(() -> list.getAdapter().getCount() == 20);
        // ll_visible_switch opens the filter panel, and picking a filter closes it again.
        tap(detail, R.id.ll_visible_switch);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.switch_type).getVisibility());
        tap(detail, R.id.ll_switch_02);
        assertEquals(View.GONE, detail.findViewById(R.id.switch_type).getVisibility());
        assertEquals("支出明细", text(detail, R.id.title_name));
        // A filter restarts the list at page one; the server's data holds 3 expense entries, all
        // withdrawals.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("余额提现", text(list.getAdapter().getView(i, null, list), R.id.text_kind));
        }
        tap(detail, R.id.ll_visible_switch);
        tap(detail, R.id.ll_switch_03);
        assertEquals("收入明细", text(detail, R.id.title_name));
        // Income also starts from page one with 20 rows, and one pull-up adds the remaining 3,
        // giving 23.
        waitUntil(() -> list.getAdapter().getCount() == 20);
        OrderCalcTest.pullUp(activity, list);
        waitUntil(() -> list.getAdapter().getCount() == 23);
        for (int i = 0; i < 23; i++) {
            assertEquals("订单收入", text(list.getAdapter().getView(i, null, list), R.id.text_kind));
        }
    }

    @Test
    public void withdrawWithPayPasswordRefreshesBalance() throws Exception {
        String balance = open("13800000001");
        // The form shows the whole balance as the amount that can be withdrawn.
        View form = screen(R.id.btn_tixian, "TowithdrawFragment");
        assertEquals(balance, text(form, R.id.text_canwithdraw));
        ((EditText) form.findViewById(R.id.edit_amount)).setText("10");
        tap(form, R.id.btn_submit_towithdraw);
        payPassword("123456");
        waitForToast("提现成功");
        // Expected balance after withdrawing 10, kept at two decimals as the server returns it:
        // 100.00 minus 10 gives 90.00.
        String left = new BigDecimal(balance).subtract(BigDecimal.TEN).setScale(2).toPlainString();
        assertEquals(left, server.rider("R001").get("balance").getAsString());
        JsonObject entry = server.ledger("R001").get(0);
        assertEquals(0, entry.get("kind").getAsInt());
        assertEquals("10.00", entry.get("change").getAsString());
        // After success the screen reloads the balance and closes the withdrawal form.
        waitUntil(() -> left.equals(text(activity.getWindow().getDecorView(), R.id.text_balance)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TowithdrawFragment"));
    }

    @Test
    public void withdrawInputChecksAndPayPasswordKeys() throws Exception {
        String balance = open("13800000001");
        View form = screen(R.id.btn_tixian, "TowithdrawFragment");
        // An empty amount is refused on the device with a toast.
        tap(form, R.id.btn_submit_towithdraw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        EditText amount = form.findViewById(R.id.edit_amount);
        // One cent above the balance is also refused, and the pay password dialog is never opened.
        amount.setText(new BigDecimal(balance).add(new BigDecimal("0.01")).toPlainString());
        tap(form, R.id.btn_submit_towithdraw);
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PayPassWordDialogFragment"));

        amount.setText("5");
        tap(form, R.id.btn_submit_towithdraw);
        // Five digits show five dots but send nothing, so the server balance is unchanged.
        payPassword("12345");
        View dots = payDialog().getDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, dots.findViewById(R.id.img_pass5).getVisibility());
        assertEquals(balance, server.rider("R001").get("balance").getAsString());
        // x deletes the fifth digit and hides its dot. 56 then completes 123456, which sends the
        // request.
        payPassword("x");
        assertEquals(View.INVISIBLE, dots.findViewById(R.id.img_pass5).getVisibility());
        payPassword("56");
        waitForToast("提现成功");
        assertEquals(new BigDecimal(balance).subtract(new BigDecimal(5)).setScale(2).toPlainString(),
                server.rider("R001").get("balance").getAsString());
    }

    @Test
    public void serverRefusalsShownOnWithdraw() throws Exception {
        String balance = open("13800000001");
        View form = screen(R.id.btn_tixian, "TowithdrawFragment");
        EditText amount = form.findViewById(R.id.edit_amount);
        amount.setText("1");
        tap(form, R.id.btn_submit_towithdraw);
        // The server refuses a wrong pay password and leaves the balance unchanged.
        payPassword("654321");
        waitForToast("支付密码错误");
        assertEquals(balance, server.rider("R001").get("balance").getAsString());

        // Withdrawing 1 directly on the server lowers the balance without the screen knowing.
        // Asking for the old balance then exceeds what the server allows, so its refusal toast
        // shows and the form stays open.
        post("rider/wechatWithdraw", "accessToken", token, "amount", "1", "payPassword", "123456");
        amount.setText(balance);
        tap(form, R.id.btn_submit_towithdraw);
        payPassword("123456");
        waitForToast("提现金额不能大于可提现余额");
        assertEquals(new BigDecimal(balance).subtract(BigDecimal.ONE).setScale(2).toPlainString(),
                server.rider("R001").get("balance").getAsString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TowithdrawFragment"));
    }

    @Test
    public void unbindWithPayPasswordThenAlipayBindingStaysUnpaid() throws Exception {
        open("13800000001");
        // Unbinding the bound account asks for the pay password. The setting screen then shows the
        // submit button and the empty account label.
        View setting = screen(R.id.btn_tixian_setting, "CreataccountFragment");
        waitUntil(() -> "138****0001".equals(text(setting, R.id.tv_alipay_withdrawaccountsetting)));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_delete_alipay_withdrawaccountsetting).getVisibility());
        tap(setting, R.id.tv_delete_alipay_withdrawaccountsetting);
        payPassword("123456");
        waitForToast("解绑成功");
        assertEquals("", server.rider("R001").get("alipayAccount").getAsString());
        waitUntil(() -> setting.findViewById(R.id.btn_submit_withdrawaccountsetting).getVisibility() == View.VISIBLE);
        assertEquals("支付宝账号", text(setting, R.id.tv_alipay_withdrawaccountsetting));

        // Choosing the alipay row and submitting records a pay request of kind alipay. With no
        // payment completed, both accounts on the server stay empty.
        tap(setting, R.id.rl_alipay_withdrawaccountsetting);
        tap(setting, R.id.btn_submit_withdrawaccountsetting);
        waitForToast("支付失败");
        assertEquals("alipay", server.payRequests().get(0).get("kind").getAsString());
        assertEquals("", server.rider("R001").get("alipayAccount").getAsString());
        assertEquals("", server.rider("R001").get("wechatAccount").getAsString());
    }

    @Test
    public void withoutAccountWithdrawLeadsToSettingAndWechatBindingStaysUnpaid() throws Exception {
        String balance = open("13800000002");
        // Rider R002 has no account bound, so the withdraw button opens a dialog instead of the
        // form. Its positive button leads to the account setting screen.
        click(activity, R.id.btn_tixian);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还未设置提现账户！", dialog.getContentView().getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TowithdrawFragment"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View setting = fragmentView("CreataccountFragment");
        waitUntil(() -> setting.findViewById(R.id.btn_submit_withdrawaccountsetting).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.rl_wechat_withdrawaccountsetting).getVisibility());
        // The wechat option records a pay request of kind wechat; the toast is checked, and
        // neither account gets bound.
        tap(setting, R.id.rl_wechat_withdrawaccountsetting);
        tap(setting, R.id.btn_submit_withdrawaccountsetting);
        waitForToast("请先安装微信客户端");
        assertEquals("wechat", server.payRequests().get(0).get("kind").getAsString());
        assertEquals("", server.rider("R002").get("wechatAccount").getAsString());
        assertEquals("", server.rider("R002").get("alipayAccount").getAsString());
        ((TextView) activity.findViewById(R.id.text_balance)).setText("");
        // After the balance text is cleared, posting a cancelled pay result (-2) still makes the
        // screen reload the balance.
        EventBus.getDefault().post(new PayResultEvent(-2));
        waitUntil(() -> balance.equals(text(activity.getWindow().getDecorView(), R.id.text_balance)));
    }

    /** Signs the rider in, opens the balance screen and waits for balance and account; returns the balance. */
    private String open(String phone) throws Exception {
        // Signs in before the activity is built, so the stored token is in place when the screen
        // is created.
        token = signIn(phone, "123456").getAccessToken();
        String balance = server.riderByPhone(phone).get("balance").getAsString();
        activity = Robolectric.buildActivity(AccountbalanceActivity.class).setup().get();
        // haveaccount must match whether the server holds an alipay account for this rider; only
        // that account is checked.
        boolean bound = !server.riderByPhone(phone).get("alipayAccount").getAsString().isEmpty();
        waitUntil(() -> balance.equals(text(activity.getWindow().getDecorView(), R.id.text_balance))
                && ReflectionHelpers.<Boolean>getField(activity, "haveaccount") == bound);
        return balance;
    }

    private View screen(int button, String tag) {
        click(activity, button);
        shadowOf(Looper.getMainLooper()).idle();
        return fragmentView(tag);
    }

    /**
     * Throws NullPointerException if no fragment carries the tag, which fails the test at that
     * point.
     */
    private View fragmentView(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so a dialog fragment shown by a post is added before the lookup.
     */
    private DialogFragment payDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayPassWordDialogFragment");
    }

    /** Presses the pay password keys; x is the delete key. */
    private void payPassword(String keys) {
        View dialog = payDialog().getDialog().getWindow().getDecorView();
        for (char c : keys.toCharArray()) {
            // Each press drains the looper, so the dialog handles one digit before the next is
            // pressed.
            tap(dialog, c == 'x' ? R.id.img_delete : KEYS[c - '0']);
        }
    }
}
