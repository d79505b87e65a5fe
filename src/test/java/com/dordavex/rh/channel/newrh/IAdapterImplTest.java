/*
 * Pins down the plug-in's behaviour against the HMSAgent stub: ids and adapter identity, init with
 * absent values, the exit dialog, lifecycle effects on HMS, login retry and authorisation, role
 * reporting, and payment signing and result checks. Each test starts from a fresh IAdapterImpl
 * inited in setUp. The stub's static state is cleared first because it outlives a test, as
 * IEvnValues does. Every listener callback goes into one list, so index 0 is init's success and
 * later results follow in call order. Asynchronous answers are driven by running main-looper tasks
 * by hand.
 */
package com.dordavex.rh.channel.newrh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IAdapterImplTest {
    // IPayAdapterImpl keeps the keys of its first use: every test inits with this one pair
    private static KeyPair keys;
    private final List<Object> got = new ArrayList<>();
    private Activity activity;
    private IAdapterImpl adapter;

    @Before
    public void setUp() throws Exception {
        // Checked against null because JUnit builds a new instance for every test while this
        // static stays set.
        if (keys == null) {
            keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        }
        // These HMSAgent fields are static, so a player, saved info or shown float window from an
        // earlier test would otherwise leak in.
        HMSAgent.Game.player = null;
        HMSAgent.Game.savedPlayerInfo = null;
        HMSAgent.Game.floatWindowShown = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new IAdapterImpl();
        JSONObject res = new JSONObject().put("AppID", "app1").put("PayID", "pay1").put("CpID", "cp1")
                .put("pay_privateKey", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()))
                .put("pay_publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        // extras may be null. This init puts success into got as its first entry.
        adapter.getISdkAdapter().init(activity, "g1", res, null, got::add);
    }

    @Test
    public void entryGivesIdsAndKeepsEachAdapter() {
        assertArrayEquals(new String[]{"687", "628", "594", "609"}, adapter.getRHID());
        // Each getter returns one kept instance, not a new one per call.
        assertSame(adapter.getIHelperAdapter(), adapter.getIHelperAdapter());
        assertSame(adapter.getIActivityAdapter(), adapter.getIActivityAdapter());
        assertSame(adapter.getISdkAdapter(), adapter.getISdkAdapter());
        assertSame(adapter.getIUserAdapter(), adapter.getIUserAdapter());
        assertSame(adapter.getIPayAdapter(), adapter.getIPayAdapter());
        assertSame(adapter.getIApplicationAdapter(), adapter.getIApplicationAdapter());
    }

    @Test
    public void initTakesValuesAndKeepsThemWhenAbsent() throws Exception {
        // With res null, no second callback comes: got still holds only setUp's success.
        adapter.getISdkAdapter().init(activity, "g1", null, null, got::add);
        assertEquals(List.of("success"), got);
        // Only CpID is given and the listener is null, so cpId becomes cp2 while the other values
        // stay as setUp left them.
        adapter.getISdkAdapter().init(activity, "g1", new JSONObject().put("CpID", "cp2"), null, null);
        assertEquals("app1", IEvnValues.appId);
        assertEquals("pay1", IEvnValues.payId);
        assertEquals("cp2", IEvnValues.cpId);
        assertNotNull(IEvnValues.pay_pub_key);
        assertNotNull(IEvnValues.pay_priv_key);
        assertEquals("Dordavex", IEvnValues.companyName);
    }

    @Test
    public void exitAsksAndBackDismisses() {
        // Even with a null listener, exit returns false at once and leaves the choice to the
        // dialog.
        assertFalse(adapter.getISdkAdapter().exit(activity, null));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the dialog, but the dismissal runs on the main looper, so
        // it is idled before the check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lifecycleInitsHmsAndTogglesFloatWindow() {
        // onCreate hands the activity to HMSAgent.init, which the stub records.
        adapter.getIActivityAdapter().onCreate(activity);
        assertSame(activity, HMSAgent.activity);
        adapter.getIActivityAdapter().onResume(activity);
        assertTrue(HMSAgent.Game.floatWindowShown);
        adapter.getIActivityAdapter().onPause(activity);
        assertFalse(HMSAgent.Game.floatWindowShown);
    }

    @Test
    public void loginRetriesAfterFailureAndAnswersAuthorisedPlayersOnly() {
        // With no player, the stub posts a failure. runOneTask runs just that attempt, which adds
        // nothing to got, and leaves the plug-in's retry queued.
        adapter.getIUserAdapter().login(activity, got::add);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, got.size());
        GameUserData player = new GameUserData();
        player.displayName = "Ann";
        player.playerId = "p1";
        player.gameAuthSign = "s1";
        player.ts = "100";
        player.isAuth = 1;
        player.playerLevel = 3;
        // Setting the player before idling lets the queued retry succeed, so got.get(1) is the
        // RHUserInfo.
        HMSAgent.Game.player = player;
        shadowOf(Looper.getMainLooper()).idle();
        RHUserInfo user = (RHUserInfo) got.get(1);
        assertTrue(user.isResult());
        assertEquals("登录成功", user.getMessage());
        assertEquals("p1", user.getUid());
        assertEquals("s1", user.getToken());
        assertEquals("Ann", user.getUserName());
        // nick carries the player's fields as JSON in this order. uid is playerId, token is
        // gameAuthSign and userName is displayName.
        assertEquals("{\"displayName\":\"Ann\",\"playerId\":\"p1\",\"gameAuthSign\":\"s1\",\"isAuth\":1,"
                + "\"ts\":\"100\",\"playerLevel\":3}", user.getNick());
        assertTrue(HMSAgent.Game.floatWindowShown);
        // With isAuth 0, HMS still answers 0, yet no callback is added: got stays at init's
        // success plus the first login.
        player.isAuth = 0;
        adapter.getIUserAdapter().login(activity, got::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
    }

    @Test
    public void roleInfoSavedOnEnterServerOnly() {
        GameRoleInfo role = new GameRoleInfo();
        role.setScene_Id("createRole");
        role.setZoneId("z1");
        role.setRoleLevel("9");
        role.setRoleName("Bo");
        // createRole, a null role and a null scene id all leave HMS without saved info.
        adapter.getIUserAdapter().setGameRoleInfo(activity, role);
        adapter.getIUserAdapter().setGameRoleInfo(activity, null);
        role.setScene_Id(null);
        adapter.getIUserAdapter().setGameRoleInfo(activity, role);
        assertNull(HMSAgent.Game.savedPlayerInfo);
        role.setScene_Id("enterServer");
        adapter.getIUserAdapter().setGameRoleInfo(activity, role);
        // enterServer keeps the very object given and saves area, rank and role from zone, level
        // and name. sociaty comes out as an empty string, not null, hence the trailing space in z1
        // 9 Bo.
        assertSame(role, adapter.getIUserAdapter().getGameRoleInfo());
        GamePlayerInfo saved = HMSAgent.Game.savedPlayerInfo;
        assertEquals("z1 9 Bo ", saved.area + " " + saved.rank + " " + saved.role + " " + saved.sociaty);
    }

    /**
     * Pays with a null role and returns the PayReq the stub last received.
     */
    private PayReq pay(String productname, String amount) {
        SjyxPaymentInfo payment = new SjyxPaymentInfo();
        payment.setProductname(productname);
        payment.setAmount(amount);
        payment.setSubject("gems");
        payment.setBillNo("b1");
        adapter.getIPayAdapter().pay(activity, new JSONObject(), payment, null, got::add);
        return HMSAgent.Pay.request;
    }

    @Test
    public void payBuildsSignedRequestAndClosesWhenUnpaid() {
        // An empty amount becomes 0.00, and a given product name is kept.
        assertEquals("0.00", pay("Gold", "").amount);
        assertEquals("Gold", HMSAgent.Pay.request.productName);
        PayReq req = pay(null, "6");
        // The list holds setUp's success, then close for each unpaid pay, since the stub answers
        // -1.
        assertEquals(List.of("success", "close", "close"), got);
        assertEquals("游戏币", req.productName);
        assertEquals("6.00", req.amount);
        assertEquals("gems", req.productDesc);
        // merchantId comes from CpID, applicationID from AppID and requestId from the bill number.
        assertEquals("cp1", req.merchantId);
        assertEquals("app1", req.applicationID);
        assertEquals("b1", req.requestId);
        assertEquals("Dordavex", req.merchantName);
        // SHA256withRSA signatures are deterministic and signContent skips sign, so re-signing the
        // finished request with the stored key must reproduce its sign.
        assertEquals(PaySignUtil.calculateSignString(req, IEvnValues.pay_priv_key), req.sign);
    }

    @Test
    public void paidResultIsCheckedAndCloses() throws Exception {
        // The paid result is signed with the test's private key over requestId=b1&returnCode=0.
        // That is what signContent builds from the only non-empty fields, sorted, with sign left
        // out.
        PayResultInfo result = new PayResultInfo();
        result.returnCode = "0";
        result.requestId = "b1";
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update("requestId=b1&returnCode=0".getBytes("UTF-8"));
        result.sign = Base64.getEncoder().encodeToString(signature.sign());
        // paidResult is private in the stub, so reflection sets it. The finally block clears it so
        // later tests pay unpaid.
        Field paid = HMSAgent.Pay.class.getDeclaredField("paidResult");
        paid.setAccessible(true);
        paid.set(null, result);
        try {
            pay(null, "6");
        } finally {
            paid.set(null, null);
        }
        // Even a paid order ends in close. Index 0 is setUp's success.
        assertEquals("close", got.get(1));
        // The plug-in logs its check under tag blend, and checksign=true means the sign verified
        // with the public key.
        assertTrue(ShadowLog.getLogsForTag("blend").stream().anyMatch(l -> l.msg.endsWith("checksign=true")));
    }
}
