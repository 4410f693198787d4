/*
 * A smaller counterpart of ZMMediaChannel: a string map whose chaining setters put uid, mobile and
 * roomId under the same ZMMediaConst keys.
 */
package com.cyvozo.media.base;

import java.util.HashMap;

public class ZMMediaRoom extends HashMap<String, String> {

    public ZMMediaRoom setUid(String uid) {
        put(ZMMediaConst.KEY_UID, uid);
        return this;
    }

    public ZMMediaRoom setMobile(String mobile) {
        put(ZMMediaConst.KEY_MOBILE, mobile);
        return this;
    }

    public ZMMediaRoom setRoomId(String roomId) {
        put(ZMMediaConst.KEY_ROOMID, roomId);
        return this;
    }
}
