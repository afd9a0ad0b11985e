/*
 * A single shared entry point the game calls for channel SDK work. The constructor builds the
 * SDKWrapper subclass named by BuildConfig.SDK_WRAPPER_NAME, and most methods forward to that one
 * wrapper. Account, pay, role and agreement calls are first moved onto the UI thread of the
 * Activity stored by onCreate, so onCreate must run before any of them. Lifecycle, input and
 * result methods of the host pass straight through on the calling thread, while questionnaire,
 * openBrowser and gotoWeChat start activities themselves.
 */
package com.ralvarex.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.ralvarex.game.game2.BuildConfig;
import com.ralvarex.game.util.FileUtil;

public class SDKManager {
    /**
     * Created on the first getInstance call and then reused.
     */
    private static SDKManager instance = null;

    /**
     * Set only by onCreate; every runOnUiThread and startActivity call below needs it.
     */
    private Activity        mActivity = null;
    private SDKWrapper      mSDKWrapper = null;

    public static SDKManager getInstance() {
        if(instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }

    public SDKManager() {
        try {
            // Reflection picks the wrapper class fixed in BuildConfig. Any failure is only
            // printed, and mSDKWrapper stays null.
            mSDKWrapper = (SDKWrapper)(Class.forName(BuildConfig.SDK_WRAPPER_NAME).newInstance());
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The game's receiver of init, login, logout and pay results.
     */
    public void setListener(SDKListener listener) {
        mSDKWrapper.setListener(listener);
    }

    public String getChannelName(){
        return mSDKWrapper.getChannelName();
    }

    public void initSDK() {
        // PluginManager is set up on the calling thread before the wrapper's init is queued to the
        // UI thread.
        PluginManager.getInstance().init(mActivity);
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so the
        // wrapper's SDK calls run on the UI thread either way.
        mActivity.runOnUiThread( () -> {
            mSDKWrapper.init();
        });
    }

    public void login() {
        mActivity.runOnUiThread( () -> {
            mSDKWrapper.login();
        });
    }

    public void logout() {
        mActivity.runOnUiThread( () -> {
            mSDKWrapper.logout();
        });
    }

    public void logoff() {
        mActivity.runOnUiThread( () -> {
            mSDKWrapper.logoff();
        });
    }

    public void kill() {
        mActivity.runOnUiThread( () -> {
            mSDKWrapper.kill();
        });
    }

    public void exit() {
        mActivity.runOnUiThread( () -> {
            mSDKWrapper.exit();
        });
    }

    public void pay(String payInfo) {
        mActivity.runOnUiThread( () -> {
            mSDKWrapper.pay(payInfo);
        });
    }

    public void submitRoleData(String roleInfo)
    {
        mActivity.runOnUiThread( () -> {
            mSDKWrapper.submitRoleData(roleInfo);
        });
    }

    public void agreement(String info)
    {
        mActivity.runOnUiThread( () -> {
            mSDKWrapper.agreement(info);
        });
    }

    public void questionnaire(String url)
    {
        // Unlike the calls above, this starts the activity directly from the calling thread; the
        // url goes into the extra that QuestionnaireActivity loads.
        Intent intent = new Intent(mActivity, QuestionnaireActivity.class);
        intent.putExtra("url", url);
        mActivity.startActivity(intent);
    }

    public void openBrowser(String url)
    {
        Uri uri = Uri.parse(url);
        // ACTION_VIEW lets the system pick an app to open the address; nothing here catches the
        // case where no app can.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Stores the host activity before the wrapper sees it, so later SDK calls have an Activity
        // to run on.
        mActivity = activity;
        mSDKWrapper.onCreate(activity, savedInstanceState);
    }

    public void onStart() {
        mSDKWrapper.onStart();
    }
    public void onRestart() {
        mSDKWrapper.onRestart();
    }
    public void onPause() {
        mSDKWrapper.onPause();
    }
    public void onResume() {
        mSDKWrapper.onResume();
    }
    public void onStop() {
        mSDKWrapper.onStop();
    }
    public void onDestroy() {
        mSDKWrapper.onDestroy();
    }
    public void onNewIntent(Intent intent) {
        mSDKWrapper.onNewIntent(intent);
    }
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The wrapper's return value is passed back to the host unchanged.
        return mSDKWrapper.onActivityResult(requestCode, resultCode, data);
    }
    public void finish() {
        mSDKWrapper.finish();
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mSDKWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    public void onConfigurationChanged(Configuration configuration) { mSDKWrapper.onConfigurationChanged(configuration); }
    public void onSaveInstanceState(Bundle outState) { mSDKWrapper.onSaveInstanceState(outState); }
    public void onRestoreInstanceState(Bundle savedInstanceState) { mSDKWrapper.onRestoreInstanceState(savedInstanceState); }
    public void onWindowFocusChanged(boolean hasFocus) { mSDKWrapper.onWindowFocusChanged(hasFocus); }
    /**
     * Both dispatch methods return whatever the wrapper decides.
     */
    public boolean dispatchKeyEvent(KeyEvent event) { return mSDKWrapper.dispatchKeyEvent(event); }
    public boolean dispatchTouchEvent(MotionEvent ev) { return mSDKWrapper.dispatchTouchEvent(ev); }
    public void bindFB(int tp){mSDKWrapper.bindFB(tp);}
    public void showUserCenter(){mSDKWrapper.showUserCenter();}
    public void showCustomerService(){mSDKWrapper.showCustomerService();}
    public void gotoWeChat(String wxName){
        try {
            // Saves the image named by wxName to the gallery first, then launches that package's
            // main screen.
            FileUtil.saveImageToGallery(mActivity, wxName);

            // getLaunchIntentForPackage gives null when the package is not installed; any
            // exception from the save or the launch ends in the same toast.
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mActivity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mActivity, "not install wechat", Toast.LENGTH_SHORT).show();
        }
    }
}
