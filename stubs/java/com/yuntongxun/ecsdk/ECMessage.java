// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk): one chat message; Parcelable, and sent to
// the IM server as JSON.
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

public class ECMessage implements Parcelable {
    public enum Type {
        TXT, FILE, IMAGE, LOCATION, VIDEO, VOICE, NONE
    }

    public enum MessageStatus {
        FAILED, RECEIVE, SENDING, SUCCESS
    }

    public enum Direction {
        DRAFT, SEND, RECEIVE
    }

    private Type type;
    private ECMessageBody body;
    private String userData;
    private MessageStatus msgStatus = MessageStatus.SENDING;
    private String sessionId;
    private String from;
    private String to;
    private String nickName;
    String msgId;
    private long msgTime;
    private Direction direction = Direction.SEND;

    private ECMessage(Type type) {
        this.type = type;
    }

    public static ECMessage createECMessage(Type type) {
        return new ECMessage(type);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public ECMessageBody getBody() {
        return body;
    }

    public void setBody(ECMessageBody body) {
        this.body = body;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    /** The other side of the chat: the peer's account, or the group id. */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getForm() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** Set by sendMessage; a received message keeps the id its sender got. */
    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Direction getDirection() {
        return direction;
    }

    /** A message with no content of its own (type NONE) only notifies. */
    public boolean isNotify() {
        return type == Type.NONE;
    }

    JSONObject toJson() {
        JSONObject o = new JSONObject();
        o.put("msgId", msgId);
        o.put("type", type.name());
        o.put("from", from);
        o.put("to", to);
        o.put("sessionId", sessionId);
        o.put("nickName", nickName);
        o.put("userData", userData);
        o.put("time", msgTime);
        o.put("body", body == null ? null : JSON.parseObject(ImClient.write(body)));
        return o;
    }

    /** A message as the server delivers it: received. */
    static ECMessage fromJson(JSONObject o) {
        ECMessage m = new ECMessage(Type.valueOf(o.getString("type")));
        m.msgId = o.getString("msgId");
        m.from = o.getString("from");
        m.to = o.getString("to");
        m.sessionId = o.getString("sessionId");
        m.nickName = o.getString("nickName");
        m.userData = o.getString("userData");
        m.msgTime = o.getLongValue("time");
        m.msgStatus = MessageStatus.RECEIVE;
        m.direction = Direction.RECEIVE;
        JSONObject b = o.getJSONObject("body");
        if (b == null) {
            return m;
        }
        if (m.type == Type.VOICE) {
            m.body = ImClient.read(b, ECVoiceMessageBody.class);
        } else if (m.type == Type.FILE || m.type == Type.IMAGE || m.type == Type.VIDEO) {
            m.body = ImClient.read(b, ECFileMessageBody.class);
        } else {
            m.body = new ECTextMessageBody(b.getString("message"));
        }
        return m;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toJSONString());
        dest.writeString(msgStatus.name());
        dest.writeString(direction.name());
    }

    public static final Creator<ECMessage> CREATOR = new Creator<ECMessage>() {
        @Override
        public ECMessage createFromParcel(Parcel in) {
            ECMessage m = fromJson(JSON.parseObject(in.readString()));
            m.msgStatus = MessageStatus.valueOf(in.readString());
            m.direction = Direction.valueOf(in.readString());
            return m;
        }

        @Override
        public ECMessage[] newArray(int size) {
            return new ECMessage[size];
        }
    };
}
