/*
 * Manages one Socket.IO chat-room connection and turns its events into Handler messages for
 * PublicLessonDetailActivity.MyHandler. connect builds a query string from the user and room
 * identifiers, gets a socket through ChatSocket, registers listeners and starts the connection;
 * disConnect removes those listeners and drops the socket. The room's initial log arrives as
 * MESSAGE_LOG carrying a ChatBean, each chat message as MESSAGE_SINGLE carrying a ContentBean, and
 * disconnects, errors and timeouts as MESSAGE_ERROR with no payload. The listeners are called by
 * the socket library, and the handler carries their results to its own thread.
 */
package com.zenvevio.course.am.publicclass;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.zenvevio.course.am.publicclass.bean.ChatBean;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.socketevents.ChatSocket;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSocketUtil {
    //第一次进入聊天室的情况:缓存信息,聊天室维护信息,Socket登录
    public static final String SOCKET_EVENT_KEY_CONNECTED = "connected";
    //接收到消息
    public static final String SOCKET_EVENT_KEY_CHAT = "chat";
    //有人进入聊天室的情况
    public static final String SOCKET_EVENT_KEY_JOIN = "join";
    //有人离开聊天室
    public static final String SOCKET_EVENT_KEY_LEAVE = "leave";
    //有人被禁言
    public static final String SOCKET_EVENT_KEY_MUTE_MEMBER = "mute_member";
    public static final String SOCKET_EVENT_KEY_ERROR = "error";
    //禁用聊天室
    public static final String SOCKET_EVENT_KEY_DISABLE_CHATROOM = "disable_chatroom";
    //系统停机
    public static final String SOCKET_EVENT_KEY_SYS_SHUTDOWN = "shutdown";

    //有人在不同客户端登陆的情况
    public static final String SOCKET_EVENT_KEY_LOGIN_KICK = "login_kick";

    private static final String TAG = "ChatSocketUtil";
    private Context context;
    /**
     * Reused across connect calls; it is emptied first so that a second connect does not append to
     * the previous query.
     */
    private StringBuilder params;
    private Socket socket;
    private ChatSocket chatSocket;
    /**
     * Shared by all listeners. Each listener overwrites it only when its event has an argument, so
     * an event without one sees the value the previous event left.
     */
    private Object arg;
    private PublicLessonDetailActivity.MyHandler handler;

    public ChatSocketUtil(Context context, PublicLessonDetailActivity.MyHandler handler) {
        this.context = context;
        this.handler = handler;
        params = new StringBuilder();
    }

    public void connect(String wss, String openId, String token, String roomId, String commodityId, String lessonId) {
        if (params != null && params.length() != 0) {
            params.setLength(0);
        }
        // For example, openId a, token b, roomId r, commodityId c and lessonId l give
        // openid=a&token=b&roomid=r&commodityid=c&lessonid=l&platform=student_android.
        params.append("openid=" + openId);
        params.append("&token=" + token);
        params.append("&roomid=" + roomId);
        params.append("&commodityid=" + commodityId);
        params.append("&lessonid=" + lessonId);
        params.append("&platform=student_android");
        chatSocket = ChatSocket.getInstance(wss, params.toString());
        socket = chatSocket.getSocket();
        // Listeners are attached before socket.connect below, so the first events of the
        // connection reach them.
        socket.on(Socket.EVENT_CONNECT, onConnect);
        socket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        socket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
        socket.on(Socket.EVENT_ERROR, onConnectError);
        socket.on(SOCKET_EVENT_KEY_CONNECTED, onConnected);
        socket.on(SOCKET_EVENT_KEY_CHAT, onChat);
        socket.on(SOCKET_EVENT_KEY_JOIN, onJoin);
        socket.on(SOCKET_EVENT_KEY_LEAVE, onLeave);
        //需要执行这一步才会开始连接聊天室，之后才会走socket的监听
        socket.connect();
    }

    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * Sends only while connected; otherwise it shows a toast and drops the message.
     */
    public void sendMessage(String message, long teachingStartTime, int timeLineMillis) {
        if (socket != null && socket.connected()) {
            JSONObject object = new JSONObject();
            try {
                object.put("message", message);
                // A start time of zero or less is left out of the payload.
                if (teachingStartTime > 0) {
                    object.put("teachingStartTime", teachingStartTime);
                }
                // Milliseconds are truncated to whole seconds; for example, 90500 becomes 90. A
                // value from 1 to 999 gives 0, which is still sent, because the check below tests
                // the millisecond value.
                int timeLine = timeLineMillis / 1000;
                if (timeLineMillis > 0) {
                    object.put("timeLine", timeLine);
                }
            } catch (JSONException e) {
                // On a JSON error the partly filled object is still emitted.
                e.printStackTrace();
            }
            socket.emit(SOCKET_EVENT_KEY_CHAT, object);
        } else {
            ToastUtil.showShortToast("聊天室未建立连接，发送失败");
        }
    }

    /**
     * Removes each listener that connect added before disconnecting, so this deliberate disconnect
     * does not reach onDisconnect and post MESSAGE_ERROR. socket then becomes null, so isConnected
     * returns false and sendMessage shows its toast until connect runs again.
     */
    public void disConnect() {
        if (socket != null) {
            socket.off(Socket.EVENT_CONNECT, onConnect);
            socket.off(Socket.EVENT_DISCONNECT, onDisconnect);
            socket.off(Socket.EVENT_ERROR, onConnectError);
            socket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
            socket.off(SOCKET_EVENT_KEY_CONNECTED, onConnected);
            socket.off(SOCKET_EVENT_KEY_CHAT, onChat);
            socket.off(SOCKET_EVENT_KEY_JOIN, onJoin);
            socket.off(SOCKET_EVENT_KEY_LEAVE, onLeave);
            socket.disconnect();
            socket = null;
        }
        if (chatSocket != null) {
            chatSocket = null;
        }
    }

    /**
     * Posts nothing to the handler; the room becomes usable through the server's connected event
     * in onConnected.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length != 0) {
                arg = args[0];
            }
            if (arg != null) {
                arg.toString();
            }
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length != 0) {
                arg = args[0];
            }
            if (arg != null) {
                arg.toString();
            }
            // Disconnect, error and timeout all post MESSAGE_ERROR with no obj, so the handler
            // cannot tell them apart.
            Message msg = new Message();
            msg.what = PublicLessonDetailActivity.MyHandler.MESSAGE_ERROR;
            handler.sendMessage(msg);
        }
    };
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length != 0) {
                arg = args[0];
            }
            if (arg != null) {
                arg.toString();
            }
            Message msg = new Message();
            msg.what = PublicLessonDetailActivity.MyHandler.MESSAGE_ERROR;
            handler.sendMessage(msg);
        }
    };

    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length != 0) {
                arg = args[0];
            }
            if (arg != null) {
                arg.toString();
            }
            Message msg = new Message();
            msg.what = PublicLessonDetailActivity.MyHandler.MESSAGE_ERROR;
            handler.sendMessage(msg);
        }
    };

    private Emitter.Listener onConnected = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length != 0) {
                arg = args[0];
            }
            // data stays empty only if no event has yet supplied an argument; Gson returns null
            // for empty input, so the handler can then receive a null obj.
            String data = "";
            if (arg != null) {
                data = arg.toString();
            }
            // The argument's text form is parsed as the whole room state, which the handler
            // receives as MESSAGE_LOG.
            ChatBean bean = new Gson().fromJson(data, ChatBean.class);
            Message msg = new Message();
            msg.what = PublicLessonDetailActivity.MyHandler.MESSAGE_LOG;
            msg.obj = bean;
            handler.sendMessage(msg);
        }
    };

    private Emitter.Listener onChat = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length != 0) {
                arg = args[0];
            }
            String data = "";
            if (arg != null) {
                data = arg.toString();
            }
            // Each chat event is parsed as a single ContentBean, unlike the whole ChatBean parsed
            // for the connected event.
            ChatBean.ChatLogBean.ContentBean bean = new Gson().fromJson(data, ChatBean.ChatLogBean.ContentBean.class);
            Message msg = new Message();
            msg.what = PublicLessonDetailActivity.MyHandler.MESSAGE_SINGLE;
            msg.obj = bean;
            handler.sendMessage(msg);
        }
    };

    /**
     * Join and leave events are received, but nothing is posted for them.
     */
    private Emitter.Listener onJoin = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length != 0) {
                arg = args[0];
            }
            if (arg != null) {
                arg.toString();
            }
        }
    };
    private Emitter.Listener onLeave = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length != 0) {
                arg = args[0];
            }
            if (arg != null) {
                arg.toString();
            }
        }
    };
}
