/*
 * Connects a whiteboard and lesson session to a Socket.IO socket taken from
 * SocketToos.getSocket(). The constructor registers handlers for seven incoming events. Each
 * handler parses its payload, mostly through DealSocketUtil, and passes the result to the single
 * WhiteBoardListener from a Runnable given to PostMainThread.post. Outgoing methods emit events,
 * and opening a PPT chains four emits through their acknowledgements. desotory() unregisters the
 * handlers and nulls both the socket and the listener, so the emit methods are meant to be called
 * before it.
 */
package com.zenvevio.lib.signal.socketevents;

import com.orhanobut.logger.Logger;
import com.zenvevio.lib.common.Retrofit.EventBusHelper;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.PostMainThread;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.UploadPPTBean;
import com.zenvevio.lib.signal.bean.whiteboard.UploadPicEvent;
import com.zenvevio.lib.signal.bean.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.SwitchSlideOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteBoardEvents {
    private static final String TAG = "WhiteBoardEvents";
    /**
     * Set once in the constructor and cleared by desotory(). Every handler checks it for null
     * before calling, so events that are still queued after teardown are dropped.
     */
    private WhiteBoardListener mlistener;
    private Socket msocket;
    private StringBuilder stringBuilder;
    /**
     * Reused for every single whiteboard-data callback in sendOpenPPTDocWhiteBoard and
     * OnWhiteBoardData. The catch-up list deliveries instead build a new SocketMsgBean each time.
     */
    private SocketMsgBean sockMessagebean = new SocketMsgBean();
    /**
     * The Emitter.Listener fields below are instance initializers. Java runs them before this
     * constructor body, so the handlers passed to on() are already non-null even though they are
     * declared later in the class.
     */
    public WhiteBoardEvents(WhiteBoardListener whiteBoardListener) {
        this.mlistener = whiteBoardListener;
        msocket = SocketToos.getSocket();

        // Handlers start receiving as soon as the object is built; no separate start call is
        // needed.
        msocket.on("whiteboard data", OnWhiteBoardData);//白板数据
        msocket.on("whiteboard page", OnWhiteboardPage);//白板，课件，第几页数据
        msocket.on("whiteboard current data", OnWhiteBoardCurrentData);//白板当前数据
        msocket.on("lesson start", onStart);
        msocket.on("lesson end", onEnd);
        msocket.on("receive voice file", onReceiveFile);
        msocket.on("receive video file", onReceiveVideo);

    }

    /**
     * Every callback in this interface is invoked from a Runnable passed to PostMainThread.post,
     * never directly on the socket's callback thread.
     */
    public interface WhiteBoardListener {
        void onlessonStart(String str);//开始上课

        void onlessonEnd(String str);//上课完毕

        void onWhiteBordData(SocketMsgBean socketMsgBean);

        void onVoiceFile(VoiceFileBean voiceFileBean);

        void onVideoFile(VideoFileBean videoFileBean);
    }

    public void sendMessage(SocketMsgBean socketMsgBean) {
        // The bean is serialized into a JSONArray and emitted under the same "whiteboard data"
        // name that OnWhiteBoardData listens for. The acknowledgement only logs, and nothing is
        // echoed to the local listener.
        final JSONArray array = DealSocketUtil.dealDataToServer(socketMsgBean);
        msocket.emit("whiteboard data", array, new Ack() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "发送数据到服务器！");
            }
        });
    }


    /***
     * 发送 上传ppt图片
     */
    public void sendOpenPPTDoc(final UploadPicEvent uploadPicEvent) {
        Logger.i(TAG, "sendOpenPPTDoc！");
        // Only the slide hash is sent here. The whiteboard-data chain starts only from this
        // acknowledgement, so if the server never acks, no !load-ppt step is sent.
        msocket.emit("open ppt doc", uploadPicEvent.getSlideHash(), new Ack() {
            @Override
            public void call(Object... args) {
                Logger.i(TAG, "发送上传图片事件到服务器！");
                //发送whiteboard data  !load-ppt事件
                sendOpenPPTDocWhiteBoard("!load-ppt", uploadPicEvent);
            }
        });
    }


    /***
     * 发送 上传ppt图片（发送上传图片白板数据事件）
     */
    public void sendOpenPPTDocWhiteBoard(final String action, final UploadPicEvent uploadPicEvent) {
        // Each step builds its own array for its action. The ack of one step sends the next:
        // !load-ppt leads to !load-slides, which leads to !switch-slide, which ends the chain. A
        // full open therefore takes three calls to this method.
        final JSONArray jsonArray = DealSocketUtil.dealSendOpenPPTDoc(action, uploadPicEvent);
        msocket.emit("whiteboard data", jsonArray, new Ack() {
            @Override
            public void call(Object... args) {
                Logger.i(TAG, "发送上传图片!load-ppt到服务器！");
                // Any other action string gets no follow-up step but still reaches the local
                // delivery below.
                if ("!load-ppt".equals(action)) {
                    Logger.i(TAG, "发送上传图片!load-ppt到服务器！");
                    sendOpenPPTDocWhiteBoard("!load-slides", uploadPicEvent);
                } else if ("!load-slides".equals(action)) {
                    Logger.i(TAG, "发送上传图片!load-slide到服务器！");
                    sendOpenPPTDocWhiteBoard("!switch-slide", uploadPicEvent);
                } else if ("!switch-slide".equals(action)) {
                    Logger.i(TAG, "发送上传图片!switch-slide到服务器！");
                }
                        // After each acknowledged step, the array that was sent is parsed back
                        // with dealWhiteBoardFromServer. The listener receives it under the type
                        // "whiteboard data", the same type used for server-pushed messages.
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mlistener != null) {
                                    WhiteBoardEventBean whiteBoardEventBean = DealSocketUtil.dealWhiteBoardFromServer(jsonArray);
                                    if (whiteBoardEventBean != null) {
                                        if ("!switch-slide".equals(action)) {
                                            // The cast assumes the options of a !switch-slide
                                            // event are a SwitchSlideOptionsBean. The upload's
                                            // local file path is attached to those options before
                                            // delivery.
                                            SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) whiteBoardEventBean.getActionOptions();
                                            switchSlideOptionsBean.setLocalPath(uploadPicEvent.getFilePath());
                                            whiteBoardEventBean.setActionOptions(switchSlideOptionsBean);
                                        }

                                        // One SocketMsgBean instance is shared by the main-thread handlers.
                                        // Each message overwrites its type and data before the
                                        // listener sees it.
                                        sockMessagebean.setMsgType("whiteboard data");
                                        sockMessagebean.setMsgData(whiteBoardEventBean);
                                        mlistener.onWhiteBordData(sockMessagebean);

                                    }
                                }
                            }
                        });
            }
        });
    }




    /**
     * The stream id is wrapped as {"streamID": id}. If put fails, the exception is only printed
     * and the object is still emitted.
     */
    public void tencentPushStream(String streamId) {
        Logger.i(TAG, "tencent push streamId:" + streamId);
        JSONObject object = new JSONObject();
        try {
            object.put("streamID", streamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msocket.emit("tencent push stream", object, new Ack() {
            @Override
            public void call(Object... args) {
                Logger.i(TAG, "tencent push stream！");
            }
        });
    }

    /**
     * off(name) with no handler removes every handler registered on this socket for those five
     * names, not only this instance's. The voice and video events remove only this instance's
     * handlers.
     */
    public void desotory() {
        try {
            if (msocket != null) {
                msocket.off("whiteboard data");
                msocket.off("whiteboard page");
                msocket.off("whiteboard current data");
                msocket.off("lesson start");
                msocket.off("lesson end");
                msocket.off("receive voice file", onReceiveFile);
                msocket.off("receive video file", onReceiveVideo);
                // Nulled only after all off calls succeed. If one throws, msocket stays set, but
                // the finally block still clears mlistener.
                msocket = null;
            }
            mlistener = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when an off call throws, so the listener reference is always released.
            mlistener = null;
        }

    }


    /***
     * 开始上课
     * when lesson starts
     */
    public void startLesson() {
        // There is no null guard, unlike sendWhiteboardPage, so this needs msocket to be set
        // (before desotory()).
        msocket.emit("lesson start");
    }

    /***
     * 结束上课
     * when lesson ends
     */
    public void endLesson() {
        msocket.emit("lesson end");
    }

    /***
     * 发送 请求某页白板数据
     */
    public void sendWhiteboardPage(String page, String docId) {
        // The guard lets the handlers below call this safely even after desotory() has nulled the
        // socket.
        if (msocket == null) {
            return;
        }
        String pageId;
        // For example, docId "draftboard" with page "3" gives "draftboard.1", and docId "d1" with
        // page "3" gives "d1.3". With the empty defaults from a failed parse in
        // OnWhiteBoardCurrentData, doc "" and page "" give ".".
        if ("draftboard".equals(docId)) { // when docID is draftboard, pageID is docID+.1
            pageId = docId + ".1";
        } else { // pageID is docID+page
            pageId = docId + "." + page;
        }
        // The raw page and the composed pageId are sent as two separate arguments. The
        // acknowledgement only logs here.
        msocket.emit("whiteboard page", page,pageId, new Ack() {
            @Override
            public void call(Object... args) {
                Logger.i(TAG, "发送请求某页白板数据！");
                if (args != null && args.length > 0) {
                    JSONArray array = (JSONArray) args[0];
                }
            }
        });
    }


    /****************************白板******************************/
    private Emitter.Listener OnWhiteboardCatch = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "进入白板!");
                    List<WhiteBoardEventBean> data = new ArrayList<WhiteBoardEventBean>();
                    if (args == null || args.length <= 0)//log.i 暂时没有数据
                        return;
                    Log.i(TAG, "进入白板: " + args[0]);
                }
            });
        }
    };

    //获取白板数据
    private Emitter.Listener OnWhiteBoardData = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "获取白板数据！");
                    if (args == null || args.length <= 0) {//log.i 暂时没有数据
                        return;
                    }


                    Log.i(TAG, "获取白板数据: " + args[0]);
                    // The first argument is cast straight to JSONArray. A null result from the
                    // parser ends handling without any callback.
                    final WhiteBoardEventBean whiteBoardEventBean = DealSocketUtil.dealWhiteBoardFromServer((JSONArray) args[0]);
                    if (whiteBoardEventBean != null) {

                        String action = whiteBoardEventBean.getActionName();
                        // When slides have loaded, an UploadPPTBean(true) is posted on EventBus,
                        // separately from the listener callback made below.
                        if ("!load-slides".equals(action)) {
                            EventBusHelper.post(new UploadPPTBean(true));
                        }

                        if ("!switch-slide".equals(action)) {
                            // These are static fields of DealSocketUtil, read right after
                            // dealWhiteBoardFromServer runs. A page request is sent only when both
                            // the doc id and the page are non-empty.
                            String switchPPTDocID = DealSocketUtil.switchPPTDocID;
                            String page = DealSocketUtil.switchPPTPage;
                            if (!StringUtils.isEmpty(switchPPTDocID) && !StringUtils.isEmpty(page)) {
                                sendWhiteboardPage(page, switchPPTDocID);
                            }
                        }

                        // The shared bean is overwritten in place, so a listener that keeps the
                        // reference sees the next message's data.
                        sockMessagebean.setMsgType("whiteboard data");
                        sockMessagebean.setMsgData(whiteBoardEventBean);
                        if (mlistener != null) {
                            mlistener.onWhiteBordData(sockMessagebean);
                        }
                    }


                }
            });
        }
    };

    //获取白板当前数据集合
    private Emitter.Listener OnWhiteBoardCurrentData = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "获取当前白板数据！");
                    if (args == null || args.length <= 0) {//log.i 暂时没有数据
                        return;
                    }

                    Log.i(TAG, "获取当前白板数据: " + args[0]);
                    // The payload is expected to be an object with "currentLoad" (the doc id),
                    // "ppts" (the courseware array) and "sliderCurrentPage" (doc id mapped to its
                    // current page).
                    JSONObject data = (JSONObject) args[0];

                    String doc = "";
                    String page = "";
                    try {
                        doc = data.getString("currentLoad");
                        JSONArray ppts = data.getJSONArray("ppts");
                        // For example, {"currentLoad":"d1","sliderCurrentPage":{"d1":"4"},...}
                        // gives doc "d1" and page "4". That leads to a request for pageId "d1.4".
                        JSONObject slides = data.getJSONObject("sliderCurrentPage");
                        // The courseware array is stored in the SaveCoursewareData singleton
                        // before the page lookup, so it is saved even if that lookup then fails.
                        SaveCoursewareData.getInstance().setCoursewareArray(ppts);
                        page = slides.getString(doc);
                    } catch (JSONException e) {
                        // The values read before the failure are kept. For example, if "ppts" is
                        // missing, doc is already "d1" but page stays "", and the request below
                        // becomes "d1.".
                        e.printStackTrace();
                    }

                    //请求 doc 文档的  page页的 白板数据
                    sendWhiteboardPage(page, doc);


                    // The same object is parsed a second time into a list of events. The list is
                    // delivered with the type "whiteboard catch up data" in a new bean, so it is
                    // not overwritten by later single messages.
                    List<WhiteBoardEventBean> whiteBoardEventBeanList = DealSocketUtil.dealWhiteboardCurrentData(data);
                    if (!ListUtils.isEmpty(whiteBoardEventBeanList)) {
                        final SocketMsgBean currentMsgBean = new SocketMsgBean();
                        currentMsgBean.setMsgData(whiteBoardEventBeanList);
                        currentMsgBean.setMsgType("whiteboard catch up data");
                        // This Runnable is already running from a post. Posting again puts the
                        // delivery after the work currently queued instead of running it
                        // immediately.
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mlistener != null) {
                                    mlistener.onWhiteBordData(currentMsgBean);
                                }
                            }
                        });
                    }
                }
            });
        }
    };


    //白板 page数据
    private Emitter.Listener OnWhiteboardPage = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {//log.i 暂时没有数据
                return;
            }

            // Unlike the other handlers, parsing here runs on the socket's callback thread. Only
            // the listener call is posted.
            Logger.i(TAG, "whiteboard page " + args[0].toString());
            List<WhiteBoardEventBean> whiteBoardEventBeanList = DealSocketUtil.dealWhiteboardPage((JSONArray) args[0]);
            if (!ListUtils.isEmpty(whiteBoardEventBeanList)) {
                final SocketMsgBean pageMsgBean = new SocketMsgBean();
                pageMsgBean.setMsgData(whiteBoardEventBeanList);
                // The type matches the current-data handler, so the listener treats a page
                // response and a full catch-up the same way.
                pageMsgBean.setMsgType("whiteboard catch up data");
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mlistener != null) {
                            mlistener.onWhiteBordData(pageMsgBean);
                        }
                    }
                });
            }
        }
    };
    private Emitter.Listener onStart = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "开始课程！");

                    // With no payload, no start callback is made at all. This differs from onEnd,
                    // which still reports an empty string.
                    if (args == null || args.length <= 0) {//log.i 暂时没有数据
                        return;
                    }
                    String lessonStartMsg = "";
                    // String concatenation turns args[0] into text through String.valueOf. A
                    // JSONObject becomes its JSON text, and null becomes "null".
                    lessonStartMsg += args[0];
                    if (mlistener != null) {
                        mlistener.onlessonStart(lessonStartMsg);
                    }
                }
            });
        }
    };

    private Emitter.Listener onEnd = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "结束课程！");

                    // Either way, the listener is told the lesson ended, with an empty message
                    // when there is no payload.
                    if (args != null && args.length > 0) {
                        String lessonEndMsg = "";
                        lessonEndMsg += args[0];
                        if (mlistener != null) {
                            mlistener.onlessonEnd(lessonEndMsg);
                        }
                    } else {
                        if (mlistener != null) {
                            mlistener.onlessonEnd("");
                        }
                    }


                }
            });
        }
    };

    private Emitter.Listener onReceiveFile = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.i(TAG, "onReceiveFile");
            // The argument check runs on the socket's thread, before posting, so empty events
            // never queue a Runnable.
            if (args == null || args.length <= 0) {
                return;
            }
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Only JSONObject payloads are handled. Any other type is ignored without a
                    // callback.
                    if (args[0] instanceof JSONObject) {
                        final JSONObject data = (JSONObject) args[0];
                        final VoiceFileBean msgdata = new VoiceFileBean();
                        try {
                            // Each field is copied only when it is present and not JSON null.
                            // Missing fields keep the bean's defaults.
                            if (!data.isNull("fileName")) {
                                msgdata.setFileName(data.getString("fileName"));
                            }
                            if (!data.isNull("type")) {
                                msgdata.setType(data.getString("type"));
                            }
                            if (!data.isNull("dragtime")) {
                                msgdata.setDragtime(data.getString("dragtime"));
                            }
                            if (!data.isNull("url")) {
                                msgdata.setUrl(data.getString("url"));
                            }
                            // The callback is inside the try block, so a JSONException from any
                            // field skips it entirely.
                            if (mlistener != null) {
                                mlistener.onVoiceFile(msgdata);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    };

    /**
     * Mirrors onReceiveFile field for field, but builds a VideoFileBean and calls onVideoFile.
     */
    private Emitter.Listener onReceiveVideo = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.i(TAG, "onReceiveVideo" + args);
            if (args == null || args.length <= 0) {
                return;
            }
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (args[0] instanceof JSONObject) {
                        final JSONObject data = (JSONObject) args[0];
                        final VideoFileBean msgdata = new VideoFileBean();
                        try {
                            if (!data.isNull("fileName")) {
                                msgdata.setFileName(data.getString("fileName"));
                            }
                            if (!data.isNull("type")) {
                                msgdata.setType(data.getString("type"));
                            }
                            if (!data.isNull("dragtime")) {
                                msgdata.setDragtime(data.getString("dragtime"));
                            }
                            if (!data.isNull("url")) {
                                msgdata.setUrl(data.getString("url"));
                            }
                            // As with voice files, the video callback happens only after all
                            // present fields have been read without a JSONException.
                            if (mlistener != null) {
                                mlistener.onVideoFile(msgdata);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    };
}
