package com.zenvevio.lib.play.bean;

/** RxBus event sent by LocalPlayback once its audio is prepared and starts. */
public class ISVoiceReady {
}
