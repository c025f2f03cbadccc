// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): the user's own profile (nick name shown to the people they write to).
package com.yuntongxun.ecsdk;

public class PersonInfo {
    String userId;
    String nickName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
