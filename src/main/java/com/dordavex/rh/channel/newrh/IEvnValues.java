/*
 * The values are static, so they outlive adapter instances, and an init that omits a key keeps the
 * old value.
 */
package com.dordavex.rh.channel.newrh;

/**
 * 渠道参数，init时从后台配置读入，支付时使用
 */
class IEvnValues {
    static String pay_priv_key;
    static String pay_pub_key;
    static String appId;
    static String payId;
    static String cpId;
    static String companyName;
}
