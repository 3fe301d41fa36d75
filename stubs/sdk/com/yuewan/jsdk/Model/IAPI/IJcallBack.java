// Stand-in for the channel SDK's result callback, which can't be had here.
package com.yuewan.jsdk.Model.IAPI;

import org.json.JSONObject;

public interface IJcallBack {
    void onFinished(int retCode, JSONObject obj);
}
