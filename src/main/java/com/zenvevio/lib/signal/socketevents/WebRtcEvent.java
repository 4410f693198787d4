/*
 * Carries WebRTC signalling over the shared socket from SocketToos. The constructor subscribes to
 * the message, turnservers and stunservers events, each handler parses its JSON into beans, and
 * the results go to a registered WebRtcListener. If no listener is set when an event arrives, the
 * handler keeps the parsed result and raises a flag, and onRtcEvent replays the flagged results
 * once a listener exists. sendRtcMsg emits outgoing signalling on the same message event, and
 * desotory detaches the handlers and clears the flags; SocketToos.Init must have run before
 * construction.
 */
package com.zenvevio.lib.signal.socketevents;

import com.orhanobut.logger.Logger;
import com.zenvevio.lib.signal.bean.webrtc.StunServerBean;
import com.zenvevio.lib.signal.bean.webrtc.TurnServerBean;
import com.zenvevio.lib.signal.bean.webrtc.WebRtcMsgBean;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebRtcEvent {
    List<TurnServerBean> turnlists;
    List<StunServerBean> stunlists;
    WebRtcMsgBean rtcbean;
    /**
     * Each flag means a result arrived while no listener was attached. Only the latest result of
     * each kind is kept, so earlier ones are lost.
     */
    private boolean isTurnServerIsOk = false, isStunServerIsOk = false, isMessageOk = false;

    private Emitter.Listener onTurnServer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            // args[0] must be a JSONArray. An entry missing url, credential or username is logged
            // and skipped, so the list may be shorter than the array.
            JSONArray arry = (JSONArray) args[0];
            turnlists = new ArrayList<>();
            for (int i = 0; i < arry.length(); i++) {
                try {
                    JSONObject item = (JSONObject) arry.get(i);
                    TurnServerBean rtcitem = new TurnServerBean();
                    rtcitem.setUrl(item.getString("url"));
                    rtcitem.setCredential(item.getString("credential"));
                    rtcitem.setUsername(item.getString("username"));
                    turnlists.add(rtcitem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The listener is called from whatever thread the socket delivers events on, not from
            // the thread that registered it.
            if (rtclistener != null) {
                rtclistener.onTurnServer(turnlists);
            } else {
                isTurnServerIsOk = true;
            }

        }
    };
    private Emitter.Listener onStunServer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            Logger.d("onStunServer", "" + args[0]);
            JSONArray arry = (JSONArray) args[0];
            stunlists = new ArrayList<>();
            for (int i = 0; i < arry.length(); i++) {
                try {
                    JSONObject item = (JSONObject) arry.get(i);
                    StunServerBean rtcitem = new StunServerBean();
                    rtcitem.setUrl(item.getString("url"));
                    rtcitem.setExpiry(item.getString("expiry"));
                    stunlists.add(rtcitem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (rtclistener != null) {
                rtclistener.onStunServer(stunlists);
            } else {
                isStunServerIsOk = true;
            }
        }
    };
    private Emitter.Listener onMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            Logger.d("Message", "" + args[0]);
            JSONObject jsonArray = (JSONObject) args[0];
            rtcbean = new WebRtcMsgBean();
            try {
                // Every key is optional, and an absent one leaves that bean field unset. The
                // listener must therefore handle a missing from, to, sid or type.
                if (jsonArray.has("from")) {
                    rtcbean.setFrom(jsonArray.getString("from"));
                }

                if (jsonArray.has("to")) {
                    rtcbean.setTo(jsonArray.getString("to"));
                }

                if (jsonArray.has("sid")) {
                    rtcbean.setSid(jsonArray.getString("sid"));
                }
                if (jsonArray.has("roomType")) {
                    rtcbean.setRoomType(jsonArray.getString("roomType"));
                }
                if (jsonArray.has("type")) {
                    rtcbean.setType(jsonArray.getString("type"));
                }
                if (jsonArray.has("prefix")) {
                    rtcbean.setPrefix(jsonArray.getString("prefix"));
                }
                // payload must be a JSON object; any other type throws JSONException. That skips
                // both delivery and flagging for the whole message, even though earlier fields
                // were already read.
                if (jsonArray.has("payload")) {
                    rtcbean.setPayLoad(jsonArray.getJSONObject("payload"));
                }
                if (rtclistener != null) {
                    rtclistener.onWebRtcData(rtcbean);
                } else {
                    isMessageOk = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set by setRtclistener and cleared by desotory. Handlers read it when an event arrives, so a
     * listener set later needs onRtcEvent to receive anything buffered before it.
     */
    private WebRtcListener rtclistener;

    public void setRtclistener(WebRtcListener rtclistener) {
        this.rtclistener = rtclistener;
    }

    public interface WebRtcListener {
        void onWebRtcData(WebRtcMsgBean bean);

        void onTurnServer(List<TurnServerBean> lists);

        void onStunServer(List<StunServerBean> lists);
    }
    private Socket msocket;
    public WebRtcEvent() {
        // SocketToos.getSocket returns null before Init has run, and in that case this line throws
        // NullPointerException.
        msocket = SocketToos.getSocket();
        msocket.on("message", onMessage);
        msocket.on("turnservers", onTurnServer);
        msocket.on("stunservers", onStunServer);
    }

    /**
     * Builds the outgoing object from the non-null arguments only, so a null argument leaves out
     * that key instead of sending a JSON null. For example, passing null as sid sends no sid key.
     */
    public void sendRtcMsg(String to, String sid, String roomType, String type, String prefix, JSONObject payload) {
        JSONObject object = new JSONObject();
        try {

            if (to != null) {
                object.put("to", to);
            }
            if (sid != null) {
                object.put("sid", sid);
            }
            if (roomType != null) {
                object.put("roomType", roomType);
            }
            if (type != null) {
                object.put("type", type);
            }
            if (prefix != null) {
                object.put("prefix", prefix);
            }
            if (payload != null) {
                object.put("payload", payload);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d("sendRtcMsg-->" + object);
        msocket.emit("message", object);
    }

    public void desotory() {
        try {
            // Calling off with only an event name removes every handler for that event on the
            // shared socket, including any registered outside this object.
            msocket.off("message");
            msocket.off("turnservers");
            msocket.off("stunservers");
            rtclistener = null;
            isTurnServerIsOk = false;
            isStunServerIsOk = false;
            isMessageOk = false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The listener is cleared again here so it is dropped even if one of the off calls
            // throws.
            rtclistener = null;
        }

    }

    /**
     * Call this after setRtclistener to receive results that arrived earlier. The flags are not
     * reset here, so a second call delivers the same results again.
     */
    public void onRtcEvent() {
        if (isTurnServerIsOk && rtclistener != null) {
            rtclistener.onTurnServer(turnlists);
        }
        if (isStunServerIsOk && rtclistener != null) {
            rtclistener.onStunServer(stunlists);
        }
        if (isMessageOk && rtclistener != null) {
            rtclistener.onWebRtcData(rtcbean);
        }
    }
}
