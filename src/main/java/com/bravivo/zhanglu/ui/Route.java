/*
 * A single-instance enum that builds intents for screen navigation; the chat screen receives the
 * session id under the key contactsId and the nickname under nickName, so ChattingActivity must
 * read exactly those keys.
 */
package com.bravivo.zhanglu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravivo.zhanglu.ui.im.ChattingActivity;

/**
 * 项目路由<br/>
 * 统一管理界面跳转。
 */
public enum Route {

    INSTANCE;

    /**
     * 打开聊天界面
     * @param context 上下文
     * @param sessionId 会话联系人id
     * @param nickName 昵称
     */
    public void openChattingActivity(Context context, String sessionId, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putString("contactsId", sessionId);
        bundle.putString("nickName", nickName);
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
