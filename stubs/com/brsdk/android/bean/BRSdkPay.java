// Stand-in for the channel SDK's pay order (com.brsdk.android), which no registry serves.
// The fields are public so that a test can read the order the wrapper sent.
package com.brsdk.android.bean;

public class BRSdkPay {
    public String extInfo, productId, productName, productDesc, productCount, productPrice;
    public String currencyName, exchangeRate, roleId, roleName, serverId, serverName;

    public BRSdkPay setExtInfo(String v) { extInfo = v; return this; }
    public BRSdkPay setProductId(String v) { productId = v; return this; }
    public BRSdkPay setProductName(String v) { productName = v; return this; }
    public BRSdkPay setProductDesc(String v) { productDesc = v; return this; }
    public BRSdkPay setProductCount(String v) { productCount = v; return this; }
    public BRSdkPay setProductPrice(String v) { productPrice = v; return this; }
    public BRSdkPay setCurrencyName(String v) { currencyName = v; return this; }
    public BRSdkPay setExchangeRate(String v) { exchangeRate = v; return this; }
    public BRSdkPay setRoleId(String v) { roleId = v; return this; }
    public BRSdkPay setRoleName(String v) { roleName = v; return this; }
    public BRSdkPay setServerId(String v) { serverId = v; return this; }
    public BRSdkPay setServerName(String v) { serverName = v; return this; }
}
