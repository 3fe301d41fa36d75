// Stand-in for Tencent YSDK's relation result, which can't be had here.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
