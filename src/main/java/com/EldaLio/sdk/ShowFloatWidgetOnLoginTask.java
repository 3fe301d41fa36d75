/*
 * Shows the channel float widget on the Activity last stored in FuseSDK, reaching FuseSDK through
 * the listener; LoginResultListener posts it to the UI thread after login.
 */
package com.EldaLio.sdk;

import com.yuewan.jsdk.UnionJSDK;

class ShowFloatWidgetOnLoginTask implements Runnable {
    final LoginResultListener listener;

    ShowFloatWidgetOnLoginTask(final LoginResultListener listener) {
        this.listener = listener;
    }

    public void run() {
        UnionJSDK.getInstance().onShowFloatWidget(FuseSDK.getActivity(listener.sdk));
    }
}
