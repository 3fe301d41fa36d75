/*
 * Receives the SDK's exit; LSDK.exit passes it "exit" just before the activity finishes.
 */
package com.EldaLio.common;

/**
 * 用于接收SDK退出事件的接口
 */
public interface ExitListener {
    void ExitSuccess(String msg);
}
