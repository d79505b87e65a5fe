// Stand-in for Huawei's HMS agent.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class HMSAgent {
    /** the activity HMS was initialised with */
    public static Activity activity;

    public static void init(Activity activity) {
        HMSAgent.activity = activity;
    }

    /**
     * Empty here; the real HMSAgent checks for an app update.
     */
    public static void checkUpdate(Activity activity) {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        // Reports success at once without connecting, unlike HMS, which answers once the
        // connection is made.
        handler.onConnect(0);
    }

    public static final class Game {
        /** the person who signs in at Huawei's screen; null while nobody does */
        public static GameUserData player;
        public static boolean floatWindowShown;
        public static GamePlayerInfo savedPlayerInfo;

        /** answers later, as HMS does: 0 with the player, or a failure while there is none */
        public static void login(final LoginHandler handler, int forceLogin) {
            new Handler(Looper.getMainLooper()).post(() -> handler.onResult(player != null ? 0 : -1, player));
        }

        public static void showFloatWindow(Activity activity) {
            floatWindowShown = true;
        }

        public static void hideFloatWindow(Activity activity) {
            floatWindowShown = false;
        }

        public static void savePlayerInfo(GamePlayerInfo info, SaveInfoHandler handler) {
            savedPlayerInfo = info;
            handler.onResult(0);
        }
    }

    public static final class Pay {
        /** the last request HMS got */
        public static PayReq request;
        /** null: nobody pays. Only test code sets it, to stand for a paid order. */
        private static PayResultInfo paidResult;

        public static void pay(PayReq payReq, PayHandler handler) {
            // No payment screen opens, and the handler answers at once, unlike HMS, which answers
            // after the user pays.
            request = payReq;
            handler.onResult(paidResult != null ? 0 : -1, paidResult);
        }
    }
}
