/*
 * Runs one socket.io session for a lesson and turns server events into callbacks for the app. init
 * stores the session values in a static map, and toConnect then fetches the socket address over
 * HTTP. On success it builds the socket through SocketToos, creates the WebRTC and whiteboard
 * helpers, registers every event handler and connects. Each handler parses its JSON payload into a
 * bean and posts one Runnable per registered SocketIoListener through PostMainThread. Whiteboard
 * and RTC sends are passed to the helper objects. onDestory tears all of this down and drops the
 * singleton, so the next getInstance starts from a new object.
 */
package com.zenvevio.lib.signal.socketevents;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.net.ZMMediaLogRequestArgs;
import com.zenvevio.lib.common.Retrofit.EventBusHelper;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.PostMainThread;
import com.zenvevio.lib.core.utils.Utils;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.UserConnectErrorBean;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.login.FetchBean;
import com.zenvevio.lib.signal.bean.tencent.TencentHostIdEvent;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;
import com.zenvevio.lib.signal.bean.whiteboard.UploadPicEvent;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Desc: 处理Socket连接数据
 */
public class SocketIOManager {
    /**
     * Category under which log(Object...) records each message; log(String) uses "socket" instead.
     */
    final static String TAG = "SocketIOManager";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object;
     * onDestory sets it back to null.
     */
    private static volatile SocketIOManager instance = null;
    /**
     * Stays empty until toConnect's fetch returns code "0", then holds the address returned in the
     * fetch data; getUrl reports it.
     */
    private String SocketUrl = "";//应该是传lessonUid给获取的地址
    /**
     * Static, so it is shared by every instance; onDestory nulls it and each successful toConnect
     * replaces it.
     */
    private static Socket msocket;
    /**
     * Static session values filled by init, plus "onChannel" written by the audio-channel handler;
     * onDestory does not clear it, so values survive a teardown.
     */
    private static Map<String, String> datamap = new HashMap<>();
    /**
     * Created lazily by setSocketIoListener; copy-on-write, so a dispatch loop iterates a snapshot
     * and listeners added or removed meanwhile do not disturb it.
     */
    private CopyOnWriteArrayList<SocketIoListener> socketIoListeners;
    private WhiteBoardEvents whiteBoardEvents;
    /**
     * Read only inside toConnect's success path, so it must be set before the fetch answers or no
     * WhiteBoardEvents is created.
     */
    private WhiteBoardEvents.WhiteBoardListener whiteBoardListener;
    private WebRtcEvent webRtcEvent;
    /**
     * Rebuilt on every join call to form the room string.
     */
    private StringBuilder builder;
    /**
     * Milliseconds between the start and completion of the ping in UploadDeviceInfo, sent along
     * with the device info.
     */
    private long pingtime = 0;
    private long socketbegintime = 0;

    /**
     * Name of the last audio channel applied; a join is re-emitted only when an incoming name
     * differs, and onDestory resets it so the first channel after a restart always triggers one.
     */
    private String channelType = "";

    /**
     * Every callback is posted through PostMainThread.post by the handlers below, one Runnable per
     * listener, rather than run on the socket's event thread.
     */
    public interface SocketIoListener {
        //Socket已连接
        void onSocketConnect();

        //Socket断开连接
        void onSocketDisconnect();

        //Socket连接错误
        void onSocketConnectError();

        //Socket连接超时
        void onSocketConnectTimeOut();

        //Socket重连
        void onSocketReconnect();

        //Socket用户连接
        void onUserConnect(IsConnectBean bean);

        //Socket用户断开连接
        void onUserDisconnect(IsConnectBean bean);

        //自动关闭回调
        void onAutoclose(String msg);

        //切换语音传输通道
        void onUserJudge(ChannelBean channel);

        //用户加入房间
        void onJoinRoom(HashMap<String, UserConfigBean> clients, List<UserJoinedBean> users, UserJoinedBean user);

        //用户加入房间
        void onUserJoinedRoom(IsJoinRoomBean user);

        //用户离开房间
        void onUserLeavedRoom(IsJoinRoomBean user);

        //课程开始
        void onlessonStart(String begintime);

        //课程结束
        void onlessonEnd(String endTime);

        //操作画笔的权限通知
        void onOperationNotify(String notice);

        //可用画笔的能力集
        void onClientGraphAbility(ArrayList ablity);

        /**
         * Fired by the "user kicked" event, but only when that event carries at least one
         * argument.
         */
        void onUserKicked();
    }

    /**
     * Stores the session values under fixed keys that the rest of the class reads back:
     * authorization is stored as "muteType" and lessondur is turned into a string. Call it before
     * toConnect, because the fetch and SocketToos.Init read these values.
     */
    public void init(String name, String mobile, String password, String lessonUid, String lessonType, String role, String lastIndex, String MessageIndex, String clientVersion, String channel, int lessondur, String authorization, String umengchannel, String sessionId) {
        datamap.put("name", name);
        datamap.put("mobile", mobile);
        datamap.put("password", password);
        datamap.put("lessonUid", lessonUid);
        datamap.put("lessonType", lessonType);
        datamap.put("role", role);
        datamap.put("lastIndex", lastIndex);
        datamap.put("MessageIndex", MessageIndex);
        datamap.put("clientVersion", clientVersion);
        datamap.put("channel", channel);
        datamap.put("lessondur", lessondur + "");
        datamap.put("muteType", authorization);
        datamap.put("umengchannel", umengchannel);
        datamap.put("sessionId", sessionId);
    }


    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap, and the second
     * check inside the lock stops two threads from each creating an instance.
     */
    public static SocketIOManager getInstance() {
        if (instance == null) {
            synchronized (SocketIOManager.class) {
                if (instance == null) {
                    instance = new SocketIOManager();
                }
            }
        }
        return instance;
    }


    /**
     * Asks the server for the socket address of the lesson. Only a response with code "0" goes on
     * to create the socket, helpers and handlers and then connect. Errors and other codes are only
     * logged, so no connect callback ever fires in those cases.
     */
    public void toConnect() {
        NetworkWrapper.Fetch(datamap.get("lessonUid"), new Subscriber<FetchBean>() {
            @Override
            public void onCompleted() {
                log("TAG", "FetchServer Complete!");

            }

            @Override
            public void onError(Throwable e) {
                log("TAG", "FetchServer Error!");

            }

            @Override
            public void onNext(FetchBean fetchBean) {
                if ("0".equals(fetchBean.getCode())) {
                    SocketUrl = fetchBean.getData();
                    // SocketToos receives the lesson values together with the fetched address; the
                    // socket it then returns is the one every handler below is bound to.
                    SocketToos.Init(datamap.get("name"), datamap.get("mobile"), datamap.get("password"), datamap.get("lessonUid"), datamap.get("lessonType"), datamap.get("role"), datamap.get("lastIndex"), datamap.get("MessageIndex"), SocketUrl, datamap.get("clientVersion"), datamap.get("channel"));
                    msocket = SocketToos.getSocket();
                    // A new WebRtcEvent is made on each successful fetch, so setWebRtcListener
                    // only takes effect after this point.
                    webRtcEvent = new WebRtcEvent();
                    if (whiteBoardListener != null) {
                        log("dev", "toConnect---whiteBoardListener不为空");
                        whiteBoardEvents = new WhiteBoardEvents(whiteBoardListener);
                    } else {
                        log("dev", "toConnect---whiteBoardListener为空");
                    }
                    // The handlers are attached before connect() so that the "connect" event
                    // cannot arrive before onConnect is listening.
                    msocket.on("connect", onConnect);
                    msocket.on("disconnect", onDisconnect);
                    msocket.on("connect_error", onConnectError);
                    msocket.on("connect_timeout", onConnectTimeOut);
                    msocket.on("reconnect", onReconnect);
                    msocket.on("error", onError);
                    msocket.on("user connect", onUserConnect);
                    msocket.on("user disconnect", onUserDisconnect);
                    msocket.on("massive data end", MassiveDataAck);
                    msocket.on("audio channel", onChannel);
                    msocket.on("user join room", onUserJoinRoom);
                    msocket.on("user leave room", onUserLeaveRoom);
                    msocket.on("auto close", onAutoClose);
                    msocket.on("operation notify", onOperationNotify);
                    msocket.on("client graph ability", onClientGraphAbility);
                    msocket.on("lesson start", onStart);
                    msocket.on("lesson end", onEnd);
                    msocket.on("user kicked", onUserkicked);
                    msocket.on("tencent room create", onTencentRoomCreate);
                    msocket.on("order_upload_log", onOrderUploadLog);


                    msocket.connect();
                }
            }
        });


    }

    public String getUrl() {
        return SocketUrl;
    }


    /**
     * Appends without checking for duplicates, so a listener added twice receives each callback
     * twice.
     */
    public void setSocketIoListener(SocketIoListener socketIoListener) {
        if (socketIoListeners == null) {
            socketIoListeners = new CopyOnWriteArrayList<>();
        }
        socketIoListeners.add(socketIoListener);
    }

    /**
     * Does nothing when the list was never created, is empty, or the argument is null.
     */
    public void removeSocketIoListener(SocketIoListener socketIoListener) {
        if (!ListUtils.isEmpty(socketIoListeners) && socketIoListener != null) {
            socketIoListeners.remove(socketIoListener);
        }
    }

    /**
     * Ignored when no WebRtcEvent exists yet, that is, before toConnect's fetch succeeded.
     * Otherwise it sets the listener and then calls onRtcEvent.
     */
    public void setWebRtcListener(WebRtcEvent.WebRtcListener webRtcListener) {
        if (webRtcEvent != null) {
            webRtcEvent.setRtclistener(webRtcListener);
            onRtcEvent();
        }
    }

    /**
     * Only drops the reference; the destroy step is done separately in onDestory before this is
     * called.
     */
    public void removeWebRtcListener() {
        webRtcEvent = null;
    }

    /**
     * Only stores the listener; it is used the next time toConnect's fetch succeeds.
     */
    public void setWhiteBoardLister(WhiteBoardEvents.WhiteBoardListener whiteBoardListener) {
        log("dev", "setWhiteBoardLister-------");
        this.whiteBoardListener = whiteBoardListener;
    }

    /**
     * Drops the helper, after which the whiteboard send methods below do nothing.
     */
    public void removeWhiteBoardListener() {
        whiteBoardEvents = null;
    }

    //加入房间
    public void join(String socketID) {
        // With no socket (before toConnect succeeds or after onDestory) nothing is sent. Otherwise
        // it emits "join" with "signal " followed by the id, and joinRoomAck handles the server's
        // reply.
        if (msocket != null) {
            builder = new StringBuilder();
            builder.append("signal");
            builder.append(" ");
            builder.append(socketID);
            msocket.emit("join", builder.toString(),joinRoomAck);

        }
    }

    /**
     * Joins the room named by the lessonUid stored in init, for example "signal L1" when that
     * value is "L1".
     */
    public void join() {
        join(datamap.get("lessonUid"));
    }

    /**
     * On the posted Runnable, each element of the first argument's array is converted by
     * DealSocketUtil; a failure on one element is caught so the remaining elements are still
     * processed.
     */
    private Emitter.Listener OnWhiteboardCatch = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    log("进入白板!");
                    if (args != null && args.length > 0) {
                        List<Object> temps = new ArrayList();
                        JSONArray alltemp = (JSONArray) args[0];
                        for (int i = 0; i < alltemp.length(); i++) {
                            try {
                                Object tempobject = DealSocketUtil.dealJSONArrayFromServer((JSONArray) alltemp.get(i));
                                temps.add(tempobject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

        }
    };

    //onTencentRoomCreate
    private Emitter.Listener onTencentRoomCreate = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The first argument is parsed with Gson as a TencentHostIdEvent and posted as a
            // sticky event through EventBusHelper, on the socket thread, not through
            // PostMainThread.
            if (args != null && args.length > 0) {
                String data = args[0].toString();
                Gson gson = new Gson();
                TencentHostIdEvent event = gson.fromJson(data, TencentHostIdEvent.class);
                EventBusHelper.postSticky(event);
                Logger.i("腾讯视频登录ID：" + event.getRoomId());

            } else {
                Logger.i("获取腾讯视频登录ID失败");

            }
        }
    };
    //结束课程
    private Emitter.Listener onEnd = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            Logger.i("结束课程！");
            if (args != null && args.length > 0) {
                // Concatenating with "" turns any first argument into text, including a null one,
                // which becomes "null".
                final String endtime = args[0] + "";
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onlessonEnd(endtime);
                        }
                    });
                }
            }
        }
    };
    //开始课程
    private Emitter.Listener onStart = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            Logger.i("开始课程！");
            if (args != null && args.length > 0) {
                // Same conversion as the lesson-end handler: the first argument is turned into a
                // string and handed to every listener unchanged.
                final String begintime = args[0] + "";
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onlessonStart(begintime);
                        }
                    });
                }
            }
        }
    };
    //账号在别处登录
    private Emitter.Listener onUserkicked = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            Logger.i("账号被别人登录！");
            // An event with no arguments is only logged and no listener is told.
            if (args != null && args.length > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onUserKicked();
                        }
                    });
                }
            }
        }
    };

    /**
     * Steps run in order: whiteboard teardown, then RTC teardown, then closing the socket. The
     * finally block clears the socket reference, the listener list, the channel name and the
     * singleton even if a step throws.
     */
    public void onDestory() {
        log("关闭连接！");
        try {
            if (whiteBoardEvents != null) {
                whiteBoardEvents.desotory();
                removeWhiteBoardListener();
            }
            if (webRtcEvent != null) {
                webRtcEvent.desotory();
                removeWebRtcListener();
            }
            closeSocket();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (msocket != null) {
                msocket = null;
            }
            if (socketIoListeners != null) {
                socketIoListeners.clear();
            }
            channelType = "";
            instance = null;
        }
    }


    /**
     * Detaches by name the handlers toConnect registered, then disconnects and closes the socket;
     * it has no effect when there is no socket.
     */
    public void closeSocket() {
        if (msocket != null) {
            msocket.off("massive data end");
            msocket.off("user connect");
            msocket.off("user disconnect");
            msocket.off("audio channel");
            msocket.off("user join room");
            msocket.off("user leave room");
            msocket.off("auto close");
            msocket.off("lesson start");
            msocket.off("lesson end");
            msocket.off("connect");
            msocket.off("disconnect");
            msocket.off("connect_error");
            msocket.off("connect_timeout");
            msocket.off("reconnect");
            msocket.off("user kicked");
            msocket.off("tencent room create");
            msocket.off("order_upload_log");
            msocket.disconnect();
            msocket.close();
        }
    }

    /**
     * Reports false when there is no socket, as well as when the socket says it is not connected.
     */
    public boolean isConnected() {
        return msocket != null ? msocket.connected() : false;
    }


    /**
     * @desc: 连接成功后上报设备信息及可用画笔能力集
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        // On every connect it first starts the device-info upload, then announces the brush tools
        // this client supports, then tells the listeners. The tool list is the fixed ten-entry
        // array built here.
        @Override
        public void call(Object... args) {

            log("on connect 链接成功！", args);
            //这里发送一个消息告知服务器
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("brush");
            jsonArray.put("line");
            jsonArray.put("ellipse");
            jsonArray.put("rectangle");
            jsonArray.put("texttool");
            jsonArray.put("eraser");
            jsonArray.put("eraserrectangle");
            jsonArray.put("linearrow");
            jsonArray.put("triangle");
            jsonArray.put("star");

            // Runs asynchronously: the "send device" emit happens later, when the ping request
            // completes.
            UploadDeviceInfo();
            // The null check guards against onDestory having cleared the socket between connect
            // and this emit.
            if (msocket != null) {
                msocket.emit("client graph ability", jsonArray, new Ack() {
                    @Override
                    public void call(Object... args) {
                        log("发送client graph ability消息");
                    }
                });
            }
            // Unlike several handlers below, this one checks that listeners exist before looping,
            // so a connect with none registered is harmless.
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketConnect();
                        }
                    });
                }
            }

        }
    };
    /***
     * 接收服务器信息，链接断开
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on disconnect 链接断开！", args);
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketDisconnect();
                        }
                    });
                }
            }
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("链接出错！", args);
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketConnectError();
                        }
                    });
                }
            }
        }
    };

    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("链接超时！", args);
            // Reads the first argument without a length check, so the timeout event is expected to
            // carry at least one argument.
            Logger.d(String.valueOf(args[0]));
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketConnectTimeOut();
                        }
                    });
                }
            }
        }
    };
    private Ack joinRoomAck = new Ack() {
        @Override
        public void call(final Object... args) {
            // The room data is read from the second argument, and a reply with fewer than two
            // arguments is logged as a failed join.
            if(args!=null&&args.length>1) {
                // Parse results start as null; if the payload fails part-way, whatever was parsed
                // so far is kept and used below.
                HashMap<String, UserConfigBean> clientsmap = null;
                JSONArray usersarrays = null;
                JSONObject jsonObject = (JSONObject) args[1];
                Logger.d(String.valueOf(args[1]));
                List<UserJoinedBean> userslist = null;
                //自己在用户列表中的位置，未找到时取第一个
                int homerIndex = 0;
                try {
                    // org.json's get throws on a missing key, and users is read before clients. So
                    // a reply without "clients" leaves the user list unparsed, and no listener is
                    // called.
                    usersarrays = (JSONArray) jsonObject.get("users");
                    JSONObject clientobject = (JSONObject) jsonObject.get("clients");
                    if (clientobject != null) {
                        //解析 clientsbean;
                        Iterator<String> keys = clientobject.keys();
                        if (keys != null) {
                            clientsmap = new HashMap<>();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // Each client id maps to its audio, screen and video flags; a
                                // client entry missing any flag throws and ends all further
                                // parsing.
                                JSONObject object1 = clientobject.getJSONObject(key);
                                UserConfigBean userConfigBean = new UserConfigBean();
                                userConfigBean.setAudio(object1.getBoolean("audio"));
                                userConfigBean.setScreen(object1.getBoolean("screen"));
                                userConfigBean.setVideo(object1.getBoolean("video"));
                                clientsmap.put(key, userConfigBean);
                            }
                        }
                    }
                    //解析userslist
                    if (usersarrays != null) {
                        userslist = new ArrayList<>();
                        for (int i = 0; i < usersarrays.length(); i++) {
                            JSONObject singleuserobject = (JSONObject) usersarrays.get(i);
                            UserJoinedBean userJoinedBean = new UserJoinedBean();
                            userJoinedBean.setId(singleuserobject.getString("id"));
                            userJoinedBean.setMobile(singleuserobject.getString("mobile"));
                            userJoinedBean.setRole(singleuserobject.getString("role"));
                            // The loop does not break, so if several users share the own mobile
                            // number the last one wins. Example: users [m1, m2] with own mobile m2
                            // give index 1, and the listener gets that user as "self".
                            if (datamap.get("mobile").equals(singleuserobject.getString("mobile"))) {
                                homerIndex = i;
                            }
                            userslist.add(userJoinedBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                log("加入房间！", args);
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    // Listeners are called only when at least one user was parsed, and the same
                    // user list and clients map are shared by all of them.
                    if (!ListUtils.isEmpty(userslist) && userslist.get(homerIndex) instanceof UserJoinedBean) {
                        // Copies into final locals so the posted Runnable can capture them.
                        final HashMap<String, UserConfigBean> finalClientsmap = clientsmap;
                        final List<UserJoinedBean> finalUserslist = userslist;
                        final int finalHomerIndex = homerIndex;
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                socketIoListener.onJoinRoom(finalClientsmap, finalUserslist, finalUserslist.get(finalHomerIndex));
                            }
                        });
                    }
                }
            }else{
                Logger.d("Socket连接出现异常。没有获取到信息。加入房间失败");
            }


        }

    };
    /***
     * 接收服务器信息，大量数据收发接完毕。
     */
    private Emitter.Listener MassiveDataAck = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The last argument is used as the server's acknowledgement callback. Calling it with
            // no data confirms that the "massive data end" signal was received.
            if (args == null || args.length < 1)
                return;
            log("massive data end", "" + args[0]);
            ((Ack) args[args.length - 1]).call();
        }
    };

    private Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("链接重试！");
            Logger.d(String.valueOf(args[0]));
            // Re-emits the room join for the stored lessonUid on every reconnect, before the
            // listeners hear about it.
            join(datamap.get("lessonUid"));
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketReconnect();
                        }
                    });
                }
            }
        }
    };

    /**
     * Errors are only logged here; listeners are not told.
     */
    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("on error ", args);
        }
    };

    private Emitter.Listener onUserConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("有用户连接！");
            // A null payload is logged and reported to the app as a UserConnectErrorBean event
            // instead of a listener callback.
            if(args!=null){
                final IsConnectBean connbean = new IsConnectBean();
                // Fields are read in order, so a missing key stops at that field, and the partly
                // filled bean is still sent to the listeners.
                try {

                    JSONObject onconnectobject = (JSONObject) args[0];
                    connbean.setName(onconnectobject.getString("name"));
                    connbean.setRole(onconnectobject.getString("role"));
                    connbean.setMobile(onconnectobject.getString("mobile"));
                    connbean.setSocketId(onconnectobject.getString("socketId"));
                    connbean.setRoleName(onconnectobject.getString("roleName"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onUserConnect(connbean);
                        }
                    });

                }
            }else{
                Logger.d("Socket连接出现异常。用户连接失败");
                EventBusHelper.post(new UserConnectErrorBean("教室信息出错，请离开教室重进"));

            }


        }
    };

    private Emitter.Listener onUserDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("有用户断开！");
            if(args!=null){
                // The payload carries no roleName here; a missing key leaves later fields unset,
                // but the bean is still passed on.
                JSONObject disconnectobject = (JSONObject) args[0];
                final IsConnectBean disbean = new IsConnectBean();
                try {
                    disbean.setName(disconnectobject.getString("name"));
                    disbean.setRole(disconnectobject.getString("role"));
                    disbean.setMobile(disconnectobject.getString("mobile"));
                    disbean.setSocketId(disconnectobject.getString("socketId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onUserDisconnect(disbean);
                        }
                    });
                }

            }else{
                Logger.d("Socket连接出现异常。用户断开连接失败");

            }




        }
    };

    private Emitter.Listener onUserJoinRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("有用户加入房间！");
            // A null payload also posts a UserConnectErrorBean so the app can tell the user that
            // joining the classroom failed.
            if(args!=null){
                JSONObject joinobject = (JSONObject) args[0];
                final IsJoinRoomBean joinbean = new IsJoinRoomBean();
                try {

                    // Reads mobile, role and id in that order; parsing stops at the first missing
                    // key.
                    joinbean.setMobile(joinobject.getString("mobile"));
                    joinbean.setRole(joinobject.getString("role"));
                    joinbean.setId(joinobject.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onUserJoinedRoom(joinbean);
                        }
                    });

                }
            }else{
                Logger.d("Socket连接出现异常。用户加入房间失败");
                EventBusHelper.post(new UserConnectErrorBean("加入教室失败，请离开教室重进"));

            }


        }
    };

    private Emitter.Listener onUserLeaveRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("有用户离开房间");
            if(args!=null){
                // Only the role, mobile and id of the departing user are read.
                JSONObject leaveobject = (JSONObject) args[0];
                final IsJoinRoomBean leavebean = new IsJoinRoomBean();
                try {

                    leavebean.setRole(leaveobject.getString("role"));
                    leavebean.setMobile(leaveobject.getString("mobile"));
                    leavebean.setId(leaveobject.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onUserLeavedRoom(leavebean);
                        }
                    });
                }
            }else{
                Logger.d("Socket连接出现异常。离开房间没有获取到相应信息");
            }


        }
    };
    /**
     * @desc 切换语音通道，通道变化时重新加入房间
     */
    private Emitter.Listener onChannel = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("开始仲裁");
            // Reads the first argument as a JSON object with a required "name" and an optional
            // "roomId".
            final JSONObject jsonObject = (JSONObject) args[0];
            final ChannelBean channelbean = new ChannelBean();
            try {
                String channel = jsonObject.getString("name");
                channelbean.setName(channel);
                // roomId is copied only when the key is present, otherwise it stays unset on the
                // bean.
                if (jsonObject.has("roomId")) {
                    channelbean.setRoomId(jsonObject.getString("roomId"));
                    Logger.i("audio channel getRoomId " + channelbean.getRoomId());
                }
                // Only a change of channel does anything. Example: with channelType "a", the names
                // "a" then "b" lead to one update, one re-join and one onUserJudge. A repeated "b"
                // is then ignored.
                if (!channelType.equals(channel)) {
                    // The channel is saved before join is called, so the re-join happens with the
                    // new name already stored.
                    datamap.put("onChannel", channel);
                    channelType = channel;
                    join(datamap.get("lessonUid"));
                    for (final SocketIoListener socketIoListener : socketIoListeners) {
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                socketIoListener.onUserJudge(channelbean);
                            }
                        });

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * @desc 课程的自动关闭
     */
    private Emitter.Listener onAutoClose = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("有用户离开房间");
            if(args!=null){
                // Listeners always get an empty message; the payload is not passed on.
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onAutoclose("");
                        }
                    });
                }
            }else{
                Logger.d("Socket连接出现异常。离开房间没有获取到相应信息");
            }

        }
    };
    /**
     * @desc 授予操作白板的权限通知
     */
    private Emitter.Listener onOperationNotify = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("是否允许学生操作白板");
            if(args!=null){
                // The first argument is cast straight to String, so the notice must arrive as
                // text.
                final String operationNotify = (String) args[0];
                log("operationNotify:" + operationNotify);
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onOperationNotify(operationNotify);
                        }
                    });
                }
            }else{
                Logger.d("Socket连接出现异常。离开房间没有获取到相应信息");
            }

        }
    };


    /**
     * @desc 在线帮助
     */
    private Emitter.Listener onOrderUploadLog = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            log("onOrderUploadLog 收到其它人点击在线帮助:");

            // Acts only when the incoming lessonUid equals this session's own. It then uploads the
            // media log on the main thread, using this session's lessonUid and sessionId and the
            // network prefix as host.
            if (args == null || args.length <= 0) return;
            final JSONObject jsonObject = (JSONObject) args[0];
            if (jsonObject.optString("lessonUid").equals(datamap.get("lessonUid"))) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        ZMMediaLogStore.getInstance().upload(Utils.getContext(),
                                new ZMMediaLogRequestArgs()
                                        .setLessonUid(datamap.get("lessonUid"))
                                        .setSessionId(datamap.get("sessionId"))
                                        .setHost(ConstantsNetInterfaceMobile.getNetInterfacePrefix()));
                    }
                });
            }
        }
    };


    private Emitter.Listener onClientGraphAbility = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // args.length is read before the null check that follows.
            log("收到可用画笔能量集  args:" + args.length);
            if(args!=null){
                JSONArray arrays = (JSONArray) args[0];
                final ArrayList clientGraphAbilityArrays = new ArrayList();
                // Each array element is copied as a string; an element that fails to convert is
                // skipped and the rest are kept.
                for (int i = 0; i < arrays.length(); i++) {
                    try {
                        clientGraphAbilityArrays.add(arrays.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                log("clientGraphAbilityArrays:" + clientGraphAbilityArrays.toString());
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onClientGraphAbility(clientGraphAbilityArrays);
                        }
                    });
                }
            }else{
                Logger.d("Socket连接出现异常。离开房间没有获取到相应信息");
            }

        }
    };


    /******************************************************************************************
     * 和白板相关的Socket底层链接
     ******************************************************************************************/
    public void sendWhiteData(SocketMsgBean socketMsgBean) {
        // Passes the message to the whiteboard helper; if no helper exists, the message is
        // dropped.
        if (whiteBoardEvents != null) {
            whiteBoardEvents.sendMessage(socketMsgBean);
        }
    }

    /**
     * Has the same effect as sendWhiteData: both pass the message to WhiteBoardEvents.sendMessage.
     */
    public void sendMessage(SocketMsgBean socketMsgBean) {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.sendMessage(socketMsgBean);
        }
    }

    /**
     * Note the order change: the helper takes the page first and the lessonUid second.
     */
    public void sendCurrentPageData(String lessonUid, String page) {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.sendWhiteboardPage(page, lessonUid);
        }
    }

    //打开ppt文档
    public void sendOpenPPTDoc(UploadPicEvent uploadPicEvent) {
        // Sends nothing if either the helper or the event is missing.
        if (whiteBoardEvents != null && uploadPicEvent != null) {
            whiteBoardEvents.sendOpenPPTDoc(uploadPicEvent);
        }
    }


    public void tencentPushStream(String launch) {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.tencentPushStream(launch);
        }
    }

    /**
     * Only calls WhiteBoardEvents.startLesson; the lessonUid argument is not passed on.
     */
    public void beginLesson(String lessonUid) {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.startLesson();
        }
    }

    public void endLesson() {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.endLesson();
        }
    }

    /**
     * Builds {"name":"order_upload_log","data":{"lessonUid":...}} and emits it as "emit on self".
     * This data.lessonUid is the value onOrderUploadLog compares with its own when an
     * "order_upload_log" event arrives.
     */
    public void sendOrderUploadLog(String lessonUid) {
        JSONObject jsonObject = new JSONObject();
        JSONObject msgObject = new JSONObject();
        try {
            jsonObject.put("name", "order_upload_log");
            msgObject.put("lessonUid", lessonUid);
            jsonObject.put("data", msgObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log("emit on self =" + jsonObject);
        msocket.emit("emit on self", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {
                log("emit on self ack,增加收集log信令发送！", args);
            }
        });
    }

    /**
     * Times a ping request: the start is recorded here and the elapsed time is computed on
     * completion. Example: start 1000 and completion 1250 give pingtime 250. If the ping fails,
     * onError is empty, so no device info is sent.
     */
    public void UploadDeviceInfo() {
        socketbegintime = System.currentTimeMillis();
        NetworkWrapper.SocketPing(new Subscriber<FetchBean>() {
            @Override
            public void onCompleted() {
                log("onCompleted()" + System.currentTimeMillis());
                pingtime = System.currentTimeMillis() - socketbegintime;
                if (msocket != null) {
                    // The device payload is built by DealSocketUtil from the whole session map
                    // plus the measured ping time.
                    msocket.emit("send device", DealSocketUtil.UploadDevice(datamap, pingtime), new Ack() {
                        @Override
                        public void call(Object... args) {
                            log("发送数据到服务器！");
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FetchBean fetchBean) {

            }
        });
    }

    /**
     * Passes the message to the WebRTC helper; if it has been removed or was never created, the
     * message is dropped.
     */
    public void sendRtcMsg(String answer, String TAG, String lessonUid, String socketId, String userMobile, JSONObject jsonObject) {
        if (webRtcEvent != null) {
            webRtcEvent.sendRtcMsg(answer, TAG, lessonUid, socketId, userMobile, jsonObject);
        }
    }

    /**
     * Has an effect only while a WebRtcEvent exists; setWebRtcListener also calls this right after
     * attaching a listener.
     */
    public void onRtcEvent() {
        if (webRtcEvent != null) {
            webRtcEvent.onRtcEvent();
        }
    }


    /**
     * A single String argument resolves here, the most specific overload, and is recorded under
     * "socket".
     */
    private void log(String msg) {
        ZMMediaLogStore.getInstance().track("socket", msg);
    }

    /**
     * Records each non-null item as a separate entry under TAG; a null or empty array records
     * nothing.
     */
    private void log(Object... msg) {
        if (msg == null || msg.length <= 0) return;
        for (Object object : msg) {
            if(object!=null){
                ZMMediaLogStore.getInstance().track(TAG, object.toString());
            }
        }
    }

    /**
     * The first argument is not used as a tag: log("TAG", "FetchServer Complete!") records "TAG"
     * under "socket" and the message under TAG.
     */
    private void log(String tag, Object... msg) {
        log(tag);
        log(msg);
    }

}
