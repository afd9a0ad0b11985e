package com.ralvarex.game.game2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvarex.game10.qijie8";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channelLauncherIconpPluginGame";
  public static final int VERSION_CODE = 1001070;
  public static final String VERSION_NAME = "1.1.70";
  public static final String CHANNEL_NAME = "game10";
  public static final String FLAVOR_CHANNEL = "channel";
  public static final String FLAVOR_GAME = "game";
  public static final String FLAVOR_ICON = "iconp";
  public static final String FLAVOR_LAUNCHER = "launcher";
  public static final String FLAVOR_PLUGIN = "plugin";
  public static final String PRIVACY_URL = "http://docs.example/game10/privacy.html";
  public static final String USER_AGREEMENT_URL = "http://docs.example/game10/user.html";
  public static final String SDK_WRAPPER_NAME = "com.ralvarex.game.QJSDKWrapper";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
  public static final String PLUGINS = "Bugly";
  public static final String TALKINGDATA_APPID = "null";
}
