// Stand-in for Umeng push's TagManager (see com.umeng.message.PushAgent): tags can't be set without a
// registered device, so each call reports failure.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

public class TagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... tags) {
        callBack.onMessage(false, new ITagManager.Result("fail", "not registered"));
    }
}
