// Stand-in for the aggregator SDK's API.
package com.dordavex7.pay;

public class SjyxPaymentInfo {
    private String subject;
    private String productname;
    private String productId;
    private String billNo;
    private String extraInfo;
    private String amount;

    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getProductname() { return productname; }
    public void setProductname(String productname) { this.productname = productname; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getBillNo() { return billNo; }
    public void setBillNo(String billNo) { this.billNo = billNo; }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
}
