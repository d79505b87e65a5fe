// Stand-in for Huawei's HMS agent.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    public String returnCode;
    public String orderID;
    public String amount;
    public String requestId;
    public String time;
    public String sign;
}
