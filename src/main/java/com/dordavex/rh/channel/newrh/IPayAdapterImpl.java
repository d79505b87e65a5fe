/*
 * Builds a signed payment request from the game's order data and hands it to HMSAgent.Pay.
 * createPayReq maps the SjyxPaymentInfo fields and fixed channel values into a PayReq and signs it
 * with the private key. pay sends the request and, in the callback, checks a successful result
 * against the public key. Whatever the outcome, the RHPayLisenter receives success("close"), so
 * the caller learns only that the payment flow ended, not whether it succeeded.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHPayLisenter;
import com.dordavex7.pay.SjyxPaymentInfo;

import org.json.JSONObject;

class IPayAdapterImpl implements IPayAdapter {

    /**
     * These four values are copied from IEvnValues once, when this class is initialized. Values
     * that ISdkAdapterImpl.init writes afterwards are not seen here, so init must finish before
     * the first IPayAdapterImpl is created.
     */
    private static final String pay_priv_key = IEvnValues.pay_priv_key;
    private static final String pay_pub_key = IEvnValues.pay_pub_key;
    private static final String appId =  IEvnValues.appId;
    private static final String cpId =  IEvnValues.cpId;
    @Override
    public void pay(final Activity activity, JSONObject jsonObject, SjyxPaymentInfo sjyxPaymentInfo, GameRoleInfo gameRoleInfo, RHPayLisenter payLisenter) {
        Log.i("blend","pay");
        PayReq payReq = createPayReq(sjyxPaymentInfo, gameRoleInfo);
        HMSAgent.Pay.pay(payReq, new PayHandler() {
            @Override
            public void onResult(int retCode, PayResultInfo payInfo) {
                if (retCode == 0 && payInfo != null) {
                    // 支付成功
                    // 验签
                    boolean checkRst = PaySignUtil.checkSign(payInfo, pay_pub_key);
                    // The verification result is only logged and does not change what the listener
                    // is told.
                    Log.i("blend","game pay: onResult: pay success and checksign="+checkRst);
                } else if (retCode == -1005 || retCode == 30002 || retCode == 30005) {
                    // 这些返回码不记为支付失败
                } else {
                    // 支付失败
                    Log.i("blend","game pay: onResult: pay fail="+retCode);
                }
                // Reached for every retCode, including failures and the three codes excluded
                // above, so the listener always gets the same "close" success.
                payLisenter.success("close");
            }
        });
    }

    /**
     * create a pay request.
     *
     * @param info 订单信息
     * @return PayReq
     */
    private PayReq createPayReq(SjyxPaymentInfo info,GameRoleInfo gameRoleInfo) {
        String subject = info.getSubject();
        String productname;
        if (info.getProductname() != null && !info.getProductname().equals("")) {
            productname = info.getProductname();
        } else {
            productname = "游戏币";
        }
        String productdesc = info.getProductId();
        String billno = "";
        if (info.getBillNo() != null && !info.getBillNo().equals("")) {
            billno = info.getBillNo();
        }
        String extraInfo = "";
        if (info.getExtraInfo() != null && !info.getExtraInfo().equals("")) {
            extraInfo = info.getExtraInfo();
        }
        PayReq payReq = new PayReq();
        Log.i("blend","pay amount is "+(info.getAmount()!=null && !info.getAmount().equals("") ? info.getAmount() : "0"));
        // A null or empty amount becomes "0". The string is parsed as a float and formatted with
        // two decimals, so "6" becomes "6.00" and "0.5" becomes "0.50". A non-numeric amount makes
        // parseFloat throw NumberFormatException out of pay, before any request is sent.
        String payAmount = String.format("%.2f", Float.parseFloat(info.getAmount() != null && !info.getAmount().equals("") ? info.getAmount() : "0"));
        payReq.productName = productname;                                //商品名称
        payReq.productDesc = subject;                                    //商品描述
        payReq.merchantId = cpId;              //支付帐号
        payReq.applicationID = appId;         //应用id
        payReq.amount = payAmount;                                       //商品金额
        // The order's bill number is reused as the request id.
        payReq.requestId = info.getBillNo();                        //请求ID
        payReq.country = "CN";                                           //国家
        payReq.currency = "CNY";                                         //货币类型
        payReq.sdkChannel = 1;                                         //渠道id
        payReq.urlVer = "2";
        // Read from IEvnValues at call time, unlike the static key fields, so it reflects the
        // value init loaded from the huaweiCompany meta-data.
        payReq.merchantName = IEvnValues.companyName;
        payReq.serviceCatalog = "X6";
        // Computed after every other field has been set, because the signature is calculated from
        // the filled-in request.
        payReq.sign = PaySignUtil.calculateSignString(payReq, pay_priv_key);             //签名
        return payReq;
    }
}
