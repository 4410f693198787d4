/*
 * Picks the audio/video processor from the "channel" value in data: "agora", "tencent" and
 * "talkcloud" each get their own implementation. Any other value, including a missing key that
 * yields null, falls back to the Agora processor.
 */
package com.cyvozo.media;

import android.app.Activity;

import com.cyvozo.media.agora.MediaProcessByAgora;
import com.cyvozo.media.base.Dog;
import com.cyvozo.media.base.MediaProcessor;
import com.cyvozo.media.talkcloud.MediaProcessByTalkcloud;
import com.cyvozo.media.tencent.MediaProcessByTencent;

import java.util.HashMap;

/*
 * 文件描述： 音视频处理器工厂
 */

public class MediaFactory {

    public static MediaProcessor newInstance(Activity context, HashMap<String, String> data) {
        String channel = data.get("channel");
        Dog.i("MediaFactory make processor by channel of " + channel);
        if ("agora".equals(channel)) {
            return new MediaProcessByAgora(context, data);
        } else if ("tencent".equals(channel)) {
            return new MediaProcessByTencent(context, data);
        } else if ("talkcloud".equals(channel)) {
            return new MediaProcessByTalkcloud(context,data);
        }
        // Reached for unknown or absent channels, so callers never get null back.
        return new MediaProcessByAgora(context, data);
    }

}
