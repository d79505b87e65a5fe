/*
 * Walks one Robolectric activity through the plug-in's whole public surface in the order a host
 * would call it: ids, application and SDK init, activity lifecycle, login, role report, payment,
 * exit and teardown. The HMSAgent stub stands in for Huawei. The run sets the stub's static player
 * before login and reads its static fields afterwards to see what the plug-in sent. Asynchronous
 * answers arrive as posts on the main looper, so each such step idles the looper before printing.
 * Nothing is asserted; the output is meant to be read.
 */
package com.dordavex.rh.channel.newrh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHLogoutLisenter;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Does the host's part, a game with its aggregator SDK calling the plug-in, and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to stdout, so the plug-in's own log lines interleave with
        // the numbered steps.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IAdapter adapter = new IAdapterImpl();
        System.out.println("1. getRHID: " + String.join(",", adapter.getRHID()));

        adapter.getISdkAdapter().onApplicationInit(activity);
        System.out.println("2. startWelcomanie: " + adapter.getISdkAdapter().startWelcomanie(activity));
        // A fresh pair is made each run. The private key goes in as Base64 PKCS#8 and the public
        // key as Base64 X.509, the encodings PaySignUtil decodes.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        JSONObject res = new JSONObject().put("AppID", "10086").put("PayID", "890001").put("CpID", "8800123")
                .put("pay_privateKey", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()))
                .put("pay_publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        // The plug-in takes AppID, PayID, CpID and both keys into IEvnValues. Its init answer is
        // printed through the lambda.
        adapter.getISdkAdapter().init(activity, "game1", res, new HashMap<>(), r -> System.out.println("   init: " + r));

        adapter.getIActivityAdapter().onCreate(activity);
        adapter.getIActivityAdapter().onResume(activity);
        System.out.println("3. onResume, float window shows: " + HMSAgent.Game.floatWindowShown);
        adapter.getIActivityAdapter().onPause(activity);
        System.out.println("   onPause, float window shows: " + HMSAgent.Game.floatWindowShown);

        adapter.getIUserAdapter().setLogoutLisenter(new RHLogoutLisenter() { });
        GameUserData player = new GameUserData();
        player.displayName = "Alice";
        player.playerId = "p-42";
        player.gameAuthSign = "auth-sign";
        player.ts = "1765850000";
        player.isAuth = 1;
        player.playerLevel = 7;
        // With this player set, the stub's login answers 0 with it. Left null, it would answer -1.
        HMSAgent.Game.player = player;
        adapter.getIUserAdapter().login(activity, user -> System.out.println("4. login: " + user.getMessage()
                + " uid=" + user.getUid() + " userName=" + user.getUserName() + " token=" + user.getToken()
                + " nick=" + user.getNick()));
        // The login answer is posted to the main looper, so the listener prints only once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("   loginResult: " + adapter.getIUserAdapter().loginResult(0, "", null));

        GameRoleInfo role = new GameRoleInfo();
        role.setScene_Id("enterServer");
        role.setZoneId("zone-3");
        role.setRoleLevel("12");
        role.setRoleName("Knight");
        adapter.getIUserAdapter().setGameRoleInfo(activity, role);
        GamePlayerInfo saved = HMSAgent.Game.savedPlayerInfo;
        System.out.println("5. enterServer saved: area=" + saved.area + " rank=" + saved.rank + " role=" + saved.role);
        role.setScene_Id("createRole");
        adapter.getIUserAdapter().setGameRoleInfo(activity, role);
        // The tests expect only enterServer to save player info, so this should print false.
        System.out.println("   createRole saved anew: " + (HMSAgent.Game.savedPlayerInfo != saved));

        SjyxPaymentInfo payment = new SjyxPaymentInfo();
        payment.setAmount("6");
        payment.setSubject("60 gems");
        payment.setBillNo("bill-0001");
        // No paid result is set in the stub, so HMS answers -1 and the tests expect the listener
        // to get close. The amount 6 reaches HMS as 6.00, and a default product name is used
        // because none is set.
        adapter.getIPayAdapter().pay(activity, new JSONObject(), payment, role, r -> System.out.println("6. pay: " + r));
        PayReq req = HMSAgent.Pay.request;
        System.out.println("   request: productName=" + req.productName + " amount=" + req.amount
                + " merchantId=" + req.merchantId + " applicationID=" + req.applicationID
                + " merchantName=" + req.merchantName + " requestId=" + req.requestId + " sign=" + req.sign);

        // exit shows the confirm dialog and returns false at once rather than waiting for the
        // choice.
        boolean exited = adapter.getISdkAdapter().exit(activity, new RHExitListener() { });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("7. exit: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                + ", returned " + exited);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dismissal is queued, so the looper is idled before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("   返回 pressed, dialog showing: " + dialog.isShowing());
        adapter.getISdkAdapter().applicationDestroy(activity);
    }
}
