/*
 * A Java-WebSocket client that forwards each connection callback to one optional OnEventListener.
 * Instances come only from getInstance, because both constructors are private; it picks the
 * protocol draft from a DraftMode value. Every callback first checks for a null listener, so
 * events that arrive before setOnEventListener is called are dropped. Opening, sending and closing
 * go through the methods inherited from WebSocketClient.
 */
package com.bravivo.zhanglu.network;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.drafts.Draft_75;
import org.java_websocket.drafts.Draft_76;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket 客户端，将连接事件转发给 OnEventListener
 */
public class WebSocketConnector extends WebSocketClient {
    /**
     * A single listener: calling setOnEventListener again replaces the previous one, and passing
     * null stops forwarding.
     */
    private OnEventListener listener;

    public enum DraftMode {
        Draft_10, Draft_17, Draft_75, Draft_76
    }

    private WebSocketConnector(URI serverUri) {
        super(serverUri);
    }

    private WebSocketConnector(URI serverUri, Draft protocolDraft) {
        super(serverUri, protocolDraft);
    }

    public static WebSocketConnector getInstance(String address, DraftMode mode) {
        WebSocketConnector connector = null;
        try {
            switch (mode) {
                case Draft_10:
                    connector = new WebSocketConnector(new URI(address), new Draft_10());
                    break;
                case Draft_17:
                    connector = new WebSocketConnector(new URI(address), new Draft_17());
                    break;
                case Draft_75:
                    connector = new WebSocketConnector(new URI(address), new Draft_75());
                    break;
                case Draft_76:
                    connector = new WebSocketConnector(new URI(address), new Draft_76());
                    break;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return connector;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        //当连接关闭时触发此方法
        if (listener != null) {
            // Only the close code reaches the listener; the reason text and the remote flag are
            // dropped.
            listener.onClose(code);
        }
    }

    @Override
    public void onError(Exception e) {
        //当WebSocket握手流程中出现错误，触发此方法，一般会关闭连接
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onMessage(String message) {
        //当接收到文本消息时触发此方法
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        //当接收到二进制信息时触发此方法
        if (listener != null) {
            listener.onMessage(bytes);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        //当WebSocket握手流程完成后触发此方法
        if (listener != null) {
            listener.onOpen();
        }
    }

    /**
     * This is not a library callback. It runs only when called explicitly and passes the given
     * bytes on to the listener's onRealityWrite.
     */
    public void onRealityWrite(byte[] data) {
        if (listener != null) {
            listener.onRealityWrite(data);
        }
    }

    /**
     * Mirrors the client callbacks in simplified form: onOpen receives no handshake, and onClose
     * receives only the code.
     */
    public interface OnEventListener {
        void onClose(int code);

        void onError(Exception e);

        void onMessage(String message);

        void onMessage(ByteBuffer bytes);

        void onOpen();

        void onRealityWrite(byte[] data);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }
}
