// Stand-in for the channel SDK's OAID callback (com.brsdk.android), which no registry serves.
package com.brsdk.android.event;

public interface BROAIDListener {
    void onFinished(String oaid);
}
