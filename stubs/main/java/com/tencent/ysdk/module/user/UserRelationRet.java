// Stand-in for Tencent YSDK's com.tencent.ysdk.module.user.UserRelationRet (no member is read).
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
