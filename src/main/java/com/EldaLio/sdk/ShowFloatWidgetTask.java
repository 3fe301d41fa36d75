/*
 * Shows the channel float widget on FuseSDK's last stored Activity, holding the FuseSDK directly.
 */
package com.EldaLio.sdk;

import com.yuewan.jsdk.UnionJSDK;

class ShowFloatWidgetTask implements Runnable {
    final FuseSDK sdk;

    ShowFloatWidgetTask(final FuseSDK sdk) {
        this.sdk = sdk;
    }

    public void run() {
        UnionJSDK.getInstance().onShowFloatWidget(FuseSDK.getActivity(sdk));
    }
}
