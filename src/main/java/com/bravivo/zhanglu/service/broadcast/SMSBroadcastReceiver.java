/*
 * Fills a verification-code field from incoming SMS: onReceive joins all message parts, getCode
 * checks for the code keyword and takes the first standalone six-digit run, and the callback
 * writes it into the EditText. The static map holds at most one receiver per activity, so
 * registerReceiver and unregisterReceiver must be paired for each activity.
 */
package com.bravivo.zhanglu.service.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.EditText;

import com.bravivo.zhanglu.interfaces.SMSInteraction;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码监听：收到含“验证码”的短信时取出其中的6位数字，填入注册时传入的输入框
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * No digit may sit just before or after the six, so in "123456, ref 9876543" it matches 123456
     * and never part of 9876543.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    /**
     * 每个界面各有一个接收者，界面销毁时按界面注销
     */
    private static Map<Activity, SMSBroadcastReceiver> receivers = new HashMap<>();

    /**
     * Callback that receives the extracted code; onReceive returns early when it is null.
     */
    private SMSInteraction interaction;

    public SMSBroadcastReceiver(SMSInteraction interaction) {
        this.interaction = interaction;
    }

    /**
     * 注册短信监听，收到验证码后填入etCode
     */
    public static void registerReceiver(Activity activity, final EditText etCode) {
        // Drops any receiver already held for this activity first, so a second call does not leave
        // two receivers filling the field.
        unregisterReceiver(activity);
        SMSBroadcastReceiver receiver = new SMSBroadcastReceiver(new SMSInteraction() {
            @Override
            public void setCodeValue(String code) {
                etCode.setText(code);
                etCode.setSelection(code.length());
            }
        });
        IntentFilter filter = new IntentFilter(SMS_RECEIVED_ACTION);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        activity.registerReceiver(receiver, filter);
        receivers.put(activity, receiver);
    }

    public static void unregisterReceiver(Activity activity) {
        // remove returns null when nothing is registered for the activity, so a repeat call does
        // nothing.
        SMSBroadcastReceiver receiver = receivers.remove(activity);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SMS_RECEIVED_ACTION.equals(intent.getAction()) || interaction == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // The raw message parts arrive as an Object array under the pdus key; a missing bundle or
        // key ends handling.
        Object[] pdus = bundle == null ? null : (Object[]) bundle.get("pdus");
        if (pdus == null) {
            return;
        }
        // 长短信分成多条，按顺序拼成完整内容
        StringBuilder body = new StringBuilder();
        String format = bundle.getString("format");
        for (Object pdu : pdus) {
            // From API 23 the bundle's format string is passed so each part is parsed in the
            // format it names; older devices use the one-argument call.
            SmsMessage message = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? SmsMessage.createFromPdu((byte[]) pdu, format)
                    : SmsMessage.createFromPdu((byte[]) pdu);
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        String code = getCode(body.toString());
        if (code != null) {
            interaction.setCodeValue(code);
        }
    }

    /**
     * 从短信内容中取验证码，不是验证码短信时返回null
     */
    private static String getCode(String content) {
        // Messages without the keyword are ignored even if they contain six digits.
        if (!content.contains("验证码")) {
            return null;
        }
        Matcher matcher = CODE_PATTERN.matcher(content);
        return matcher.find() ? matcher.group() : null;
    }
}
