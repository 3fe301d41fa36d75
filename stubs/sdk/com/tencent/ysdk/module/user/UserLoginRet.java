// Stand-in for Tencent YSDK's login result, which can't be had here.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    /** The flag of a record when no login is stored. */
    public static final int NO_RECORD = 3100;
    public int flag;

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + "}";
    }
}
