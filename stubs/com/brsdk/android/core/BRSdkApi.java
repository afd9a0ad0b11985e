// Stand-in for the channel SDK's entry point (com.brsdk.android), which no registry serves.
// Sign-in and billing are not rebuilt: every call answers at once through the event listener.
// Login fails until a test signs an account in; pay answers unpaid until a test sets a result.
package com.brsdk.android.core;

import android.content.Intent;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.event.BREventListener;
import com.brsdk.android.event.BROAIDListener;

public class BRSdkApi {
    private static final BRSdkApi instance = new BRSdkApi();

    private BREventListener listener;
    private BRSdkUser account;
    private BRSdkState.Code payResult = BRSdkState.Code.fail;
    /** What the wrapper last handed in, for a test to read. */
    public BRSdkPay lastPay;
    public BRSdkRole lastRole;
    public int lastRequestCode = -1;

    public static BRSdkApi getInstance() {
        return instance;
    }

    /** For a test: the account the next login signs in, or null for none. */
    public void signIn(String uid, String token) {
        account = uid == null ? null : new BRSdkUser(uid, token);
    }

    /** For a test: what the next payments answer. */
    public void setPayResult(BRSdkState.Code code) {
        payResult = code;
    }

    public void setEventListener(BREventListener listener) {
        this.listener = listener;
    }

    public void getOAID(BROAIDListener oaidListener) {
        // There is no device to read an advertising id from.
        oaidListener.onFinished("");
    }

    public void onInit() {
        listener.onInitFinished(new BRSdkState(BRSdkState.Code.success));
    }

    public void onLogin() {
        listener.onLoginFinished(new BRSdkState(account == null ? BRSdkState.Code.fail : BRSdkState.Code.success), account);
    }

    public void onLogout() {
        listener.onLogoutFinished(new BRSdkState(BRSdkState.Code.success));
    }

    public void onExit() {
        listener.onExitFinished(new BRSdkState(BRSdkState.Code.success));
    }

    public void onPay(BRSdkPay pay) {
        lastPay = pay;
        listener.onPayFinished(new BRSdkState(payResult), pay);
    }

    public void onUpRole(BRSdkRole role) {
        lastRole = role;
        listener.onUpRoleFinished(new BRSdkState(BRSdkState.Code.success), role);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
