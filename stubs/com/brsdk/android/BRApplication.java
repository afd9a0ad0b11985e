// Stand-in for the channel SDK's Application (com.brsdk.android), which no registry serves.
package com.brsdk.android;

import android.app.Application;

public class BRApplication extends Application {
}
