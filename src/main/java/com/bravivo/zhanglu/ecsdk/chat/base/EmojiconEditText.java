/*
 * An EditText subclass with only the code and XML-inflation constructors.
 */
package com.bravivo.zhanglu.ecsdk.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 聊天输入框，可输入表情
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
