package com.ralvarex.game;

/**
 * The game's receiver of SDK results, handed in through SDKManager.setListener. Each code is
 * "success", "fail" or, for pay, "cancel".
 */
public interface SDKListener {
    void onInitResult(String code, String msg, String data);

    void onLoginResult(String code, String msg, String data, String loginInfo);

    void onLogoutResult(String code, String msg, String data);

    void onPayResult(String code, String msg, String data, String info);
}
