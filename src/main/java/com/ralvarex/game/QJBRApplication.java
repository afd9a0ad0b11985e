/*
 * Application class that adds nothing to BRApplication; its onCreate only calls the superclass.
 */
package com.ralvarex.game;

import com.brsdk.android.BRApplication;

public class QJBRApplication extends BRApplication {
  @Override
  public void onCreate() {
    super.onCreate();
  }
}
