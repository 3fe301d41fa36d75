package com.EldaLio.sdk;

import com.yuewan.jsdk.UnionJSDK;

class ShowFloatWidgetOnLoginTask implements Runnable {
    final LoginResultListener outer;

    ShowFloatWidgetOnLoginTask(final LoginResultListener outer) {
        this.outer = outer;
    }

    public void run() {
        // Shows the widget on FuseSDK's activity as it stands at run time.
        UnionJSDK.getInstance().onShowFloatWidget(FuseSDK.getActivity(outer.sdk));
    }
}
