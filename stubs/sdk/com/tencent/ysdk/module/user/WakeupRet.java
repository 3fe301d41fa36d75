// Stand-in for Tencent YSDK's wake-up result, which can't be had here.
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
