/*
 * Holds one emoji as a String. Construction goes only through the two factories, from a code point
 * or a single char.
 */
package com.bravivo.zhanglu.ecsdk.chat.base.emoji;

/**
 * 表情，保存一个表情字符
 */
public class Emojicon {
    private String emoji;

    private Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        // Character.toChars yields one char for a code point up to U+FFFF and a surrogate pair
        // above it. It throws IllegalArgumentException for an invalid code point.
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public static Emojicon fromChar(char ch) {
        // Gives a one-character string, so only code points up to U+FFFF fit here.
        return new Emojicon(Character.toString(ch));
    }

    public String getEmoji() {
        return emoji;
    }
}
