/*
 * Adapts the BRSdkApi account and payment SDK to the game's SDKWrapper interface for the channel
 * "qijie12". init registers one event listener that turns each SDK callback into a toast; for
 * init, login, logout and pay it also makes a matching result call to the game. login, logout,
 * exit, pay and role upload call into BRSdkApi, and their outcomes come back only through that
 * listener, so init has to run first. pay, submitRoleData and agreement unpack JSON strings from
 * the game into SDK objects or intents. The inherited mIsLogined flag, set on login success and
 * cleared on logout success, gates logout.
 */
package com.ralvarex.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;
import com.brsdk.android.event.BROAIDListener;

import org.json.JSONException;
import org.json.JSONObject;

public class QJSDKWrapper extends SDKWrapper {
    /**
     * JSON string from the last successful login; it starts empty and is what onLoginResult
     * receives on success.
     */
    private String   mLoginInfo = "";

    /**
     * A no-argument, package-private constructor, which Class.newInstance in SDKManager can reach
     * from the same package.
     */
    QJSDKWrapper() { }

    /**
     * A fixed channel id, also written into the login JSON as channelName.
     */
    @Override
    public String getChannelName()
    {
        //奇接
        return "qijie12";
    }

    @Override
    public void init() {

        // The listener is registered before onInit is called, so the init result, and every later
        // SDK result, has a receiver.
        BRSdkApi.getInstance().setEventListener(new BREventListener() {
            @Override
            public void onInitFinished(BRSdkState state) {
                //notify init result
                if (state.getCode() == BRSdkState.Code.success) {
                    Toast.makeText(mActivity, "初始化成功", Toast.LENGTH_SHORT).show();
                    onInitResult("success", "", "");
                }
                else {
                    Toast.makeText(mActivity, "初始化失败", Toast.LENGTH_SHORT).show();
                    // Any state code other than success, cancel included, is reported to the game
                    // as "fail".
                    onInitResult("fail", "", "");
                }
            }

            // The SDK's protocol event is accepted and ignored.
            @Override
            public void onProtocolEnd(BRSdkState state) {
            }

            @Override
            public void onLoginFinished(BRSdkState state, BRSdkUser user) {
                //notify login result
                if (state.getCode() == BRSdkState.Code.success) {
                    Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                    // Builds the payload for the game: uid "42" and token "t1" give a JSON object
                    // with uid "42", token "t1" and channelName "qijie12". If a put throws, the
                    // fields added so far are still sent.
                    JSONObject loginJson = new JSONObject();
                    try {
                        loginJson.put("uid", user.getUid());
                        loginJson.put("token", user.getToken());
                        loginJson.put("channelName", getChannelName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mLoginInfo = loginJson.toString();
                    // mIsLogined is set only here and cleared only on a successful logout; logout
                    // checks it before calling the SDK.
                    mIsLogined = true;
                    onLoginResult("success", "", "", mLoginInfo);
                }
                else {
                    Toast.makeText(mActivity, "登录失败", Toast.LENGTH_SHORT).show();
                    // On failure the game gets an empty login string, and mLoginInfo keeps
                    // whatever an earlier login stored.
                    onLoginResult("fail", "", "", "");
                }
            }

            @Override
            public void onLogoutFinished(BRSdkState state) {
                //notify logout result
                if (state.getCode() == BRSdkState.Code.success) {
                    Toast.makeText(mActivity, "注销成功", Toast.LENGTH_SHORT).show();
                    mIsLogined = false;
                    onLogoutResult("success", "", "");
                }
                else {
                    // A failed logout only shows a toast; the game gets no logout result and
                    // mIsLogined stays true.
                    Toast.makeText(mActivity, "注销失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPayFinished(BRSdkState state, BRSdkPay payInfo) {
                //notify pay result
                if (state.getCode() == BRSdkState.Code.success) {
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    // Pay outcomes map to three status words: success, cancel, and fail for every
                    // other code. The payInfo from the SDK is not passed on.
                    onPayResult("success", "", "", "");
                }
                else if(state.getCode() == BRSdkState.Code.cancel) {
                    Toast.makeText(mActivity, "支付取消", Toast.LENGTH_SHORT).show();
                    onPayResult("cancel", "", "", "");
                }
                else {
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    onPayResult("fail", "", "", "");
                }
            }

            @Override
            public void onExitFinished(BRSdkState state) {
                // Exit results are only shown as toasts; nothing is reported to the game.
                if (state.getCode() == BRSdkState.Code.success) {
                    Toast.makeText(mActivity, "退出成功", Toast.LENGTH_SHORT).show();
                }
                else if(state.getCode() == BRSdkState.Code.cancel) {
                    Toast.makeText(mActivity, "退出取消", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(mActivity, "退出失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onUpRoleFinished(BRSdkState state, BRSdkRole roleInfo) {
                //notify upRole result
                if (state.getCode() == BRSdkState.Code.success) {
                    // Role upload results are only shown as toasts, not reported to the game.
                    Toast.makeText(mActivity, "上传成功", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The OAID is only logged; nothing else stores or uses it.
        BRSdkApi.getInstance().getOAID(new BROAIDListener() {
            @Override
            public void onFinished(String oaid) {
                Log.e(getClass().getName(), "OAID: "+oaid);
            }
        });

        // onInit runs last, after the listener and the OAID request are in place.
        BRSdkApi.getInstance().onInit();
    }

    @Override
    public void login() {
        BRSdkApi.getInstance().onLogin();
    }

    @Override
    public void logout() {
        // Without a recorded successful login this returns, and no logout request reaches the SDK.
        if (!mIsLogined)
            return;
        BRSdkApi.getInstance().onLogout();
    }

    @Override
    public void logoff() {

    }

    @Override
    public void exit() {
        // The outcome arrives in onExitFinished.
        BRSdkApi.getInstance().onExit();
    }

    @Override
    public void pay(String payInfo) {
        try {
            // Every key read below is required. A missing one makes getString throw, the catch
            // only prints the trace, and no pay request or pay result follows. Numeric values are
            // accepted as text, so productPrice 6 becomes "6".
            JSONObject json = new JSONObject(payInfo);
            String productId = json.getString("productId");
            String orderId = json.getString("orderId");
            String productName = json.getString("productName");
            String productDesc = json.getString("productDesc");
            String productPrice = json.getString("productPrice");
            String roleId = json.getString("roleId");
            String roleName = json.getString("roleName");
            String serverId = json.getString("serverId");
            String serverName = json.getString("serverName");
            // orderId travels as the ext info and the product count is fixed at "1". Currency name
            // and exchange rate are fixed values, not taken from payInfo.
            BRSdkApi.getInstance().onPay(new BRSdkPay()
                    .setExtInfo(orderId)               //情景扩展参数，在支付结果中会原封不动回调到此参数
                    .setProductId(productId)          //商品表中的id
                    .setProductName(productName)        //显示在支付页面中的商品名称
                    .setProductDesc(productDesc)        //显示在支付页面中的商品描述
                    .setProductCount("1")              //购买数量
                    .setProductPrice(productPrice)     //显示在支付页面中的商品单价
                    .setCurrencyName("钻石")   //显示在支付页面中的货币名称
                    .setExchangeRate("10")             //人民币@虚拟币比例
                    .setRoleId(roleId)                   //角色ID
                    .setRoleName(roleName)             //角色名称
                    .setServerId(serverId)               //区服ID
                    .setServerName(serverName));      //区服名称
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitRoleData(String roleInfo) {
        // The raw string is kept before parsing, so it is saved even when the type is skipped or
        // the JSON is bad.
        mLastRoleInfo = roleInfo;

        try {
            JSONObject json = new JSONObject(roleInfo);
            // A missing or non-integer type throws and is caught below, so nothing is uploaded.
            int type = json.getInt("type");
            BRSdkRole.Event event = BRSdkRole.Event.create;
            // Type picks the SDK event: 2 online, 3 offline, 4 levelUp, 5 other. Any other number,
            // 1 included, returns without uploading.
            switch (type){
                case 2:
                    event = BRSdkRole.Event.online;
                    break;
                case 3:
                    event = BRSdkRole.Event.offline;
                    break;
                case 4:
                    event = BRSdkRole.Event.levelUp;
                    break;
                case 5:
                    event = BRSdkRole.Event.other;
                    break;
                default:
                    return;
            }

            // All twelve keys read here are required strings; one missing ends the upload through
            // the catch.
            String serverId = json.getString("serverId");
            String roleId = json.getString("roleId");
            String roleUid = json.getString("roleUid");
            String roleLevel = json.getString("roleLevel");
            String roleVip = json.getString("roleVip");
            String roleName = json.getString("roleName");
            String serverName = json.getString("serverName");
            String rolePartyId = json.getString("rolePartyId");
            String rolePartyName = json.getString("rolePartyName");
            String rolePower = json.getString("rolePower");
            String balance = json.getString("balance");
            String roleCreateTime = json.getString("roleCreateTime");
            // Gender is fixed as unknown; the outcome arrives in onUpRoleFinished.
            BRSdkApi.getInstance().onUpRole(
                    new BRSdkRole()
                            .setRoleId(roleId)                   //角色ID
                            .setRoleName(roleName)               //角色名称
                            .setRoleLevel(roleLevel)             //角色等级
                            .setServerId(serverId)               //区服ID
                            .setServerName(serverName)           //区服名称
                            .setBalance(balance)               //虚拟币余额
                            .setCreateTime(roleCreateTime)           //创角时间戳
                            .setPartyId(rolePartyId)             //角色公会ID
                            .setPartyName(rolePartyName)       //角色公会帮派名称
                            .setVipLevel(roleVip)               //角色vip等级
                            .setRolePower(rolePower)             //角色战力
                            .setRoleEvent(event)   //角色事件类型
                            .setReincarnation(roleVip)          //角色转生次数
                            .setProfession(roleName)           //角色职业名称
                            .setGender(BRSdkRole.Gender.unknown)         //角色性别
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void agreement(String info) {
        try {
            JSONObject json = new JSONObject(info);
            // The expected input is an object with an integer "type" and a string "url". Type 1
            // opens ProtocolActivity, type 2 opens PrivacyActivity, and anything else does
            // nothing. The "url" key must exist even when empty, or getString throws and no page
            // opens.
            int type = json.getInt("type");
            String url = json.getString("url");
            switch (type){
                case 1:
                    Intent intent = new Intent(mActivity, ProtocolActivity.class);
                    // An empty url is replaced by a fixed address. Either way a url extra is set,
                    // so ProtocolActivity's own fallback is not used from here.
                    if (url.equals(""))
                        url = "https://agreement-portal.example/privacy/user.html";
                    intent.putExtra("url", url);
                    mActivity.startActivity(intent);
                    break;
                case 2:
                    Intent intent2 = new Intent(mActivity, PrivacyActivity.class);
                    // The same empty-url rule applies to the privacy page.
                    if (url.equals(""))
                        url = "https://agreement-portal.example/privacy/private.html";
                    intent2.putExtra("url", url);
                    mActivity.startActivity(intent2);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the host also asks the SDK to exit, the same call that exit makes.
        BRSdkApi.getInstance().onExit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onRestart() {
        super.onRestart();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result goes to both the base class and the SDK, and true is returned whatever the
        // request code.
        BRSdkApi.getInstance().onActivityResult(requestCode, resultCode, intent);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the base class first, then the SDK.
        BRSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
