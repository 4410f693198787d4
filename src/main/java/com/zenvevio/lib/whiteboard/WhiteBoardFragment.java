/*
 * Shows lesson courseware as either scrollable slide images or a ZML web page, with a ControlView
 * drawing layer on top, and links both to the class socket. ControlView calls back into this
 * fragment through WhiteBoardListener to load, switch, scroll and rotate slides and to send
 * drawing data. Whiteboard messages from the socket flow back into ControlView through
 * setCallback. Lesson, media and user-presence socket events are turned into RxBus beans. ZML
 * content is fetched with OkHttp, passed to the main thread through MyHandler, then handed to
 * ZmlUtils before the page loads. setWhiteboardListener must run before any data is sent, because
 * it assigns mSocketIOManager.
 */
package com.zenvevio.lib.whiteboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.lib.common.Retrofit.EventBusHelper;
import com.zenvevio.lib.common.basecomponents.BaseBean;
import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.common.constants.ConstantsNetInterface;
import com.zenvevio.lib.common.httpdns.HttpDnsUtil;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.okhttp.OkHttpUtils;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.channel.ChannelBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;
import com.zenvevio.lib.signal.bean.user.IsJoinRoomBean;
import com.zenvevio.lib.signal.bean.webrtc.UserConfigBean;
import com.zenvevio.lib.signal.bean.webrtc.UserJoinedBean;
import com.zenvevio.lib.signal.bean.whiteboard.UploadPicEvent;
import com.zenvevio.lib.signal.bean.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VideoFileBean;
import com.zenvevio.lib.signal.bean.whiteboard.voice.VoiceFileBean;
import com.zenvevio.lib.signal.bean.zml.ZmlActionBean;
import com.zenvevio.lib.signal.bean.zml.ZmlBean;
import com.zenvevio.lib.signal.socketevents.SaveCoursewareData;
import com.zenvevio.lib.signal.socketevents.SocketIOManager;
import com.zenvevio.lib.signal.socketevents.WhiteBoardEvents;
import com.zenvevio.lib.whiteboard.bean.LessonEndBean;
import com.zenvevio.lib.whiteboard.bean.LessonStartBean;
import com.zenvevio.lib.whiteboard.bean.UploadPPT;
import com.zenvevio.lib.whiteboard.bean.UserConnectionBean;
import com.zenvevio.lib.whiteboard.bean.UserDisconnectionBean;
import com.zenvevio.lib.whiteboard.bean.UserLeaveRoomBean;
import com.zenvevio.lib.whiteboard.bean.VideoCloseBean;
import com.zenvevio.lib.whiteboard.brush.ControlView;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.DefaultWebClient;
import com.zenvevio.lib.zml.OnZmlHandleListener;
import com.zenvevio.lib.zml.ZmlParams;
import com.zenvevio.lib.zml.ZmlUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteBoardFragment extends BaseFragment implements ControlView.WhiteBoardListener {

    public static final String TAG = "WhiteBoardFragment";
    public static final String ZML = "ZML_INFO";
    /**
     * Set in onStop and checked in onStart, so the redraw and listener re-registration happen only
     * on a restart and not on the first start.
     */
    private boolean isStop = false;
    private SocketIOManager mSocketIOManager;
    private RelativeLayout whiteRelativeLayout;
    private ControlView controlView;
    private ImageView img;
    private ScrollView whiteScollview;
    /**
     * Last vertical scroll offset in pixels. scrollSlide, zmlScroll, controlVisible and the
     * image-load callback all share it, so a reloaded or re-shown view returns to the same
     * position. loadSlides resets it to 0.
     */
    private int absScroll;
    /**
     * Model of the most recent Glide load, either a String URL or the GlideUrl from the DNS retry.
     * rotateSlide reloads whatever is stored here.
     */
    private Object currentImgURL = "";
    /**
     * Scale type chosen in loadSlides. rotateSlide restores it when the slide is back at 0 or 180
     * degrees.
     */
    private ImageView.ScaleType currentScaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Courseware hash from loadSlides. swithSlides puts it into every slide image URL.
     */
    private String imgHashcode;
    /**
     * Comes from the fragment arguments and from operation notifications. While it is true,
     * setWhiteboardCanCanvas keeps drawing off whatever the caller asks for.
     */
    private boolean isForbid;
    /**
     * Last plain String URL passed to setImg. The failure listener turns it into an HttpDNS URL
     * for the retry.
     */
    private String lastImgUrl;

    /**
     * Built in onActivityCreated from the arguments. userArray wraps this single object and is
     * passed to ZmlParams as the all-user list.
     */
    private JSONObject userInfo;
    private JSONArray userArray;
    private String userId;
    private String name;
    private String avatar;
    private String grade;
    private String mobile;

    private BridgeWebView webZml;
    private ZmlUtils zmlUtils;
    private String zmlId;
    /**
     * Carries OkHttp results to the main thread. onDestroy nulls it, so results that arrive late
     * are dropped.
     */
    private MyHandler myHandler;
    /**
     * Last page requested for ZML. It is replayed on dataReady, so a switch made before the page
     * finished loading still takes effect.
     */
    private int currentPage;
    /**
     * Set false when ZML loading starts and true once the content response is handled. While it is
     * false, swithSlides only records the page.
     */
    private boolean zmlReady = false;
    /**
     * 0 means image slides and 1 means ZML. swithSlides, scrollSlide and rotateSlide branch on it;
     * swithSlides treats any value other than 1 as images.
     */
    private int coursewareType;
    /**
     * Pixel height of the ZML content, set by setZmlWebHeight. zmlScroll multiplies its ratio by
     * this value.
     */
    private int currentHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and lets the window show over the lock screen while the fragment is
        // alive.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Needed for onUploadPicEvent to receive events. onDestroy undoes it.
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View mContaView = inflater.inflate(R.layout.brush_whiteboard_fragment, null);

        img = (ImageView) mContaView.findViewById(R.id.pptImg);
        webZml = (BridgeWebView) mContaView.findViewById(R.id.web_zml);
        whiteRelativeLayout = (RelativeLayout) mContaView.findViewById(R.id.whiteRelativeLayout);
        controlView = (ControlView) mContaView.findViewById(R.id.controlview);
        whiteScollview = (ScrollView) mContaView.findViewById(R.id.whiteScrollView);
        // Swallows every touch, so the user cannot scroll the slide. Scrolling happens only
        // through the programmatic smoothScrollTo calls.
        whiteScollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Stops ancestors from intercepting the gesture and consumes it, so touches on the
        // container do not reach the scroll view.
        whiteRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                return true;
            }
        });
        // Returns false so ControlView's own touch handling still gets the event for drawing. The
        // disallow request keeps the parent from taking over the stroke.
        controlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Registers this fragment as ControlView's listener, which drives slide loading, scrolling
        // and outgoing whiteboard data.
        controlView.setWhiteListener(this);
        return mContaView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here so that a later getLessonZml has a handler to deliver to. Its callbacks
        // check for null before sending.
        myHandler = new MyHandler(this);
        Bundle bundle = getArguments();
        // Without arguments, isForbid stays false and the user fields stay null. org.json drops
        // keys whose value is null, so userInfo then lacks those keys.
        if (bundle != null) {
            isForbid = bundle.getBoolean("isForbid", false);
            userId = bundle.getString("user_id");
            name = bundle.getString("user_name");
            avatar = bundle.getString("user_avatar");
            grade = bundle.getString("user_grade");
            mobile = bundle.getString("user_mobile");
        }

        userInfo = new JSONObject();
        try {
            userInfo.put("id", userId);
            userInfo.put("name", name);
            userInfo.put("avatar", avatar);
            userInfo.put("grade", grade);
            userInfo.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        userArray = new JSONArray();
        userArray.put(userInfo);
    }

    /**
     * Posts an UploadPPT bean with isShow set so listeners can react to courseware loading. It
     * then creates a fresh ZmlUtils for this load and starts the content fetch. handleData runs
     * later, from MyHandler on the main thread.
     */
    private void initWebZml() {
        UploadPPT uploadPPT = new UploadPPT();
        uploadPPT.isShow = true;
        RxBus.getInstance().send(uploadPPT);

        zmlUtils = new ZmlUtils(webZml, new DefaultWebClient(webZml), null);
        getLessonZml();
    }

    /**
     * Builds ZmlParams from the user info and the content URL; a null bean gives a null data URL.
     * It marks ZML ready, registers the page callbacks, and only then loads the page URL, so the
     * callbacks exist before the page can fire them.
     */
    private void handleData(ZmlBean zmlBean) {
        ZmlParams zmlParams = new ZmlParams.Builder()
                .setUserInfo(userInfo)
                .setAllUser(userArray)
                .setDataUrl(zmlBean != null ? zmlBean.getContent() : null)
                .build();
        zmlUtils.setParams(zmlParams);
        zmlReady = true;
        zmlUtils.receiveData(new OnZmlHandleListener() {
            @Override
            public void questionOperation(JSONObject operation) {
                // Wraps the page operation as a whiteboard data message with zero coordinates,
                // action id -1, name zmlMessage and isEnd true. Receivers can then tell it apart
                // from a stroke.
                SocketMsgBean socketBeans = new SocketMsgBean();
                socketBeans.setMsgType("whiteboard data");
                WhiteBoardEventBean whiteBoardBean = new WhiteBoardEventBean();
                whiteBoardBean.setX(0.0);
                whiteBoardBean.setY(0.0);
                whiteBoardBean.setActionId(-1.0);
                whiteBoardBean.setActionName("zmlMessage");

                ZmlActionBean zmlActionBean = new ZmlActionBean();
                zmlActionBean.setAction("questionOperation");
                zmlActionBean.setData(operation);
                whiteBoardBean.setActionOptions(zmlActionBean);
                whiteBoardBean.setIsEnd(true);
                socketBeans.setMsgData(whiteBoardBean);
                mSocketIOManager.sendMessage(socketBeans);

                // Also echoes the operation back into the local page through sendData.
                if (zmlUtils != null) {
                    zmlUtils.sendData("questionOperation", operation);
                }
            }

            @Override
            public void customHandle(String data) {
                String action = "";
                Object zmlData = null;
                // If the JSON is malformed, action stays empty and data stays null, but the
                // message is still sent.
                try {
                    JSONObject object = new JSONObject(data);
                    action = object.getString("action");
                    zmlData = object.get("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SocketMsgBean socketBeans = new SocketMsgBean();
                socketBeans.setMsgType("whiteboard data");
                WhiteBoardEventBean whiteBoardBean = new WhiteBoardEventBean();
                whiteBoardBean.setX(0.0);
                whiteBoardBean.setY(0.0);
                whiteBoardBean.setActionId(-1.0);
                whiteBoardBean.setActionName("zmlMessage");

                ZmlActionBean zmlActionBean = new ZmlActionBean();
                zmlActionBean.setAction(action);
                zmlActionBean.setData(zmlData);
                whiteBoardBean.setActionOptions(zmlActionBean);
                whiteBoardBean.setIsEnd(true);
                socketBeans.setMsgData(whiteBoardBean);
                // Goes out through sendWhiteData, which calls the socket's sendWhiteData rather
                // than sendMessage, and is not echoed back to the page.
                sendWhiteData(socketBeans);
            }

            // Page-reported scroll, page count and height ratio are ignored here. ControlView
            // drives these through zmlScroll and setZmlWebHeight instead.
            @Override
            public void scrollDistance(double y) {

            }

            @Override
            public void getTotalPage(int totalPage) {

            }

            @Override
            public void getHeightRatio(double ratio) {

            }

            @Override
            public void dataReady() {
                if (WhiteBoardFragment.this == null || WhiteBoardFragment.this.isDetached()) {
                    return;
                }

                // Replays the last requested page so that a switch made during loading lands.
                // ControlView then redraws its stored ZML strokes over the ready page.
                if (zmlUtils != null) {
                    android.util.Log.i(ZML, "dataReady");
                    zmlUtils.sendData("showPage", currentPage);
                    controlView.drawZmlHistoryAction();
                }
            }
        });
        webZml.loadUrl(AppConstants.getBaseZml() + "class");
    }

    /**
     * Must be called by the host. It assigns the singleton socket manager used by sendWhiteData
     * and the ZML callbacks, then installs both the whiteboard and the connection listeners.
     */
    public void setWhiteboardListener() {
        Log.i("zk", "白板---onAttach");
        mSocketIOManager = SocketIOManager.getInstance();
        mSocketIOManager.setWhiteBoardLister(getWhiteboardListener());
        setConnectionListener();
    }

    private WhiteBoardEvents.WhiteBoardListener getWhiteboardListener() {
        return new WhiteBoardEvents.WhiteBoardListener() {
            @Override
            public void onWhiteBordData(SocketMsgBean socketMsgBean) {
                Log.i(TAG, "onWhiteBordData;;;socketMsgBean:" + socketMsgBean);

                // Only non-null messages reach ControlView.
                if (socketMsgBean != null) {
                    setCallback(socketMsgBean);
                }
            }


            @Override
            public void onlessonStart(String beginTime) {
                Log.i(TAG, "-----onlessonStart;;;begintime:" + beginTime);
                // Lesson start and end times are only relayed as RxBus beans; this fragment does
                // nothing else with them.
                LessonStartBean lessonStartBean = new LessonStartBean();
                lessonStartBean.begintime = beginTime;
                RxBus.getInstance().send(lessonStartBean);
            }

            @Override
            public void onlessonEnd(String endTime) {
                Log.i(TAG, "------onlessonEnd;;;;endtime:" + endTime);

                LessonEndBean lessonEndBean = new LessonEndBean();
                lessonEndBean.endtime = endTime;
                RxBus.getInstance().send(lessonEndBean);
            }

            @Override
            public void onVoiceFile(VoiceFileBean voiceFileBean) {
                Log.i(TAG, "------VoiceFileBean;;;;VoiceFileBean:" + voiceFileBean);
                // Only beans whose type is a String are relayed; any other type is dropped without
                // notice.
                if (voiceFileBean != null && voiceFileBean.getType() instanceof String) {
                    RxBus.getInstance().send(voiceFileBean);
                }
            }

            @Override
            public void onVideoFile(VideoFileBean videoFileBean) {
                Log.i(TAG, "------VoiceFileBean;;;;VoiceFileBean:" + videoFileBean);
                if (videoFileBean != null && videoFileBean.getType() instanceof String) {
                    RxBus.getInstance().send(videoFileBean);
                }
            }
        };
    }

    /**
     * Replaces the manager's connection listener. onStart calls it again after a stop to
     * re-register it.
     */
    private void setConnectionListener() {
        mSocketIOManager.setSocketIoListener(new SocketIOManager.SocketIoListener() {

            @Override
            public void onSocketConnect() {
                Log.i(TAG, "onSocketConnect");
            }

            @Override
            public void onSocketDisconnect() {
                Log.i(TAG, "onSocketDisconnect");
            }

            @Override
            public void onSocketReconnect() {
                Log.i(TAG, "onSocketReconnect");
            }

            @Override
            public void onSocketConnectError() {
                Log.i(TAG, "onSocketConnectError");
            }

            @Override
            public void onSocketConnectTimeOut() {
                Log.i(TAG, "onSocketConnectTimeOut");
            }

            @Override
            public void onJoinRoom(HashMap<String, UserConfigBean> configMap, List<UserJoinedBean> joinedList, UserJoinedBean joinedBean) {
                Log.i(TAG, "onJoinRoom");
                // Every room join posts a fresh VideoCloseBean on RxBus.
                VideoCloseBean videoCloseBean = new VideoCloseBean();
                RxBus.getInstance().send(videoCloseBean);
            }

            @Override
            public void onUserConnect(IsConnectBean connectBean) {
                Log.i(TAG, "onUserConnect;;connectBean:" + connectBean.toString());
                // Copies only the name and role into the RxBus bean.
                UserConnectionBean userConnectionBean = new UserConnectionBean();
                userConnectionBean.name = connectBean.getName();
                userConnectionBean.role = connectBean.getRole();
                RxBus.getInstance().send(userConnectionBean);
            }

            @Override
            public void onUserDisconnect(IsConnectBean unConnectBean) {
                Log.i(TAG, "onUserDisconnect;;;unConnectBean:" + unConnectBean.toString());
                UserDisconnectionBean userDisconnectionBean = new UserDisconnectionBean();
                userDisconnectionBean.name = unConnectBean.getName();
                userDisconnectionBean.role = unConnectBean.getRole();
                RxBus.getInstance().send(userDisconnectionBean);
            }

            @Override
            public void onUserJoinedRoom(IsJoinRoomBean isJoinRoomBean) {
                Log.i(TAG, "onUserJoinedRoom:" + isJoinRoomBean.toString());
            }

            @Override
            public void onUserLeavedRoom(IsJoinRoomBean isLeaveRoomBean) {
                Log.i(TAG, "onUserLeavedRoom:" + isLeaveRoomBean);
                // Only a departing user whose role is teacher produces a UserLeaveRoomBean; other
                // departures are only logged.
                if (isLeaveRoomBean != null && "teacher".equals(isLeaveRoomBean.getRole())) {

                    UserLeaveRoomBean userLeaveRoomBean = new UserLeaveRoomBean();
                    userLeaveRoomBean.isleave = true;

                    RxBus.getInstance().send(userLeaveRoomBean);
                }
            }

            @Override
            public void onAutoclose(String value) {
            }

            @Override
            public void onUserKicked() {
            }

            @Override
            public void onUserJudge(ChannelBean bean) {
            }

            @Override
            public void onOperationNotify(String isForbidden) {
                // An empty value, or a view that is not yet created, is ignored. "3" sets isForbid
                // and turns drawing off, "4" clears isForbid and turns it on, and any other value
                // changes nothing. Each change shows a short toast.
                if (StringUtils.isEmpty(isForbidden) || controlView == null) {
                    return;
                }
                if ("3".equals(isForbidden)) {
                    isForbid = true;
                    ToastUtil.showShortToast("工具栏已被老师禁用");
                    controlView.setIsCanCanvas(false);
                } else if ("4".equals(isForbidden)) {
                    isForbid = false;
                    ToastUtil.showShortToast("工具栏已被老师启用");
                    controlView.setIsCanCanvas(true);
                }
            }

            @Override
            public void onClientGraphAbility(ArrayList bean) {
            }

            @Override
            public void onlessonEnd(String endTime) {
            }

            @Override
            public void onlessonStart(String beginTime) {
            }
        });
    }

    /**
     * Does nothing before the view exists or after onDestroy has nulled controlView.
     */
    public void setCallback(SocketMsgBean socketMsgBean) {
        if (controlView != null) {
            controlView.callback(socketMsgBean);
        }
    }

    @Override
    public void loadSlides(int coursewareType, String hashcode, int pos, double slideRadio, int imgViewWidth, int imgViewHeight, float sharpRatio) {
        Log.i(TAG, "ratio:" + slideRadio + ";;viewWidth:" + imgViewWidth + ";;;viewHeight:" + imgViewHeight);
        this.coursewareType = coursewareType;
        absScroll = 0;
        if (coursewareType == 0) {
            imgHashcode = hashcode;
            img.setVisibility(View.VISIBLE);
            webZml.setVisibility(View.GONE);
            whiteScollview.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams imgLP = img.getLayoutParams();
            imgLP.height = imgViewHeight;
            imgLP.width = imgViewWidth;
            img.setLayoutParams(imgLP);
            if (slideRadio == 0.71 && pos == 1) {
                img.setScaleType(ImageView.ScaleType.FIT_START);
                currentScaleType = ImageView.ScaleType.FIT_START;

            } else if (sharpRatio < 0.2) {
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                currentScaleType = ImageView.ScaleType.FIT_CENTER;

            } else if (slideRadio > 1.2) {
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                currentScaleType = ImageView.ScaleType.FIT_CENTER;

            } else {
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                currentScaleType = ImageView.ScaleType.FIT_XY;
            }

            // Clearing it makes the next setZmlWebHeight call always count as a change.
            currentHeight = 0;
        } else if (coursewareType == 1) {
            AgentConstant.onEvent(getContext(), "3_sk_kj_zml");
            android.util.Log.i(ZML, "load zml");
            // Reset here so page switches made before the content response are only recorded.
            zmlReady = false;
            img.setVisibility(View.GONE);
            webZml.setVisibility(View.VISIBLE);
            whiteScollview.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = webZml.getLayoutParams();
            params.width = imgViewWidth;
            params.height = imgViewHeight;
            webZml.setLayoutParams(params);
            // For ZML, the hash doubles as the content id posted to the server.
            zmlId = hashcode;
            initWebZml();
        }
    }

    @Override
    public void swithSlides(int pos) {
        if (whiteScollview != null) {
            whiteScollview.smoothScrollTo(0, 0);
        }

        if (coursewareType == 1) {
            currentPage = pos;
            if (zmlReady) {
                if (zmlUtils != null) {
                    android.util.Log.i(ZML, "zml showpage"+currentPage);
                    zmlUtils.sendData("showPage", pos);
                }
            }
        } else {
            String uriPath = "http://courseware-images.example/" + imgHashcode + "/slide-" + pos + ".png";
            Log.i(TAG, "imgUrl:" + uriPath);
            setImg(uriPath);
            img.setRotation(0);
        }
    }

    @Override
    public void sendWhiteData(SocketMsgBean socketBeans) {
        // Throws if setWhiteboardListener has not yet assigned the manager.
        mSocketIOManager.sendWhiteData(socketBeans);
    }

    @Override
    public void scrollSlide(double distance) {
        if (coursewareType == 0) {
            absScroll = (int) Math.abs(distance);
            Log.i(TAG, "distance:" + distance + ";;absScroll" + absScroll);
            whiteScollview.post(new Runnable() {
                @Override
                public void run() {
                    whiteScollview.smoothScrollTo(0, absScroll);
                }
            });
        }
    }

    @Override
    public void rotateSlide(int orientation) {
        if (coursewareType == 0) {
            if (orientation == 1) {
                orientation = 90;
            } else if (orientation == 2) {
                orientation = 180;
            } else if (orientation == 3) {
                orientation = 270;
            }
            Glide.with(this)
                    .load(currentImgURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RotateTransformation(getContext(), orientation))
                    .crossFade()
                    .into(img);
            // A quarter-turned image taller than the scroll view is top-aligned, so it starts
            // readable from the top. Turns of 0 or 180 degrees restore the scale chosen in
            // loadSlides.
            if ((orientation == 90 || orientation == 270) && img.getHeight() > whiteScollview.getHeight()) {
                img.setScaleType(ImageView.ScaleType.FIT_START);
            }
            if (orientation == 0 || orientation == 180) {
                img.setScaleType(currentScaleType);
            }

        }
    }

    @Override
    public void setZmlWebHeight(double ratio) {
        int height = (int) (webZml.getLayoutParams().height * ratio);
        if (currentHeight != height) {
            currentHeight = height;
            if (controlView != null) {
                android.util.Log.i(ZML, "zml web height: " + currentHeight);
                controlView.setZmlControlViewWH(currentHeight);
            }
        }
    }

    @Override
    public void zmlScroll(double distance) {
        absScroll = (int) Math.abs(currentHeight * distance);
        android.util.Log.i(ZML, "zml scroll ratio: " + distance + "  absScroll: " + absScroll);
        whiteScollview.post(new Runnable() {
            @Override
            public void run() {
                whiteScollview.smoothScrollTo(0, absScroll);
            }
        });

    }

    @Override
    public void zmlOperation(String action, Object data) {
        android.util.Log.i(ZML, "zml operation action: " + action + " operation: " + data);
        if (zmlUtils != null) {
            zmlUtils.sendData(action, data);
        }
    }

    @Override
    public void controlVisible(boolean visible) {
        if (whiteScollview != null) {
            android.util.Log.i(ZML, "controlVisible: " + visible + " absScroll: " + absScroll);
            whiteScollview.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                whiteScollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        whiteScollview.smoothScrollTo(0, absScroll);
                    }
                }, 100);
            }
        }
    }

    @Override
    public void setViewGroupHeight(int width , int height) {
        android.util.Log.i(ZML, "setViewGroupHeight width:" + width +";;height:"+height );
        ViewGroup.LayoutParams params = whiteRelativeLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        whiteRelativeLayout.setLayoutParams(params);
    }

    /**
     * Ignores a null URL or a missing view. Only String URLs update lastImgUrl, so a retry keeps
     * the original address.
     */
    private void setImg(Object imgURL) {
        if (imgURL == null || img == null) {
            return;
        }
        if (imgURL instanceof String) {
            lastImgUrl = (String) imgURL;
        }

        img.setDrawingCacheEnabled(true);
        Glide.with(this).load(imgURL).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().listener(new RequestListener<Object, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Retry once through HttpDNS when the plain URL fails while online
                if (getContext() != null && NetworkUtils.isNetworkConnected(getContext()) && !(imgURL instanceof GlideUrl)) {
                    GlideUrl dnsUrl = HttpDnsUtil.getInstance().getDnsUrl(lastImgUrl);
                    setImg(dnsUrl);
                }
                // Returning false lets Glide continue its normal failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // After the image is set, waits 100 ms and then restores the saved scroll offset
                // on the new image.
                whiteScollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        whiteScollview.smoothScrollTo(0, absScroll);
                    }
                }, 100);
                return false;
            }
        }).into(img);
        // Recorded when the request starts, not when it completes, so rotateSlide may reload an
        // image that is still loading.
        currentImgURL = imgURL;
    }


    /**
     * A teacher ban recorded in isForbid overrides the requested state.
     */
    public void setWhiteboardCanCanvas(boolean canCanvas) {
        if (isForbid && controlView != null) {
            controlView.setIsCanCanvas(false);
            return;
        }
        if (controlView != null) {
            controlView.setIsCanCanvas(canCanvas);
        }
    }

    public void setWhiteBoardClickListener(ControlView.WhiteBoardAClickListener onWhiteBoardAClickListener) {
        if (controlView != null) {
            controlView.setWhiteBoardOnclickListener(onWhiteBoardAClickListener);
        }
    }

    /**
     * Runs on the main thread and forwards to the socket singleton directly, even if
     * setWhiteboardListener has not run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPicEvent(UploadPicEvent event) {
        SocketIOManager.getInstance().sendOpenPPTDoc(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a restart, ControlView redraws first and the connection listener is then installed
        // again.
        if (isStop) {
            if (controlView != null) {
                controlView.drawDrop();
            }

            isStop = false;
            setConnectionListener();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (img != null && img.getBackground() != null) {
            img.getBackground().setCallback(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        EventBusHelper.unregister(this);
        if (mSocketIOManager != null) {
            mSocketIOManager.onDestory();
        }


        if (controlView != null) {
            controlView.onDestory();
            controlView = null;
        }

        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }

        if (webZml != null) {
            webZml.clearCache(true);
            webZml.destroy();
            webZml = null;
        }

        SaveCoursewareData.getInstance().clear();
        System.gc();

    }

    /**
     * Holds the fragment weakly so a queued message does not keep it alive. what 1 carries the
     * response body and what 0 means the request failed. Messages that arrive after the fragment
     * is gone are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<WhiteBoardFragment> weakReference;

        public MyHandler(WhiteBoardFragment whiteBoardFragment) {
            weakReference = new WeakReference<>(whiteBoardFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WhiteBoardFragment activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        String zmlDataParam = (String) msg.obj;
                        BaseBean<ZmlBean> bean = null;

                        // A parse failure shows a toast and stops. Only code "1" reaches
                        // handleData; any other code, or an empty body that parses to null, shows
                        // the same toast.
                        try {
                            bean = new Gson().fromJson(zmlDataParam, new TypeToken<BaseBean<ZmlBean>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("获取课件失败，请退出重试！");
                            return;
                        }

                        if (bean != null && "1".equals(bean.getCode())) {
                            activity.handleData(bean.getData());
                        } else {
                            ToastUtil.showShortToast("获取课件失败，请退出重试！");
                        }
                        break;
                    case 0:
                        ToastUtil.showShortToast("获取课件失败，请退出重试！");
                        break;
                }
            }

        }
    }

    /**
     * Posts the content id and API version as a form. The callbacks run on an OkHttp thread, so
     * results go through myHandler to reach the main thread. HTTP error statuses still arrive in
     * onResponse and are judged only by the code field in the body.
     */
    private void getLessonZml() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("id", zmlId)
                .add("Api_Version", AppConstants.API_VERSION)
                .build();
        String url = ConstantsNetInterface.getNetInterfacePrefixApp() + "api/lesson/getContentForStu";
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 0;
                if (myHandler != null) {
                    myHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = responseData;
                if (myHandler != null) {
                    myHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
