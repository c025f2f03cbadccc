package com.bravivo.zhanglu.ecsdk.chat.base;

import android.content.Context;

import com.bravivo.zhanglu.ecsdk.chat.base.emoji.Emojicon;

public interface EmojiconRecents {
    void addRecentEmoji(Context context, Emojicon emojicon);
}
