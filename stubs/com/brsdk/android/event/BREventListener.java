// Stand-in for the channel SDK's result callbacks (com.brsdk.android), which no registry serves.
package com.brsdk.android.event;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;

/**
 * Result callbacks, each of which receives a BRSdkState first.
 */
public interface BREventListener {
    void onInitFinished(BRSdkState state);

    void onProtocolEnd(BRSdkState state);

    void onLoginFinished(BRSdkState state, BRSdkUser user);

    void onLogoutFinished(BRSdkState state);

    void onPayFinished(BRSdkState state, BRSdkPay payInfo);

    void onExitFinished(BRSdkState state);

    void onUpRoleFinished(BRSdkState state, BRSdkRole roleInfo);
}
