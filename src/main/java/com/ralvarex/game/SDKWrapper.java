package com.ralvarex.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Base of each channel's wrapper. SDKManager forwards the game's calls and the activity's
 * lifecycle here; results go back to the game through the SDKListener it handed in.
 */
public abstract class SDKWrapper {
    protected Activity    mActivity = null;
    protected boolean     mIsLogined = false;
    protected String      mLastRoleInfo = "";
    private   SDKListener mListener = null;

    public abstract String getChannelName();
    public abstract void init();
    public abstract void login();
    public abstract void logout();
    public abstract void logoff();
    public abstract void exit();
    public abstract void pay(String payInfo);
    public abstract void submitRoleData(String roleInfo);
    public abstract void agreement(String info);

    public void setListener(SDKListener listener) {
        mListener = listener;
    }

    /**
     * Ends the game: the activity finishes and the app's process is killed.
     */
    public void kill() {
        mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Hooks for channels that have these actions; this one has none.
     */
    public void bindFB(int tp) { }
    public void showUserCenter() { }
    public void showCustomerService() { }

    protected void onInitResult(String code, String msg, String data) {
        if (mListener != null) mListener.onInitResult(code, msg, data);
    }

    protected void onLoginResult(String code, String msg, String data, String loginInfo) {
        if (mListener != null) mListener.onLoginResult(code, msg, data, loginInfo);
    }

    protected void onLogoutResult(String code, String msg, String data) {
        if (mListener != null) mListener.onLogoutResult(code, msg, data);
    }

    protected void onPayResult(String code, String msg, String data, String info) {
        if (mListener != null) mListener.onPayResult(code, msg, data, info);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
    }

    public void onStart() { }
    public void onRestart() { }
    public void onPause() { }
    public void onResume() { }
    public void onStop() { }
    public void onDestroy() { }
    public void onNewIntent(Intent intent) { }
    public void finish() { }
    public void onConfigurationChanged(Configuration config) { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onRestoreInstanceState(Bundle savedInstanceState) { }
    public void onWindowFocusChanged(boolean hasFocus) { }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    /** Returns whether the wrapper handled the result; the base handles none. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        return false;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
