/*
 * Shared whiteboard view that draws incoming drawing events into an offscreen bitmap and turns
 * local finger strokes into brush events sent through WhiteBoardListener. Incoming socket messages
 * arrive through callback in a live lesson or through reviewCallback in playback. Slide load and
 * page switch events pass through loadPPT and switchPage, which swap the per-slide, per-page
 * history. Other events are filed into that history and handed to parseBean, which drives a set of
 * reusable shape objects. Coordinates travel in an 800-unit-wide reference space and are converted
 * with widthScale and heightScale, which setScale derives from the view size and the slide ratio.
 * drawHistoryAction replays the stored events of the current page after a page change, and
 * restoreBitmap wipes the canvas.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.orhanobut.logger.Logger;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.PostMainThread;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.BrushOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.EllipseOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.EraserOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.LineSegment;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.LinearrowOptionBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.RectangleOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.StarOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.TextToolOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.TriangleOptionBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.RotationSlideOptionBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.ScrollSlideOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.SwitchSlideOptionsBean;
import com.zenvevio.lib.signal.bean.zml.ScrollTopBean;
import com.zenvevio.lib.signal.bean.zml.ZmlActionBean;
import com.zenvevio.lib.signal.socketevents.SaveCoursewareData;
import com.zenvevio.lib.whiteboard.LooperExecutor;
import com.zenvevio.lib.whiteboard.R;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;
import com.zenvevio.lib.whiteboard.bean.CloseCurrentLesson;
import com.zenvevio.lib.whiteboard.bean.PointBean;
import com.zenvevio.lib.whiteboard.bean.UploadPPT;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * mBitmap holds committed shapes. mShape and appShape are the in-progress incoming and local
 * shapes that onDraw paints on top of it each frame.
 */
public class ControlView extends View {
    public static final String TAG = "ControlView";
    public static final float scale = 0.7070707F;
    /**
     * Action codes stored in PointBean.action while a local stroke is buffered. sendCallBack
     * switches on them to decide which event carries brush options and when appActionId advances.
     */
    private final int DOWN = 0;
    private final int MOVE = 1;
    private final int UP = 2;
    /**
     * Mode flags handed to each shape object at construction: erasers get MODEL_ERASE and every
     * other shape gets MODEL_NORMAL.
     */
    public static final int MODEL_NORMAL = 1;
    public static final int MODEL_ERASE = 2;
    protected int mModel = MODEL_NORMAL;
    /**
     * Local pen width in pixels. It is applied to appShape on each touch down and divided by
     * penScale when a stroke is sent, so changing it changes both the local line and the radius
     * peers receive.
     */
    protected float mPenWidth = getResources().getDimensionPixelOffset(R.dimen.x4);// 画笔的初始宽度
    protected float mEraserWidth = getResources().getDimensionPixelOffset(R.dimen.x4);// 橡皮擦的初始宽度
    protected float mTextSize = getResources().getDimensionPixelOffset(R.dimen.x20);// 笔迹的初始尺寸
    /**
     * Local stroke color as a hex string. parseColor turns it into an int for appShape, and the
     * string itself is sent unchanged in BrushOptionsBean.
     */
    protected String mPenColor = "#EF4C4F";// 画笔的初始颜色
    /**
     * Backing store of mCanvas, which receives every committed shape, while onDraw copies it to
     * the screen. Replacing it requires mCanvas to be repointed, as setScale does.
     */
    protected Bitmap mBitmap;// 位图
    protected Canvas mCanvas;// 画布
    /**
     * First bitmap created by setScale, reused as the fallback when a later allocation throws.
     */
    private Bitmap mDefaultBitmap;
    /**
     * zmldoc event kept from catch-up data and replayed by drawZmlHistoryAction; a live zmldoc
     * event always replaces it.
     */
    private WhiteBoardEventBean lastHistoryZmlDoc;
    /**
     * Last accepted load and switch events of playback catch-up. They are written on the looper
     * thread and read in the task posted to the main thread, hence volatile.
     */
    private volatile WhiteBoardEventBean lastHistoryLoadSlides;
    private volatile WhiteBoardEventBean lastHistorySwitchSlide;
    /**
     * mShape is the shape driven by incoming events in parseBean. appShape is driven by local
     * touches and is only ever assigned the brush set in the constructor.
     */
    private IShape mShape;
    private IShape appShape;
    /**
     * Touch-down position, compared with the touch slop to tell a tap from a stroke.
     */
    private float mStartX;
    private float mStartY;
    private float moveX;
    private float moveY;
    /**
     * Screen size used as the bound while onMeasure fits a 16:9 area before the first size change.
     */
    private int maxShowWidth;
    private int maxShowHeight;
    /**
     * Kind of incoming shape in progress. onDraw and the end-point branch of parseBean choose
     * their drawing path from these, and loadPPT and switchPage reset them so a slide or page
     * change does not continue an erase.
     */
    private boolean isCircleErase = false;
    private boolean isRectangleErase = false;
    /**
     * Set when an incoming shape receives its end point; onDraw consumes it while a rectangle
     * erase is shown.
     */
    private boolean isActionEnd = false;
    private RectangleEraser mAppRectEraser;
    private float phoneAspectRatio;
    private WhiteBoardListener whiteListener;

    private boolean isAppCircleErase = false;
    private boolean isAppRectangleErase = false;
    private boolean isAppActionEnd = false;
    /**
     * Lift position, clamped into the view like the move position.
     */
    private float upX;
    private float upY;
    /**
     * Playback history per slide uid. Each value is the page-to-events map that nowPptHistoryArray
     * held while that slide was loaded, so loadPPT can hand it back when the slide returns.
     */
    private volatile ArrayMap<String, ConcurrentHashMap> allHistoryMap = new ArrayMap<>();
    /**
     * Playback history of the loaded slide, mapping page number to events in arrival order.
     * Concurrent types are used because the looper thread fills it while the main thread replays
     * it.
     */
    private volatile ConcurrentHashMap<Integer, CopyOnWriteArrayList<WhiteBoardEventBean>> nowPptHistoryArray = new ConcurrentHashMap<>();
    /**
     * Live-mode store keyed by slide uid: loadPPT files nowPptActionIdArray here and restores it
     * when the slide is loaded again.
     */
    private ArrayMap<String, SparseArray<LinkedHashSet<Double>>> allActionIdMap = new ArrayMap<>();// 每个ppt每页的activeId集合
    /**
     * Maps a page of the loaded slide to the set of action ids drawn on it. The set keeps
     * first-seen order and ignores repeats, which fixes the replay order.
     */
    private SparseArray<LinkedHashSet<Double>> nowPptActionIdArray = new SparseArray<>();
    /**
     * Maps an action id to every event of that action. It is shared by all pages and slides, and
     * drawHistoryAction looks up each id of the page set here.
     */
    private ArrayMap<Double, List<WhiteBoardEventBean>> actionIdMap = new ArrayMap<>();

    /**
     * Latest scroll event per page, filed per slide uid. A new scroll for a page replaces the old
     * one, so replay restores only the final position.
     */
    private ArrayMap<String, SparseArray<WhiteBoardEventBean>> allScrollActionMap = new ArrayMap<>();
    private SparseArray<WhiteBoardEventBean> nowPptScrollActionArray = new SparseArray<>();
    /**
     * zml events per page, filed per slide uid. The setHeightRatio and scrollTop entries are kept
     * as single latest copies.
     */
    private ArrayMap<String, SparseArray<List<WhiteBoardEventBean>>> allZmlActionMap = new ArrayMap<>();
    private SparseArray<List<WhiteBoardEventBean>> nowZmlActionArray = new SparseArray<>();
    /**
     * Page of the loaded slide that incoming events are filed under; only switchPage changes it.
     */
    private int nowPage = 0;
    /**
     * Factors from the 800-wide reference space to view pixels: parseBean multiplies by them and
     * sendCallBack divides by them. penScale is 0.65 of widthScale and sizes line widths, while
     * textScale equals widthScale.
     */
    private float widthScale;
    private float heightScale;
    private float textScale;
    private float penScale;
    private boolean isSwitchPage = false;// 是否换页
    private boolean isLoadPage = false;// 是否加载ppt
    private boolean isGetlastHistoryZmlDoc;// 是否跳进加载历史zml动作

    /**
     * pcActionId is the id of the last incoming event parsed and decides whether a nameless point
     * continues the current shape. appActionId counts local strokes sent, so the next stroke uses
     * appActionId + 1.
     */
    private double pcActionId = 0;
    private double appActionId = 0;
    /**
     * Whether local touches draw. When false, onTouchEvent clears appShape and leaves the event
     * unconsumed.
     */
    private boolean isCanCanvas = false;
    /**
     * Points of the local stroke in progress. They are sent and cleared on lift, or cleared
     * without sending on a tap or cancel.
     */
    private ArrayList<PointBean> points = new ArrayList<>();

    /**
     * True until the first onSizeChanged. While it is true, onMeasure derives the view size from
     * the screen instead of using the stored viewWidth and viewHeight.
     */
    private boolean noJoinOnSizeChanged = true;
    private WhiteBoardAClickListener whiteBoardOnclickListener;
    /**
     * Width-to-height ratio from the last load event. At 1.2 or above, and for the draftboard
     * slide, layout and scaling use a 16:9 area instead; the default 1.3 takes that 16:9 branch.
     */
    private double ratio = 1.3;// 控件比例
    /**
     * Uid from the last load event; the value draftboard also forces the 16:9 branch.
     */
    private String slideUid = "";
    /**
     * Size the view reports in onMeasure. It is set from the screen before the first size change,
     * then by setControlViewWH and setZmlControlViewWH.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Set by a line event with type 1. The start point is kept so that later points snap to a
     * horizontal or vertical line.
     */
    private boolean isHorizontalLine;
    private float horizontalX = 0;
    private float horizontalY = 0;
    /**
     * Marks the first bitmap allocation, whose bitmap is also kept in mDefaultBitmap.
     */
    private boolean onSizeIsFirst = true;
    private float phonePcRatioGap = 0.2f;// 手机端和考试端的宽高比的差值
    private float pcAspectRatio = 16.0f / 9;// 考试端宽高比
    /**
     * Read from the current_lesson XML attribute, default true. True selects live mode, with
     * callback and per-type histories. False selects playback mode, with reviewCallback, one
     * history list per page and a LooperExecutor thread.
     */
    private boolean isCurrentLesson = true;
    private boolean isAlreadySetScale = false;// 是否缩放过
    /**
     * Set on each load from SaveCoursewareData for the new uid. A zml slide gets a tall view, and
     * its history replay waits while isLoadPage is set.
     */
    private boolean isZmlLesson = false;
    /**
     * Uid of the loaded slide, the key under which loadPPT files the current histories before
     * taking the new slide.
     */
    private String imgHashCode;
    /**
     * Set when a load names the slide already loaded; switchPage then skips a switch to the page
     * already shown.
     */
    private boolean isSamePPT;
    private int phoneWidth;
    private int phoneHeight;

    /**
     * Uid and page of the last accepted load and switch, used to ignore repeats; clear(true)
     * resets them.
     */
    private String switchPPTHash = "";
    private int switchPPTPage = 0;

    public ControlView(Context context) {
        this(context, null);
    }

    /**
     * Reads current_lesson, records the screen size and builds one reusable instance of every
     * shape. In playback mode only, it also starts the looper thread used by the catch-up path of
     * reviewCallback.
     */
    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ensures onDraw is called, since all output of this view comes from it.
        setWillNotDraw(false);
        this.mContext = context;

        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.ControlView);
        isCurrentLesson = array.getBoolean(R.styleable.ControlView_current_lesson, true);
        array.recycle();// 不使用时的回收

        //获取手机分辨率
        Activity activity = (Activity) this.mContext;
        // The context must be an Activity because of the cast; its display metrics give the full
        // screen size that onMeasure works from.
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);// 给outMetrics赋值
        phoneWidth = outMetrics.widthPixels;// 得到width的尺寸
        phoneHeight = outMetrics.heightPixels;

        // Built once and reused: parseBean points mShape at one of these for each event, so each
        // shape keeps its last paint settings until the next event sets them.
        mBrush = new Brush(this, MODEL_NORMAL);
        mLine = new Line(this, MODEL_NORMAL);
        mCircle = new Circle(this, MODEL_NORMAL);
        mSquare = new Square(this, MODEL_NORMAL);
        mRectangle = new Rectangle(this, MODEL_NORMAL);
        mOval = new Oval(this, MODEL_NORMAL);
        mEraser = new Eraser(this, MODEL_ERASE);
        mRectEraser = new RectangleEraser(this, MODEL_ERASE);
        mOvalSincere = new OvalSincere(this, MODEL_NORMAL);
        mRectanglesSincere = new RectanglesSincere(this, MODEL_NORMAL);
        mText = new Text(this, MODEL_NORMAL);

        mCircleSincere = new CircleSincere(this, MODEL_NORMAL);
        mSquareSincere = new SquareSincere(this, MODEL_NORMAL);
        mLineArrow = new Linearrow(this, MODEL_NORMAL);
        mTriangle = new Triangle(this, MODEL_NORMAL);
        mStar = new Star(this, MODEL_NORMAL);

        // Local touches always draw with this brush instance.
        appShape = mBrush;
        // 默认使用画笔
        if (!isCurrentLesson) {
            // Only playback mode gets the background thread. reviewCallback's catch-up path uses
            // it, so that path requires current_lesson false.
            looperExecutor = new LooperExecutor();// 开启线程
            looperExecutor.requestStart();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        Log.i(TAG, "maxShowWidth:" + maxShowWidth + ";maxShowHeight:" + maxShowHeight +
                ";phoneAspectRatio:" + phoneAspectRatio + ";pcAspectRatio" + pcAspectRatio
                + ";phonePcRatioGap:" + phonePcRatioGap);
        // Marks that layout has produced a size, so onMeasure stops deriving the size from the
        // screen.
        noJoinOnSizeChanged = false;
        Log.i(TAGG, "onSizeChanged viewWidth:" + viewWidth + ";viewHeight:" + viewHeight);
        // Runs once per reset of isAlreadySetScale. On the first layout it computes the scales and
        // allocates the first bitmap; later size changes do nothing unless a load has reset the
        // flag.
        setScale(viewWidth, viewHeight, true, true);
    }

    public static final String TAGG = "setControlViewWH";

    /**
     * Sets the view height from the slide ratio and rescales. With viewWidth 1080, ratio 1.5 gives
     * 607 and ratio 1.0 gives 1080. A zml slide instead gets a height of five widths, 5400, but
     * its scale still uses the ratio height, and its bitmap is left for setZmlControlViewWH.
     */
    private void setControlViewWH(double ratio, boolean isZmlLesson) {
        Log.i(TAGG, "setControlViewWH ratio:" + ratio);
        Log.i(TAGG, "setControlViewWH before viewWidth:" + viewWidth + ";viewHeight:" + viewHeight);
        if (isZmlLesson) {// 兼容zml课件
            viewHeight = viewWidth * 5;
        } else {
            // 0.5625 is 9/16, the height of a 16:9 area for the given width.
            if (ratio >= 1.2 || "draftboard".equals(slideUid)) {
                viewHeight = (int) (viewWidth * 0.5625f);
            } else {
                viewHeight = (int) (viewWidth / ratio);
            }
        }
        Log.i(TAGG, "setControlViewWH after viewWidth:" + viewWidth + ";viewHeight:" + viewHeight);
        if (isZmlLesson) {
            // The layout params are changed directly; onMeasure reports viewWidth and viewHeight
            // on its next pass.
            getLayoutParams().width = viewWidth;
            getLayoutParams().height = viewHeight;
            int scaleViewHeight = 0;
            if (ratio >= 1.2 || "draftboard".equals(slideUid)) {
                scaleViewHeight = (int) (viewWidth * 0.5625f);
            } else {
                scaleViewHeight = (int) (viewWidth / ratio);
            }
            isAlreadySetScale = false;// 对于zml要重新缩放
            // isChangeBitmap is false here, so only the scales change; the bitmap for the tall zml
            // view is built in setZmlControlViewWH.
            setScale(viewWidth, scaleViewHeight, true, false);
        } else {
            getLayoutParams().width = viewWidth;
            getLayoutParams().height = viewHeight;
            isAlreadySetScale = false;// 对于非zml要重新缩放
            setScale(viewWidth, viewHeight, true, true);
        }
    }

    /**
     * Takes the real content height of a zml slide, keeps the scales computed at load, and
     * rebuilds the bitmap at full width by that height.
     */
    public void setZmlControlViewWH(int viewHeight) {
        Log.i(TAGG, "setZmlControlViewWH before viewWidth:" + viewWidth + ";viewHeight:" + this.viewHeight);
        this.viewHeight = viewHeight;
        Log.i(TAGG, "setZmlControlViewWH after viewWidth:" + viewWidth + ";viewHeight:" + this.viewHeight);
        isAlreadySetScale = false;// 设置控件宽高之后为了保证能够进到缩放的方法中
        setScale(viewWidth, this.viewHeight, false, true);
    }

    /**
     * Guarded by isAlreadySetScale so it runs once per reset. With isControlWH it derives the
     * scales: a 16:9 slide at 1600 x 900 gives widthScale 1600 / 800 = 2, heightScale 900 / 450 =
     * 2 and penScale 1.3, while ratio 1.0 at 1600 wide gives heightScale 1600 / (800 / 1.0) = 2.
     * With isChangeBitmap it replaces the backing bitmap and repoints mCanvas.
     */
    private void setScale(int viewWidth, int viewHeight, boolean isControlWH, boolean isChangeBitmap) {
        if (isAlreadySetScale) {
            return;// 重置标志之前只缩放一次
        }
        isAlreadySetScale = true;
        if (isControlWH) {
            if (ratio >= 1.2 || "draftboard".equals(slideUid)) {
                widthScale = viewWidth / 800.0f;
                heightScale = viewHeight / 450.0f;
            } else {
                widthScale = viewWidth / 800.0f;
                heightScale = viewHeight / (800.0f / (float) ratio);
            }

            penScale = widthScale * 0.65f;
            textScale = widthScale;
            Log.i(TAG, "widthScale：" + widthScale + ";heightScale：" + heightScale + ";penScale：" + penScale + ";textScale：" + textScale);
        }
        if (isChangeBitmap) {
            // The old bitmap is recycled before the new one is created, so everything drawn on it
            // is discarded.
            if (mBitmap != null) {
                mBitmap.recycle();
                mBitmap = null;
            }

            // whiteListener must be set before the first layout, since it is used here and in
            // onMeasure.
            whiteListener.setViewGroupHeight(viewWidth, viewHeight);

            try {
                if (onSizeIsFirst) {
                    onSizeIsFirst = false;
                    // A non-positive size is raised to 1 so createBitmap does not throw before
                    // layout has a size; ARGB_4444 takes two bytes per pixel.
                    mDefaultBitmap = Bitmap.createBitmap(viewWidth <= 0 ? 1 : viewWidth, viewHeight <= 0 ? 1 : viewHeight, Bitmap.Config.ARGB_4444);
                    mBitmap = mDefaultBitmap;
                } else {
                    mBitmap = Bitmap.createBitmap(viewWidth <= 0 ? 1 : viewWidth, viewHeight <= 0 ? 1 : viewHeight, Bitmap.Config.ARGB_4444);
                }
            } catch (OutOfMemoryError e) {
                Log.i(TAG, "try----catch-------onSizeChanged---OutOfMemoryError--------------------");
                // On allocation failure the fallback bitmap is reused, so drawing continues on the
                // bitmap created first.
                mBitmap = mDefaultBitmap;
            } catch (NullPointerException e) {
                Log.i(TAG, "try----catch----    ---onSizeChanged---NullPointerException--------------------");
                mBitmap = mDefaultBitmap;
            }
            // If no bitmap is usable, a CloseCurrentLesson event with the toast flag goes out on
            // RxBus instead.
            if (mCanvas == null) {
                if (mBitmap != null) {
                    mCanvas = new Canvas(mBitmap);
                } else {
                    CloseCurrentLesson closeLesson = new CloseCurrentLesson();
                    closeLesson.isToast = true;
                    RxBus.getInstance().send(closeLesson);
                }
            } else {
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mCanvas.setBitmap(mBitmap);
                } else {
                    CloseCurrentLesson closeLesson = new CloseCurrentLesson();
                    closeLesson.isToast = true;
                    RxBus.getInstance().send(closeLesson);
                }
                System.gc();
            }
        }
    }


    /**
     * Before the first size change, fits a 16:9 area into the screen. For 2340 x 1080, 2340 * 9 =
     * 21060 > 1080 * 16 = 17280, giving height 1080 and width 1920. For 1080 x 2340, the width is
     * 1080 and the height 1080 * 9 / 16 = 607 by integer division.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (noJoinOnSizeChanged) {
            maxShowWidth = phoneWidth;
            maxShowHeight = phoneHeight;
            phoneAspectRatio = (float) phoneWidth / (float) phoneHeight;
            // phonePcRatioGap is passed on with every load in parseBean.
            phonePcRatioGap = Math.abs(phoneAspectRatio - pcAspectRatio);
            if (maxShowWidth * 9 > maxShowHeight * 16) {// 16/9
                viewHeight = maxShowHeight;
                viewWidth = viewHeight * 16 / 9;
            } else {
                viewWidth = maxShowWidth;
                viewHeight = viewWidth * 9 / 16;
            }
            whiteListener.setViewGroupHeight(viewWidth, viewHeight);
        }
        // After the first size change, the size is whatever viewWidth and viewHeight hold; the
        // parent's measure specs are not consulted.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Copies the committed bitmap, then paints the in-progress incoming and local shapes on top
     * without committing them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw---mBitmap: " + mBitmap);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
            try {
                canvas.drawBitmap(mBitmap, 0, 0, bitmapPaint);
            } catch (Exception e) {
                // If copying the bitmap fails, it is recycled and dropped, and later frames draw
                // nothing until setScale allocates a new one.
                if (mBitmap != null) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                return;
            }
            // 在bitmap上画上笔迹或橡皮擦擦除过的痕迹
            if (mShape != null) {
                // A circle erase draws straight onto mCanvas in parseBean, so no overlay is
                // painted here.
                if (isCircleErase) {
                    Log.i(TAG, "onDraw---isCircleErase");
                } else if (isRectangleErase) {
                    mShape.drawShape(canvas, true);
                    // Once a rectangle erase has ended, the flag is consumed, a fresh Brush is
                    // drawn onto mCanvas and another frame is requested.
                    if (isActionEnd) {
                        Log.i(TAG, "isEnd");
                        isActionEnd = false;
                        new Brush(this, MODEL_NORMAL).drawShape(mCanvas, true);// 清空canvas图层
                        invalidate();
                    }
                    Log.i(TAG, "onDraw---isRectangleErase");
                } else {
                    Log.i(TAG, "onDraw---other");
                    mShape.drawShape(canvas, false);
                }
            }
            if (appShape != null) {
                if (isAppCircleErase) {
                    Log.i(TAG, "onDraw---isAppCircleErase");
                } else if (isAppRectangleErase) {
                    appShape.drawShape(canvas, true);
                    if (isAppActionEnd) {
                        Log.i(TAG, "isAppActionEnd");
                        isAppActionEnd = false;
                        new Brush(this, MODEL_NORMAL).drawShape(mCanvas, true);// 清空canvas图层
                        invalidate();
                    }
                    Log.i(TAG, "onDraw---isAppRectangleErase");
                } else {
                    Log.i(TAG, "onDraw---other");
                    appShape.drawShape(canvas, false);
                }
            }
        }
    }

    /**
     * Records the local stroke into points while drawing it with appShape, then sends it and
     * commits it on lift.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(TAG, "isCanCanvas:" + isCanCanvas);
        // When drawing is off, any local shape is cleared and false is returned, so the touch is
        // not consumed here.
        if (!isCanCanvas) {
            if (appShape != null) {
                appShape.clearShape();
                invalidate();
            }
            return isCanCanvas;
        }

        Log.i(TAG, "touchEvent");
        AgentConstant.onEvent(mContext, "3_1dui1_sk_hua");
        final int mTouchSlop = ViewConfiguration.get(getContext())
                .getScaledTouchSlop();// 表示滑动的时候，手的移动要大于这个距离才开始移动控件
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();// 点击屏幕时获取起始点X坐标
                mStartY = event.getY();// 点击屏幕时获取起始点Y坐标
                Log.i(TAG, "mStartX:" + mStartX + ";;mStartY:" + mStartY);
                // The brush takes the current width and color at each touch down, so setPenWidth
                // and setPenColor affect only later strokes.
                if (appShape != null) {
                    appShape.setPaintWinth(mPenWidth);
                    appShape.setPaintColor(parseColor(mPenColor));
                    appShape.touchDown(mStartX, mStartY);
                    PointBean pointBean = new PointBean();
                    pointBean.action = DOWN;
                    pointBean.x = mStartX;
                    pointBean.y = mStartY;
                    pointBean.isEnd = false;
                    points.add(pointBean);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // Clamped to the view so the stroke stays on the bitmap: x -5 becomes 0, and x
                // viewWidth + 20 becomes viewWidth.
                if (moveX > viewWidth) {
                    moveX = viewWidth;
                }
                if (moveY > viewHeight) {
                    moveY = viewHeight;
                }
                if (moveX < 0) {
                    moveX = 0;
                }
                if (moveY < 0) {
                    moveY = 0;
                }
                Log.i(TAG, "ACTION_MOVE:x:" + moveX + ";;y:" + moveY + ";;"
                        + "maxShowWidth:" + maxShowWidth + ";;maxShowHeight:" +
                        maxShowHeight);
                // Nothing is recorded while the finger stays within touch slop with only the down
                // point buffered, or while the raw position is on or past the view edge. The
                // clamped values still feed the up handling.
                if ((Math.abs(mStartX - moveX) < mTouchSlop
                        && Math.abs(mStartY - moveY) < mTouchSlop
                        && points.size() <= 1)
                        || appShape == null
                        || !(event.getX() > 0)
                        || !(event.getY() > 0)
                        || !(event.getX() < viewWidth)
                        || !(event.getY() < viewHeight)) {
                } else {
                    // Historical samples are the positions batched into this event since the last
                    // one. Feeding them first, in order, keeps fast strokes smooth and sends peers
                    // the same points.
                    int size = event.getHistorySize();
                    for (int i = 0; i < size; i++) {
                        float historicalX = event.getHistoricalX(i);
                        float historicalY = event.getHistoricalY(i);
                        Log.i(TAG, "historicalX:" + historicalX + ";historicalY:" + historicalY);
                        appShape.touchMove(historicalX, historicalY);
                        PointBean pointBean = new PointBean();
                        pointBean.action = MOVE;
                        pointBean.x = historicalX;
                        pointBean.y = historicalY;
                        pointBean.isEnd = false;
                        points.add(pointBean);
                    }
                    appShape.touchMove(moveX, moveY);
                    PointBean pointBean = new PointBean();
                    pointBean.action = MOVE;
                    pointBean.x = moveX;
                    pointBean.y = moveY;
                    pointBean.isEnd = false;
                    points.add(pointBean);
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                if (upX > viewWidth) {
                    upX = viewWidth;
                }
                if (upY > viewHeight) {
                    upY = viewHeight;
                }
                if (upX < 0) {
                    upX = 0;
                }
                if (upY < 0) {
                    upY = 0;
                }
                Log.i(TAG, "ACTION_UP:x:" + upX + ";;y:" + upY);
                // A lift within slop of the start, with only the down point buffered, is a tap:
                // the click listener fires and nothing is drawn or sent.
                if ((Math.abs(mStartX - upX) < mTouchSlop
                        && Math.abs(mStartY - upY) < mTouchSlop
                        && points.size() <= 1)) {

                    if (whiteBoardOnclickListener != null) {
                        whiteBoardOnclickListener.whiteOnclick();
                    }

                    points.clear();
                    break;
                }
                if (appShape != null) {
                    if (!(event.getX() > 0.0f)
                            && !(event.getY() > 0.0f)
                            && !(event.getX() < viewWidth)
                            && !(event.getY() < viewHeight)) {
                        PointBean lastDrawPoint = new PointBean();
                        lastDrawPoint.action = UP;
                        lastDrawPoint.x = moveX;
                        lastDrawPoint.y = moveY;
                        lastDrawPoint.isEnd = true;
                        points.add(lastDrawPoint);
                    } else {
                        // The end point repeats the coordinates of the last buffered point.
                        PointBean lastDrawPoint = new PointBean();
                        lastDrawPoint.action = UP;
                        lastDrawPoint.x = points.get(points.size() - 1).x;
                        lastDrawPoint.y = points.get(points.size() - 1).y;
                        lastDrawPoint.isEnd = true;
                        points.add(lastDrawPoint);
                    }
                    // The stroke is sent before drawShape commits it onto mCanvas, and the buffer
                    // is cleared only afterwards, because sendCallBack reads it.
                    sendCallBack();
                    appShape.drawShape(mCanvas, true);
                    points.clear();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the buffered points without sending them.
                points.clear();
                break;
            default:
                // Other actions, such as those of extra pointers, are not consumed.
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * Turns the buffered points into brush events in reference coordinates, so x 400 at widthScale
     * 2 is sent as 200. Only the down event carries BrushOptionsBean, with radius mPenWidth /
     * penScale truncated: 8 / 1.3 gives 6. Down and move events use appActionId + 1, while the up
     * event increments appActionId first, so with appActionId 0 the whole stroke carries id 1 and
     * the counter ends at 1.
     */
    private void sendCallBack() {
        for (PointBean msg : points) {
            WhiteBoardEventBean wbEBean = new WhiteBoardEventBean();

            wbEBean.setX(msg.x / widthScale);
            wbEBean.setY(msg.y / heightScale);
            wbEBean.setIsEnd(msg.isEnd);
            switch (msg.action) {
                case DOWN:
                    BrushOptionsBean bob = new BrushOptionsBean();
                    bob.setBrushRadius((int) (mPenWidth / penScale));
                    bob.setBrushColor(mPenColor);
                    wbEBean.setActionOptions(bob);
                    wbEBean.setActionName("brush");
                    wbEBean.setActionId(appActionId + 1);
                    break;
                case MOVE:
                    wbEBean.setActionId(appActionId + 1);
                    break;
                case UP:
                    appActionId++;
                    wbEBean.setActionId(appActionId);
                    break;
            }
            // Each point is sent as its own message, in order.
            sendCallBackSocket(wbEBean);
        }
    }

    /**
     * Files the outgoing event in the same live-mode history that incoming events use, so the
     * local stroke is replayed when its page returns, then hands it to the listener. Scroll events
     * keep one per page, and zml events append to the page list. All other events add their id to
     * the page's id set and the event to actionIdMap.
     */
    private void sendCallBackSocket(WhiteBoardEventBean whiteBean) {
        Log.i(TAG, "sendCallBackSocket-----添加到历史");
        if ("!scroll-slide".equals(whiteBean.getActionName())) {
            nowPptScrollActionArray.put(nowPage, whiteBean);// 同一实例下保存在一个map内
        } else if ("zmlMessage".equals(whiteBean.getActionName())) {
            List<WhiteBoardEventBean> nowZmlWhiteBoardList = nowZmlActionArray.get(nowPage);
            if (nowZmlWhiteBoardList != null) {
                nowZmlWhiteBoardList.add(whiteBean);
                nowZmlActionArray.put(nowPage, nowZmlWhiteBoardList);
            } else {
                List<WhiteBoardEventBean> newZmlWhiteBoardList = new ArrayList<>();
                newZmlWhiteBoardList.add(whiteBean);
                nowZmlActionArray.put(nowPage, newZmlWhiteBoardList);
            }
        } else {
            LinkedHashSet<Double> nowActionIdArray = nowPptActionIdArray.get(nowPage);
            if (nowActionIdArray != null) {
                nowActionIdArray.add(whiteBean.getActionId());
            } else {
                LinkedHashSet<Double> newActionIdArray = new LinkedHashSet<>();
                newActionIdArray.add(whiteBean.getActionId());
                nowPptActionIdArray.put(nowPage, newActionIdArray);
            }

            double pId = whiteBean.getActionId();
            List<WhiteBoardEventBean> nowActionIdList = actionIdMap.get(pId);
            if (nowActionIdList != null) {
                nowActionIdList.add(whiteBean);
                actionIdMap.put(pId, nowActionIdList);
            } else {
                List<WhiteBoardEventBean> newActionIdList = new ArrayList<>();
                newActionIdList.add(whiteBean);
                actionIdMap.put(pId, newActionIdList);
            }
        }
        SocketMsgBean<WhiteBoardEventBean> data = new SocketMsgBean<>();
        data.setMsgType("whiteboard data");
        data.setMsgData(whiteBean);
        whiteListener.sendWhiteData(data);
    }

    /**
     * Live-mode entry for incoming messages. In catch-up data, which is a list, slide loads and
     * switches are applied at once, other events are only filed, and the current page is replayed
     * at the end. A single whiteboard data event is filed and drawn directly, with a full replay
     * only when it changed the page.
     */
    public void callback(SocketMsgBean bean) {
        String msgType = bean.getMsgType();
        if ("whiteboard catch up data".equals(msgType)) {
            Object msgData = bean.getMsgData();
            if (msgData instanceof List) {

                List<WhiteBoardEventBean> whiteBoardBeans = (List<WhiteBoardEventBean>) msgData;
                for (int i1 = 0; i1 < whiteBoardBeans.size(); i1++) {
                    WhiteBoardEventBean whiteBoardEventBean = whiteBoardBeans.get(i1);
                    boolean isSwitchSlide = false;// 切换页
                    boolean isLoadSlide = false;// 加载幻灯片
                    // Load and switch events go through loadPPT and switchPage. A false result
                    // means the slide or page is already shown, and the event is skipped without
                    // parseBean.
                    if (whiteBoardEventBean.getActionOptions() instanceof SwitchSlideOptionsBean
                            || whiteBoardEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                        if (whiteBoardEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                            Log.i(TAG, "callback------whiteboard catch up data-------loadPPT");
                            isLoadSlide = loadPPT(whiteBoardEventBean);
                            if (!isLoadSlide) {
                                continue;
                            }
                        }

                        if (whiteBoardEventBean.getActionOptions() instanceof SwitchSlideOptionsBean) {
                            Log.i(TAG, "callback------whiteboard catch up data-------switchPage");
                            isSwitchSlide = switchPage(whiteBoardEventBean);
                            if (!isSwitchSlide) {
                                continue;
                            }
                        }
                        // Applied immediately so that later events of the batch are filed under
                        // the new slide and page.
                        parseBean(whiteBoardEventBean);
                    } else {
                        Log.i(TAG, "callback------whiteboard catch up data-----添加到历史");
                        if ("!scroll-slide".equals(whiteBoardEventBean.getActionName())) {
                            nowPptScrollActionArray.put(nowPage, whiteBoardEventBean);// 同一实例下保存在一个map内
                        } else if ("zmlMessage".equals(whiteBoardEventBean.getActionName())) {
                            List<WhiteBoardEventBean> nowZmlWhiteBoardList = nowZmlActionArray.get(nowPage);
                            if (nowZmlWhiteBoardList != null) {
                                ZmlActionBean actionOptions = (ZmlActionBean) whiteBoardEventBean.getActionOptions();
                                String action = actionOptions.getAction();
                                // Only the newest setHeightRatio and scrollTop are kept. The loop
                                // replaces the first entry with the same action and sets i to -1;
                                // a positive i means no match, and the event is added,
                                // setHeightRatio at the front so it replays before the rest.
                                if ("setHeightRatio".equals(action) || "scrollTop".equals(action)) {
                                    // 同类动作只保存最新的一个
                                    int i = 0;
                                    for (WhiteBoardEventBean eventBean : nowZmlWhiteBoardList) {
                                        if (eventBean.getActionOptions() instanceof ZmlActionBean) {
                                            ZmlActionBean aBean = (ZmlActionBean) eventBean.getActionOptions();
                                            if (action.equals(aBean.getAction())) {
                                                nowZmlWhiteBoardList.set(i, whiteBoardEventBean);
                                                i = -1;
                                                break;
                                            }
                                        }
                                        i++;
                                    }
                                    if (i > 0) {
                                        if ("setHeightRatio".equals(action)) {
                                            nowZmlWhiteBoardList.add(0, whiteBoardEventBean);
                                        } else {
                                            nowZmlWhiteBoardList.add(whiteBoardEventBean);
                                        }
                                    }

                                } else {
                                    nowZmlWhiteBoardList.add(whiteBoardEventBean);
                                }

                                nowZmlActionArray.put(nowPage, nowZmlWhiteBoardList);
                            } else {
                                List<WhiteBoardEventBean> newZmlWhiteBoardList = new ArrayList<>();
                                newZmlWhiteBoardList.add(whiteBoardEventBean);
                                nowZmlActionArray.put(nowPage, newZmlWhiteBoardList);
                            }

                        } else if ("zmldoc".equals(whiteBoardEventBean.getActionName())) {// zml第一画板操作
                            // Within one batch each zmldoc overwrites the previous one, so the
                            // last one wins. Once a batch has set one, isGetlastHistoryZmlDoc
                            // locks it against later batches.
                            if (!isGetlastHistoryZmlDoc) {
                                lastHistoryZmlDoc = whiteBoardEventBean;
                            }
                        } else {
                            LinkedHashSet<Double> nowActionIdArray = nowPptActionIdArray.get(nowPage);
                            if (nowActionIdArray != null) {
                                if (!nowActionIdArray.contains(whiteBoardEventBean.getActionId())) {
                                    nowActionIdArray.add(whiteBoardEventBean.getActionId());
                                }
                            } else {
                                LinkedHashSet<Double> newActionIdArray = new LinkedHashSet<>();
                                newActionIdArray.add(whiteBoardEventBean.getActionId());
                                nowPptActionIdArray.put(nowPage, newActionIdArray);
                            }

                            // Every event is appended under its action id, so all points of one
                            // action replay together in arrival order.
                            double pId = whiteBoardEventBean.getActionId();
                            List<WhiteBoardEventBean> currActionList = actionIdMap.get(pId);
                            if (currActionList != null) {
                                currActionList.add(whiteBoardEventBean);
                                actionIdMap.put(pId, currActionList);
                            } else {
                                List<WhiteBoardEventBean> newActionList = new ArrayList<>();
                                newActionList.add(whiteBoardEventBean);
                                actionIdMap.put(pId, newActionList);
                            }
                        }
                    }
                }
                if (lastHistoryZmlDoc != null) {
                    isGetlastHistoryZmlDoc = true;
                }
                // For a zml slide, the replay waits while isLoadPage is set and is left to
                // drawZmlHistoryAction; otherwise the page is replayed now.
                if (!isZmlLesson) {
                    drawHistoryAction();
                } else {
                    if (!isLoadPage) {
                        drawHistoryAction();
                    }
                }
            }
        } else if ("whiteboard data".equals(msgType)) {
            Object msgData = bean.getMsgData();
            if (msgData instanceof WhiteBoardEventBean) {
                WhiteBoardEventBean whiteBoardEventBean = (WhiteBoardEventBean) msgData;
                Log.i(TAG, "callback()-----whiteboard data-----getActionName:" + whiteBoardEventBean.getActionName());
                boolean isSwitchSlide = false;// 切换页
                boolean isLoadSlide = false;// 加载幻灯片
                if (whiteBoardEventBean.getActionOptions() instanceof SwitchSlideOptionsBean
                        || whiteBoardEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                    if (whiteBoardEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                        Log.i(TAG, "callback------whiteboard dat-------loadPPT");
                        isLoadSlide = loadPPT(whiteBoardEventBean);
                        // The slide or page is already shown: return without parsing or replaying.
                        if (!isLoadSlide) {
                            return;
                        }
                    }

                    if (whiteBoardEventBean.getActionOptions() instanceof SwitchSlideOptionsBean) {
                        Log.i(TAG, "callback------whiteboard dat-------switchPage");
                        isSwitchSlide = switchPage(whiteBoardEventBean);
                        if (!isSwitchSlide) {
                            return;
                        }
                    }
                } else {
                    Log.i(TAG, "callback()-----whiteboard data-----添加到历史");
                    if ("!scroll-slide".equals(whiteBoardEventBean.getActionName())) {
                        nowPptScrollActionArray.put(nowPage, whiteBoardEventBean);// 同一实例下保存在一个map内
                    } else if ("zmlMessage".equals(whiteBoardEventBean.getActionName())) {
                        List<WhiteBoardEventBean> nowZmlWhiteBoardList = nowZmlActionArray.get(nowPage);
                        if (nowZmlWhiteBoardList != null) {
                            ZmlActionBean actionOptions = (ZmlActionBean) whiteBoardEventBean.getActionOptions();
                            String action = actionOptions.getAction();
                            // setHeightRatio lives only at index 0. It replaces an entry there
                            // with the same action; otherwise it is inserted at the front.
                            if ("setHeightRatio".equals(action)) {
                                if (nowZmlWhiteBoardList.size() > 0) {
                                    WhiteBoardEventBean zmlWhiteBoardEventBean = nowZmlWhiteBoardList.get(0);
                                    if (zmlWhiteBoardEventBean.getActionOptions() instanceof ZmlActionBean) {
                                        ZmlActionBean aBean = (ZmlActionBean) zmlWhiteBoardEventBean.getActionOptions();
                                        if (action.equals(aBean.getAction())) {
                                            nowZmlWhiteBoardList.set(0, whiteBoardEventBean);
                                        } else {
                                            nowZmlWhiteBoardList.add(0, whiteBoardEventBean);
                                        }
                                    } else {
                                        nowZmlWhiteBoardList.add(0, whiteBoardEventBean);
                                    }
                                } else {
                                    nowZmlWhiteBoardList.add(0, whiteBoardEventBean);
                                }
                            } else if ("scrollTop".equals(action)) {
                                // i ends at -1 after a replacement and at the list size otherwise;
                                // only a positive value appends the event.
                                int i = 0;
                                for (WhiteBoardEventBean eventBean : nowZmlWhiteBoardList) {
                                    if (eventBean.getActionOptions() instanceof ZmlActionBean) {
                                        ZmlActionBean aBean = (ZmlActionBean) eventBean.getActionOptions();
                                        if (action.equals(aBean.getAction())) {
                                            nowZmlWhiteBoardList.set(i, whiteBoardEventBean);
                                            i = -1;
                                            break;
                                        }
                                    }
                                    i++;
                                }
                                if (i > 0) {
                                    nowZmlWhiteBoardList.add(whiteBoardEventBean);
                                }

                            } else {
                                nowZmlWhiteBoardList.add(whiteBoardEventBean);
                            }
                            nowZmlActionArray.put(nowPage, nowZmlWhiteBoardList);
                        } else {
                            List<WhiteBoardEventBean> newZmlWhiteBoardList = new ArrayList<>();
                            newZmlWhiteBoardList.add(whiteBoardEventBean);
                            nowZmlActionArray.put(nowPage, newZmlWhiteBoardList);
                        }

                    } else if ("zmldoc".equals(whiteBoardEventBean.getActionName())) {// zml第一画板操作
                        // A live zmldoc always replaces the stored one and locks out zmldoc events
                        // from catch-up.
                        lastHistoryZmlDoc = whiteBoardEventBean;
                        isGetlastHistoryZmlDoc = true;
                    } else {
                        LinkedHashSet<Double> nowActionIdArray = nowPptActionIdArray.get(nowPage);
                        if (nowActionIdArray != null) {
                            if (!nowActionIdArray.contains(whiteBoardEventBean.getActionId())) {
                                nowActionIdArray.add(whiteBoardEventBean.getActionId());
                            }
                        } else {
                            LinkedHashSet<Double> newActionIdArray = new LinkedHashSet<>();
                            newActionIdArray.add(whiteBoardEventBean.getActionId());
                            nowPptActionIdArray.put(nowPage, newActionIdArray);
                        }

                        double pId = whiteBoardEventBean.getActionId();
                        List<WhiteBoardEventBean> nowActionIdList = actionIdMap.get(pId);
                        if (nowActionIdList != null) {
                            nowActionIdList.add(whiteBoardEventBean);
                            actionIdMap.put(pId, nowActionIdList);
                        } else {
                            List<WhiteBoardEventBean> newActionIdList = new ArrayList<>();
                            newActionIdList.add(whiteBoardEventBean);
                            actionIdMap.put(pId, newActionIdList);
                        }
                    }
                }
                // The client id is the text after the decimal point of the action id, logged for
                // tracing: 12.3 gives 3.
                double actionId = whiteBoardEventBean.getActionId();
                int clientId = -99;
                if (String.valueOf(actionId).contains(".")) {
                    String s = String.valueOf(actionId);
                    clientId = Integer.valueOf(s.substring(s.indexOf(".") + 1, s.length()));
                }
                Log.d(TAG, "clientId: " + clientId);

                // The event is drawn right away whether or not it was filed; a page switch then
                // replays the stored history of the new page.
                parseBean(whiteBoardEventBean);
                if (isSwitchPage) {
                    if (!isZmlLesson) {
                        drawHistoryAction();
                    } else {
                        if (!isLoadPage) {
                            drawHistoryAction();
                        }
                    }
                }
            }
        }
    }

    /**
     * Playback-mode entry. Catch-up data is filed on the looper thread into nowPptHistoryArray,
     * with page changes applied by loadPPT and switchPage. One task on the main thread then
     * replays the last accepted load and switch and redraws the current page. A single event is
     * filed and drawn on the calling thread.
     */
    public void reviewCallback(final SocketMsgBean sockbean) {
        String msgType = sockbean.getMsgType();

        if (msgType.equals("whiteboard catch up data")) {
            Logger.d(TAG, "reviewCallback whiteboard catch up data");
            // looperExecutor exists only when current_lesson is false, so this path needs playback
            // mode.
            looperExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    List<WhiteBoardEventBean> msgData = (List<WhiteBoardEventBean>) sockbean.getMsgData();

                    for (int i1 = 0; i1 < msgData.size(); i1++) {
                        WhiteBoardEventBean whiteEventBean = msgData.get(i1);
                        if (whiteEventBean.getActionOptions() instanceof SwitchSlideOptionsBean
                                || whiteEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                            Log.i(TAG, "reviewCallback-------加载幻灯片或者切换页面");
                            boolean isSwitchSlide = false;// 切换页
                            boolean isLoadSlide = false;// 加载幻灯片
                            if (whiteEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                                Log.i(TAG, "reviewCallback------whiteboard catch up data-------loadPPT");
                                isLoadSlide = loadPPT(whiteEventBean);
                                if (!isLoadSlide) {
                                    continue;
                                } else {
                                    // Only the last accepted load and switch are kept; applying
                                    // them after the loop sets up the slide and page the batch
                                    // ended on.
                                    lastHistoryLoadSlides = whiteEventBean;
                                }
                            }

                            if (whiteEventBean.getActionOptions() instanceof SwitchSlideOptionsBean) {
                                Log.i(TAG, "reviewCallback------whiteboard catch up data-------switchPage");
                                isSwitchSlide = switchPage(whiteEventBean);
                                if (isSwitchSlide) {
                                    lastHistorySwitchSlide = whiteEventBean;
                                }
                            }
                        } else {
                            Log.i(TAG, "reviewCallback----whiteboard catch up data-----添加到历史");
                            // A page without a list gets a new one here, stored back at the end of
                            // the branch.
                            CopyOnWriteArrayList<WhiteBoardEventBean> nowHistoryBeanList = nowPptHistoryArray.get(nowPage);
                            if (nowHistoryBeanList == null) {
                                nowHistoryBeanList = new CopyOnWriteArrayList<>();
                            }
                            // zml entries are deduplicated as in live mode, while zmldoc events
                            // are not kept in playback history.
                            if ("zmlMessage".equals(whiteEventBean.getActionName())) {
                                ZmlActionBean actionOptions = (ZmlActionBean) whiteEventBean.getActionOptions();
                                String action = actionOptions.getAction();
                                if ("setHeightRatio".equals(action)) {
                                    if (nowHistoryBeanList.size() > 0) {
                                        WhiteBoardEventBean zmlWhiteBoardEventBean = nowHistoryBeanList.get(0);
                                        if (zmlWhiteBoardEventBean.getActionOptions() instanceof ZmlActionBean) {
                                            ZmlActionBean aBean = (ZmlActionBean) zmlWhiteBoardEventBean.getActionOptions();
                                            if (action.equals(aBean.getAction())) {
                                                nowHistoryBeanList.set(0, whiteEventBean);
                                            } else {
                                                nowHistoryBeanList.add(0, whiteEventBean);
                                            }
                                        } else {
                                            nowHistoryBeanList.add(0, whiteEventBean);
                                        }
                                    } else {
                                        nowHistoryBeanList.add(0, whiteEventBean);
                                    }

                                } else if ("scrollTop".equals(action)) {
                                    int i = 0;
                                    for (WhiteBoardEventBean eventBean : nowHistoryBeanList) {
                                        if (eventBean.getActionOptions() instanceof ZmlActionBean) {
                                            ZmlActionBean aBean = (ZmlActionBean) eventBean.getActionOptions();
                                            if (action.equals(aBean.getAction())) {
                                                nowHistoryBeanList.set(i, whiteEventBean);
                                                i = -1;
                                                break;
                                            }
                                        }
                                        i++;
                                    }
                                    // -1 表示已替换，否则追加
                                    if (i >= 0) {
                                        nowHistoryBeanList.add(whiteEventBean);
                                    }

                                } else {
                                    nowHistoryBeanList.add(whiteEventBean);
                                }
                            } else if (!"zmldoc".equals(whiteEventBean.getActionName())) {
                                nowHistoryBeanList.add(whiteEventBean);
                            }

                            nowPptHistoryArray.put(nowPage, nowHistoryBeanList);// 同一实例下保存在一个完整的list内
                        }
                    }
                    Log.i(TAG, "课程回放，快进或快退开始;;;时间：" + TimeUtils.getCurrentTimeInLong());
                    // Drawing touches views and the bitmap, so it is posted to the main thread.
                    // The log lines around it time the filing and posting, not the drawing.
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // These fields are never cleared, so a later catch-up batch without
                            // its own load or switch applies the earlier ones again.
                            if (lastHistoryLoadSlides != null) {
                                parseBean(lastHistoryLoadSlides);
                            }
                            if (lastHistorySwitchSlide != null) {
                                parseBean(lastHistorySwitchSlide);
                            }

                            if (!isZmlLesson) {
                                drawHistoryAction();
                            } else {
                                if (!isLoadPage) {
                                    drawHistoryAction();
                                }
                            }
                        }
                    });
                    Log.i(TAG, "课程回放，快进或快退结束;;;时间：" + TimeUtils.getCurrentTimeInLong());
                }
            });
        } else if (msgType.equals("whiteboard data")) {
            Logger.d(TAG, "reviewCallback whiteboard data");
            WhiteBoardEventBean whiteEventBean = (WhiteBoardEventBean) sockbean.getMsgData();

            boolean isSwitchSlide = false;//切换页
            boolean isLoadSlide = false;//加载幻灯片
            if (whiteEventBean.getActionOptions() instanceof SwitchSlideOptionsBean
                    || whiteEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                if (whiteEventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                    Log.i(TAG, "reviewCallback------whiteboard data-------loadPPT");
                    isLoadSlide = loadPPT(whiteEventBean);
                    if (!isLoadSlide) {
                        return;
                    }
                }

                if (whiteEventBean.getActionOptions() instanceof SwitchSlideOptionsBean) {
                    Log.i(TAG, "reviewCallback------whiteboard data-------switchPage");
                    isSwitchSlide = switchPage(whiteEventBean);
                    if (!isSwitchSlide) {
                        return;
                    }
                }
            } else {
                // Playback keeps one list per page for every event type, in arrival order.
                Log.i(TAG, "reviewCallback----whiteboard data-----添加到历史");
                CopyOnWriteArrayList<WhiteBoardEventBean> nowHistoryBeanList = nowPptHistoryArray.get(nowPage);
                if (nowHistoryBeanList == null) {
                    nowHistoryBeanList = new CopyOnWriteArrayList<>();
                }
                if ("zmlMessage".equals(whiteEventBean.getActionName())) {
                    ZmlActionBean actionOptions = (ZmlActionBean) whiteEventBean.getActionOptions();
                    String action = actionOptions.getAction();
                    if ("setHeightRatio".equals(action)) {
                        if (nowHistoryBeanList.size() > 0) {
                            WhiteBoardEventBean zmlWhiteBoardEventBean = nowHistoryBeanList.get(0);
                            if (zmlWhiteBoardEventBean.getActionOptions() instanceof ZmlActionBean) {
                                ZmlActionBean aBean = (ZmlActionBean) zmlWhiteBoardEventBean.getActionOptions();
                                if (action.equals(aBean.getAction())) {
                                    nowHistoryBeanList.set(0, whiteEventBean);
                                } else {
                                    nowHistoryBeanList.add(0, whiteEventBean);
                                }
                            } else {
                                nowHistoryBeanList.add(0, whiteEventBean);
                            }
                        } else {
                            nowHistoryBeanList.add(0, whiteEventBean);
                        }

                    } else if ("scrollTop".equals(action)) {
                        int i = 0;
                        for (WhiteBoardEventBean eventBean : nowHistoryBeanList) {
                            if (eventBean.getActionOptions() instanceof ZmlActionBean) {
                                ZmlActionBean aBean = (ZmlActionBean) eventBean.getActionOptions();
                                if (action.equals(aBean.getAction())) {
                                    nowHistoryBeanList.set(i, whiteEventBean);
                                    i = -1;
                                    break;
                                }
                            }
                            i++;
                        }
                        // -1 表示已替换，否则追加
                        if (i >= 0) {
                            nowHistoryBeanList.add(whiteEventBean);
                        }

                    } else {
                        nowHistoryBeanList.add(whiteEventBean);
                    }
                } else if (!"zmldoc".equals(whiteEventBean.getActionName())) {
                    nowHistoryBeanList.add(whiteEventBean);
                }

                nowPptHistoryArray.put(nowPage, nowHistoryBeanList);// 同一实例下保存在一个完整的list内
            }

            parseBean(whiteEventBean);
            if (isSwitchPage) {
                if (!isZmlLesson) {
                    drawHistoryAction();
                } else {
                    if (!isLoadPage) {
                        drawHistoryAction();
                    }
                }
            }
        }
    }

    /**
     * A load for the same slide uid as the last one returns false, and callers then skip the
     * event. Otherwise, the current per-page history is stored under the old hash, and the history
     * for the new hash is restored or created. Synchronized with switchPage, since playback's
     * catch-up runs both on the looper thread while its events arrive on the main thread.
     */
    private synchronized Boolean loadPPT(WhiteBoardEventBean whiteEventBean) {
        Log.d(TAG, "loadPPT");
        LoadSlidesEventOptionsBean options = (LoadSlidesEventOptionsBean) whiteEventBean.getActionOptions();

        // An empty switchPPTHash means no load has been accepted since start or clear(true), so
        // such a load always passes.
        if (!TextUtils.isEmpty(switchPPTHash)) {
            if (switchPPTHash.equals(options.getSlideUid())) {
                isSamePPT = true;
                return false;
            }
        }


        isSamePPT = false;
        isCircleErase = false;
        isRectangleErase = false;
        isHorizontalLine = false;

        // The histories of the outgoing slide are filed under its uid; on the first load
        // imgHashCode is null and nothing is filed.
        if (isCurrentLesson) {
            if (nowPptActionIdArray != null) {
                if (imgHashCode != null) {
                    allActionIdMap.put(imgHashCode, nowPptActionIdArray);
                }
            }
            if (nowPptScrollActionArray != null) {
                if (imgHashCode != null) {
                    allScrollActionMap.put(imgHashCode, nowPptScrollActionArray);
                }
            }
            if (nowZmlActionArray != null) {
                if (imgHashCode != null) {
                    allZmlActionMap.put(imgHashCode, nowZmlActionArray);
                }
            }
        } else {
            if (nowPptHistoryArray != null) {
                if (imgHashCode != null) {
                    allHistoryMap.put(imgHashCode, nowPptHistoryArray);
                }
            }
        }
        switchPPTHash = options.getSlideUid();
        imgHashCode = options.getSlideUid();

        // The histories of the incoming slide are restored when it was loaded before, otherwise
        // started empty. actionIdMap is shared by all slides and is not swapped.
        if (isCurrentLesson) {
            SparseArray<LinkedHashSet<Double>> nowActionIdArray = allActionIdMap.get(imgHashCode);
            if (nowActionIdArray == null) {
                Log.i(TAG, "当前ppt ActionId为空");
                nowPptActionIdArray = new SparseArray<>();
            } else {
                Log.i(TAG, "当前ppt ActionId不为空；nowActionIdArray.size:" + nowActionIdArray.size());
                nowPptActionIdArray = nowActionIdArray;
            }

            SparseArray<WhiteBoardEventBean> nowScrollArray = allScrollActionMap.get(imgHashCode);
            if (nowScrollArray == null) {
                Log.i(TAG, "当前ppt 历史滑动动作为空");
                nowPptScrollActionArray = new SparseArray<>();
            } else {
                Log.i(TAG, "当前ppt 历史滑动动作不为空；nowScrollArray.size:" + nowScrollArray.size());
                nowPptScrollActionArray = nowScrollArray;
            }

            SparseArray<List<WhiteBoardEventBean>> nowZmlArray = allZmlActionMap.get(imgHashCode);
            if (nowZmlArray == null) {
                Log.i(TAG, "当前zml 历史动作为空");
                nowZmlActionArray = new SparseArray<>();
            } else {
                Log.i(TAG, "当前zml 历史动作不为空；nowZmlActionArray.size:" + nowZmlArray.size());
                nowZmlActionArray = nowZmlArray;
            }

        } else {
            ConcurrentHashMap<Integer, CopyOnWriteArrayList<WhiteBoardEventBean>> nowHistoryArray = allHistoryMap.get(imgHashCode);
            if (nowHistoryArray == null) {
                Log.i(TAG, "当前ppt 历史动作为空");
                nowPptHistoryArray = new ConcurrentHashMap<>();
            } else {
                Log.i(TAG, "当前ppt 历史动作不为空；nowHistoryArray.size:" + nowHistoryArray.size());
                nowPptHistoryArray = nowHistoryArray;
            }

        }
        isLoadPage = true;// 加载ppt标志
        return true;
    }

    /**
     * Returns false only for a switch to the page already shown right after a repeated load of the
     * same slide. After a repeated load of the slide on page 3, a switch to page 3 is skipped and
     * a switch to page 4 is applied. An applied switch resets the erase and line state and sets
     * isSwitchPage so that the new page is replayed.
     */
    private synchronized boolean switchPage(WhiteBoardEventBean whiteEventBean) {
        Log.d(TAG, "switchPage");
        SwitchSlideOptionsBean options = (SwitchSlideOptionsBean) whiteEventBean.getActionOptions();

        if (isSamePPT) {// 判断ppt的唯一id值和页码是否一样
            if (switchPPTPage == options.getPageNum()) {
                isSamePPT = true;
                return false;
            }
        }
        isSamePPT = false;
        isCircleErase = false;
        isRectangleErase = false;
        isHorizontalLine = false;
        switchPPTPage = options.getPageNum();
        nowPage = options.getPageNum();// ppt的页码
        isSwitchPage = true;

        return true;
    }

    /**
     * Replays the stored zmldoc, or shows the control when there is none, then replays the current
     * page. This is the replay that callback and reviewCallback hold back while a zml slide is
     * loading.
     */
    public void drawZmlHistoryAction() {
        if (lastHistoryZmlDoc != null) {
            parseBean(lastHistoryZmlDoc);
        } else {
            whiteListener.controlVisible(true);
        }
        drawHistoryAction();
    }

    /**
     * Clears the pending page and load flags, then replays the current page through parseBean.
     * Live mode replays zml events, then the last scroll, then strokes in first-seen id order.
     * Playback replays the page list as filed and then posts CheckPlayStateBean with isplay true
     * on RxBus.
     */
    private void drawHistoryAction() {
        Log.d(TAG, "drawHistoryAction");
        isSwitchPage = false;
        isLoadPage = false;// 无论zml或者ppt，进入到方法中都得重置
        if (isCurrentLesson) {
            if (nowZmlActionArray != null) {
                List<WhiteBoardEventBean> nowZmlWhiteBoardList = nowZmlActionArray.get(nowPage);
                if (nowZmlWhiteBoardList != null && nowZmlWhiteBoardList.size() > 0) {
                    Log.i(TAG, "进入历史动作重绘;nowZmlWhiteBoardList.size():" + nowZmlWhiteBoardList.size());
                    for (WhiteBoardEventBean whiteBoardEventBean : nowZmlWhiteBoardList) {
                        parseBean(whiteBoardEventBean);
                    }
                }
            }
            if (nowPptScrollActionArray != null) {
                WhiteBoardEventBean whiteBoardEventBean = nowPptScrollActionArray.get(nowPage);
                if (whiteBoardEventBean != null) {
                    parseBean(whiteBoardEventBean);
                }
            }

            if (nowPptActionIdArray != null) {
                LinkedHashSet<Double> actionIdList = nowPptActionIdArray.get(nowPage);
                if (actionIdList != null && actionIdList.size() > 0) {
                    Log.i(TAG, "进入历史动作重绘;actionIdList.size():" + actionIdList.size());
                    for (Double d : actionIdList) {
                        List<WhiteBoardEventBean> currActionList = actionIdMap.get(d);
                        for (WhiteBoardEventBean whiteBoardEventBean : currActionList) {
                            parseBean(whiteBoardEventBean);
                        }
                    }
                }
            }
        } else {
            if (nowPptHistoryArray != null) {
                List<WhiteBoardEventBean> nowWhiteBoardList = nowPptHistoryArray.get(nowPage);
                if (nowWhiteBoardList != null && nowWhiteBoardList.size() > 0) {
                    Log.i(TAG, "进入历史动作重绘;nowWhiteBoardList.size():" + nowWhiteBoardList.size());
                    for (WhiteBoardEventBean whiteBoardEventBean : nowWhiteBoardList) {
                        parseBean(whiteBoardEventBean);

                    }
                }
            }
            Log.d(TAG, "drawHistoryAction post CheckPlayStateBean");
            CheckPlayStateBean bean = new CheckPlayStateBean();
            bean.isplay = true;
            RxBus.getInstance().send(bean);
        }
    }

    /**
     * Converts reference coordinates to view pixels, so x 200 at widthScale 2 becomes 400. A named
     * event runs a slide or zml command or starts a shape on mShape. A nameless event is a further
     * point of that shape, and its end point commits the shape to mCanvas. Every path except a
     * dropped point ends with a redraw request.
     */
    private void parseBean(WhiteBoardEventBean bean) {
        float x = (float) (widthScale * bean.getX());
        float y = (float) (heightScale * bean.getY());
        Log.i(TAG, "whiteBean.tostring:" + bean.toString());
        String actionName = bean.getActionName();
        if (!StringUtils.isEmpty(actionName)) {
            // Any named event ends an erase in progress and becomes the reference id for the
            // points that follow.
            isCircleErase = false;
            isRectangleErase = false;
            Log.i(TAG, "--------actionId:" + bean.getActionId() + ";actionID:" + pcActionId);
            pcActionId = bean.getActionId();

            switch (actionName) {
                case "!load-slides":
                    Log.i(TAG, "----------------------------!load-slides");
                    LoadSlidesEventOptionsBean loadoptions = (LoadSlidesEventOptionsBean) bean.getActionOptions();
                    UploadPPT uploadPPT = new UploadPPT();
                    // imgHashCode here is the uid loadPPT has just set. An empty uid, or none,
                    // wipes the canvas instead of showing slides.
                    if (!TextUtils.isEmpty(imgHashCode) && !"none".equals(imgHashCode)) {
                        uploadPPT.isShow = true;
                    } else {
                        uploadPPT.isShow = false;
                        restoreBitmap();
                    }
                    RxBus.getInstance().send(uploadPPT);

                    slideUid = loadoptions.getSlideUid();
                    int index = loadoptions.getShowIndex();

                    ratio = loadoptions.getRatio();
                    // zml-ness is looked up by uid before the view is resized, since
                    // setControlViewWH sizes zml slides differently.
                    isZmlLesson = SaveCoursewareData.getInstance().checkZml(imgHashCode);
                    setControlViewWH(ratio, isZmlLesson);

                    // This local height is the ratio-based slide height, which for a zml slide
                    // differs from the tall view height: ratio 1.0 at width 1080 gives 1080 while
                    // the view is 5400.
                    int viewHeight = 0;
                    if (ratio >= 1.2 || "draftboard".equals(slideUid)) {// 自由画板16/9
                        viewHeight = (int) (viewWidth * 0.5625f);
                    } else {
                        viewHeight = (int) (viewWidth / ratio);
                    }
                    whiteListener.loadSlides(isZmlLesson ? 1 : 0, imgHashCode, index, ratio, viewWidth, viewHeight, phonePcRatioGap);
                    break;
                case "!switch-slide":
                    Log.i(TAG, "----------------------------!switch-slide");
                    SwitchSlideOptionsBean options = (SwitchSlideOptionsBean) bean.getActionOptions();
                    int page = options.getPageNum();
                    whiteListener.swithSlides(page);
                    // A page switch wipes the canvas; the strokes of the new page return through
                    // drawHistoryAction.
                    restoreBitmap();
                    break;
                case "!scroll-slide":
                    Log.i(TAG, "----------------------------!scroll-slide");
                    if (bean.getActionOptions() instanceof ScrollSlideOptionsBean) {
                        ScrollSlideOptionsBean scrollOptions = (ScrollSlideOptionsBean) bean.getActionOptions();
                        String scrollDistances = scrollOptions.getScrollDistances();
                        if (!StringUtils.isEmpty(scrollDistances)) {
                            // The distance arrives as text in reference units and is scaled by
                            // heightScale, so 100 at heightScale 2 scrolls 200 pixels. Non-numeric
                            // text makes parseDouble throw NumberFormatException.
                            whiteListener.scrollSlide(Double.parseDouble(scrollDistances) * heightScale);
                        }
                    } else if (bean.getActionOptions() instanceof RotationSlideOptionBean) {
                        RotationSlideOptionBean rotationSlide = (RotationSlideOptionBean) bean.getActionOptions();
                        int orientation = rotationSlide.getOrientation();
                        whiteListener.rotateSlide(orientation);
                        if (rotationSlide.getNeedMoveToTop()) {
                            whiteListener.scrollSlide(0);
                        }
                    }
                    break;


                case "brush":
                    Log.i(TAG, "----------------------------brush");
                    // Shapes that need later points only record their start here and are drawn as
                    // move and end points arrive.
                    mShape = mBrush;
                    BrushOptionsBean brushOptions = (BrushOptionsBean) bean
                            .getActionOptions();
                    mShape.setPaintWinth(brushOptions.getBrushRadius() * penScale);
                    mShape.setPaintColor(parseColor(brushOptions.getBrushColor()));
                    mShape.touchDown(x, y);
                    break;
                case "line":
                    Log.i(TAG, "----------------------------line");
                    mShape = mLine;
                    LineSegment lineSegment = (LineSegment) bean.getActionOptions();
                    mShape.setPaintColor(parseColor(lineSegment.getColor()));
                    mShape.setPaintWinth(lineSegment.getId() * penScale);
                    // Type 1 starts a straight line, and its start is kept so that move points
                    // snap to the dominant axis.
                    if (lineSegment.getType() == 1) {
                        isHorizontalLine = true;
                        horizontalX = x;
                        horizontalY = y;
                    }
                    mShape.touchDown(x, y);
                    break;
                case "linearrow":
                    Log.i(TAG, "----------------------------linearrow");
                    mShape = mLineArrow;
                    LinearrowOptionBean linearrowOption = (LinearrowOptionBean) bean
                            .getActionOptions();
                    // A line arrow carries both ends in its options, so it is committed to mCanvas
                    // at once; x2 and y2 use the same scaling as the start.
                    if (linearrowOption != null) {
                        mShape.setPaintColor(parseColor(linearrowOption.getColor()));
                        mLineArrow.setPaintWinth((float) (linearrowOption.getWidth() * penScale));
                        mLineArrow.setLineScale((float) (linearrowOption.getWidth() * penScale));
                        mShape.touchDown(x, y);
                        mShape.touchMove((float) (linearrowOption.getX2() * widthScale), (float) (linearrowOption.getY2() * heightScale));
                        Log.i(TAG, "x:" + x + "----y:" + y + "----linearrowOption" + linearrowOption.toString());
                    }
                    mShape.drawShape(mCanvas, true);
                    break;
                case "ellipse":
                    Log.i(TAG, "----------------------------ellipse");
                    EllipseOptionsBean ellipseOption = (EllipseOptionsBean) bean
                            .getActionOptions();
                    // solid 0 selects mOval or mCircle, and any other value selects the Sincere
                    // variants.
                    if (ellipseOption.getSolid() == 0) {// 是否实线
                        if (ellipseOption.getRound() == 0) {// 正椭圆还是正圆
                            mShape = mOval;
                        } else {
                            mShape = mCircle;
                        }
                    } else {
                        if (ellipseOption.getRound() == 0) {// 正椭圆还是正圆
                            mShape = mOvalSincere;
                        } else {
                            mShape = mCircleSincere;
                        }
                    }
                    mShape.setPaintColor(parseColor(ellipseOption.getColor()));
                    mShape.setPaintWinth(ellipseOption.getLineWidth() * penScale);
                    mShape.touchDown(x, y);
                    break;
                case "rectangle":
                    Log.i(TAG, "----------------------------rectangle");
                    RectangleOptionsBean rectangleOption = (RectangleOptionsBean) bean
                            .getActionOptions();
                    if (rectangleOption.getSolid() == 0) {
                        if (rectangleOption.getSquare() == 0) {
                            mShape = mRectangle;
                        } else {
                            mShape = mSquare;
                        }
                    } else {
                        if (rectangleOption.getSquare() == 0) {
                            mShape = mRectanglesSincere;
                        } else {
                            mShape = mSquareSincere;
                        }
                    }
                    mShape.setPaintColor(parseColor(rectangleOption.getColor()));
                    mShape.setPaintWinth(rectangleOption.getLineWidth() * penScale);
                    mShape.touchDown(x, y);
                    break;
                case "triangle":
                    TriangleOptionBean triangleOptionBean = (TriangleOptionBean) bean.getActionOptions();
                    // All three corners come with the event, so the triangle is committed
                    // immediately.
                    if (triangleOptionBean != null) {
                        mTriangle.setPaintStyle(triangleOptionBean.getSincere());
                        mShape = mTriangle;
                        mShape.setPaintColor(parseColor(triangleOptionBean.getColor()));
                        mShape.setPaintWinth((float) (triangleOptionBean.getWidth() * penScale));

                        mShape.touchDown(x, y);
                        mShape.touchMove((float) (triangleOptionBean.getX2() * widthScale), (float) (triangleOptionBean.getY2() * heightScale));
                        mShape.touchMove((float) (triangleOptionBean.getX3() * widthScale), (float) (triangleOptionBean.getY3() * heightScale));
                    }
                    mShape.drawShape(mCanvas, true);
                    break;
                case "texttool":
                    Log.i(TAG, "----------------------------texttool");
                    mShape = mText;
                    TextToolOptionsBean textOption = (TextToolOptionsBean) bean
                            .getActionOptions();
                    // The font size is scaled by textScale and passed as the paint width; the text
                    // is committed at its start point immediately.
                    mShape.setPaintWinth(textOption.getFontSize() * textScale);
                    mShape.setPaintColor(parseColor(textOption.getColor()));
                    String text = bean.getText();
                    Log.i(TAG, "------text:" + text);
                    mText.setText(text);
                    mShape.touchDown(x, y);
                    mShape.drawShape(mCanvas, true);
                    break;
                case "eraser":
                    Log.i(TAG, "----------------------------eraser");
                    // A circle erase commits at every point, so it needs no overlay in onDraw.
                    isCircleErase = true;
                    mShape = mEraser;
                    EraserOptionsBean eraserOptionsBean = (EraserOptionsBean) bean
                            .getActionOptions();
                    double eraserRadius = eraserOptionsBean.getEraserRadius();
                    mShape.setPaintWinth((float) (eraserRadius * penScale));
                    mShape.touchDown(x, y);
                    mShape.drawShape(mCanvas, false);
                    break;
                case "eraserrectangle":
                    Log.i(TAG, "----------------------------eraserrectangle");
                    // A rectangle erase tracks two shapes: mRectEraser does the erasing on commit,
                    // while the rectangle in the fixed color is only shown as an overlay by
                    // onDraw.
                    isRectangleErase = true;
                    mShape = mRectanglesSincere;
                    mShape.setPaintColor(parseColor("#33EF4C4F"));
                    mRectEraser.touchDown(x, y);
                    mShape.touchDown(x, y);
                    break;
                case "star":
                    Log.i(TAG, "----------------------------star");
                    StarOptionsBean starOptions = (StarOptionsBean) bean
                            .getActionOptions();
                    mStar.setPaintStyle(starOptions.getSincere());
                    mShape = mStar;
                    mShape.setPaintColor(parseColor(starOptions.getStarColor()));
                    mShape.setPaintWinth(starOptions.getStarRadius() * penScale);
                    mShape.touchDown(x, y);
                    break;
                case "!clear":
                    restoreBitmap();
                    break;
                case "zmlMessage":
                    ZmlActionBean zmlActionBean = (ZmlActionBean) bean.getActionOptions();
                    String action = zmlActionBean.getAction();
                    // setHeightRatio data must be a Double and scrollTop data a ScrollTopBean, or
                    // the casts throw.
                    if ("setHeightRatio".equals(action)) {
                        Double data = (Double) zmlActionBean.getData();
                        whiteListener.setZmlWebHeight(data);
                        whiteListener.zmlOperation(action, zmlActionBean.getData());
                    } else if ("scrollTop".equals(action)) {
                        ScrollTopBean scrollTopBean = (ScrollTopBean) zmlActionBean.getData();
                        whiteListener.zmlScroll(scrollTopBean.getScrollRatio());
                        whiteListener.zmlOperation(action, scrollTopBean.getObject());
                    } else {
                        Object data = zmlActionBean.getData();
                        whiteListener.zmlOperation(action, data);
                    }
                    break;
                case "zmldoc":
                    // On the draftboard slide the control is always shown. Otherwise the option is
                    // an index string, and only 0 shows it.
                    if ("draftboard".equals(slideUid)) {// zml第一画板操作
                        whiteListener.controlVisible(true);
                    } else {
                        String index1 = (String) bean.getActionOptions();
                        whiteListener.controlVisible("0".equals(index1));
                    }

                    break;
                default:
                    // Unknown named actions drop the current shape, so the points that follow them
                    // are ignored.
                    mShape = null;
                    break;
            }
        } else {
            if (mShape != null) {
                // The end point completes the shape and commits it to mCanvas, while a rectangle
                // erase commits the eraser instead. mShape is then cleared, so stray points draw
                // nothing until the next named event.
                if (bean.isEnd()) {// 结束
                    pcActionId = bean.getActionId();
                    isActionEnd = true;
                    if (isHorizontalLine) {
                        mShape.touchMove(x, y);// 这里为了绘画直线
                        mShape.drawShape(mCanvas, true);
                        isHorizontalLine = false;
                    } else {
                        if (isCircleErase) {
                            mShape.touchMove(x, y);
                            mShape.drawShape(mCanvas, true);
                        } else if (isRectangleErase) {
                            mRectEraser.touchMove(x, y);
                            mShape.touchMove(x, y);
                            mRectEraser.drawShape(mCanvas, true);
                        } else {
                            if (mShape instanceof Eraser) {
                                mShape.touchMove(x, y);
                                mShape.drawShape(mCanvas, true);
                            } else {
                                mShape.touchMove(x, y);
                                mShape.drawShape(mCanvas, true);
                            }
                        }
                    }
                    mShape = null;
                } else {
                    Log.i(TAG, "moveActionId:" + bean.getActionId() + ";actionID:" + pcActionId + ";;;" + "x:" + x + ";;;y:" + y);
                    // A move point whose action id differs from the last event is dropped without
                    // a redraw, and its id becomes the current one.
                    if (bean.getActionId() != pcActionId) {
                        pcActionId = bean.getActionId();
                        return;
                    }
                    if (isHorizontalLine) {
                        // With start (100, 100) and point (180, 130), 80 >= 30, so the point
                        // becomes (180, 100) and the line stays horizontal.
                        if (Math.abs(horizontalX - x) >= Math.abs(horizontalY - y)) {
                            mShape.touchMove(x, horizontalY);
                        } else {
                            mShape.touchMove(horizontalX, y);
                        }
                    } else {
                        if (isCircleErase) {
                            mShape.touchMove(x, y);
                            mShape.drawShape(mCanvas, false);
                        } else if (isRectangleErase) {
                            mRectEraser.touchMove(x, y);
                            mShape.touchMove(x, y);
                        } else {
                            mShape.touchMove(x, y);
                        }
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Empty text or black gives black, and a missing # is added, so EF4C4F becomes #EF4C4F. Other
     * text goes to Color.parseColor, which throws IllegalArgumentException when it cannot parse
     * it.
     */
    public int parseColor(String colorStr) {
        if (StringUtils.isEmpty(colorStr)) {
            colorStr = "black";
        }
        if (colorStr.equals("black")) {
            return Color.parseColor("#000000");
        }
        if (!colorStr.startsWith("#")) {
            colorStr = "#" + colorStr;
        }
        return Color.parseColor(colorStr);
    }

    public void parseJson(SocketMsgBean bean) {
        bean.getMsgData();
    }

    public float getPenWidth() {
        return mPenWidth;
    }

    /**
     * Takes effect at the next touch down, when appShape is configured.
     */
    public void setPenWidth(float penWidth) {
        mPenWidth = penWidth;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int setTextSize) {
        this.mTextSize = setTextSize;
    }

    public float getEraserWidth() {
        return mEraserWidth;
    }

    public void setEraserWidth(float mEraserWidth) {
        this.mEraserWidth = mEraserWidth;
    }

    public String getPenColor() {
        return mPenColor;
    }

    public void setPenColor(String penColor) {
        mPenColor = penColor;
    }

    public void setModel(int model) {
        mModel = model;
    }

    /**
     * Drops the stored histories of one slide uid. The histories of the loaded slide stay in the
     * current fields and are filed again on the next load.
     */
    public void closePPTDoc(String Hash) {
        if (isCurrentLesson) {
            allActionIdMap.remove(Hash);
            allScrollActionMap.remove(Hash);
            allZmlActionMap.remove(Hash);
        } else {
            allHistoryMap.remove(Hash);
        }
    }

    /**
     * Releases listeners, context, bitmaps and all history. The maps are set to null, so no other
     * method that uses them may run afterwards.
     */
    public void onDestory() {
        if (whiteBoardOnclickListener != null) {
            whiteBoardOnclickListener = null;
        }
        if (whiteListener != null) {
            whiteListener = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        if (mShape != null) {
            mShape = null;
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mDefaultBitmap != null && !mDefaultBitmap.isRecycled()) {
            mDefaultBitmap.recycle();
            mDefaultBitmap = null;
        }
        if (mCanvas != null) {
            mCanvas = null;
        }
        if (allHistoryMap != null) {
            allHistoryMap.clear();
            allHistoryMap = null;
        }
        if (nowPptHistoryArray != null) {
            nowPptHistoryArray.clear();
            nowPptHistoryArray = null;
        }
        if (allActionIdMap != null) {
            allActionIdMap.clear();
            allActionIdMap = null;
        }
        if (nowPptActionIdArray != null) {
            nowPptActionIdArray.clear();
            nowPptActionIdArray = null;
        }
        if (allScrollActionMap != null) {
            allScrollActionMap.clear();
            allScrollActionMap = null;
        }
        if (nowPptScrollActionArray != null) {
            nowPptScrollActionArray.clear();
            nowPptScrollActionArray = null;
        }
        if (allZmlActionMap != null) {
            allZmlActionMap.clear();
            allZmlActionMap = null;
        }
        if (nowZmlActionArray != null) {
            nowZmlActionArray.clear();
            nowZmlActionArray = null;
        }
        if (actionIdMap != null) {
            actionIdMap.clear();
            actionIdMap = null;
        }
    }

    /**
     * Always wipes the canvas. With isLoadNewPPT it also forgets every stored history and the last
     * load and switch, so the next load is accepted even for the same slide.
     */
    public void clear(boolean isLoadNewPPT) {
        if (isLoadNewPPT) {
            switchPPTHash = "";
            switchPPTPage = 0;
            isSamePPT = false;

            if (allHistoryMap != null) {
                allHistoryMap.clear();
            }

            if (nowPptHistoryArray != null) {
                nowPptHistoryArray.clear();
            }

            if (allActionIdMap != null) {
                allActionIdMap.clear();
            }

            if (nowPptActionIdArray != null) {
                nowPptActionIdArray.clear();
            }

            if (allScrollActionMap != null) {
                allScrollActionMap.clear();
            }

            if (nowPptScrollActionArray != null) {
                nowPptScrollActionArray.clear();
            }

            if (allZmlActionMap != null) {
                allZmlActionMap.clear();
            }

            if (nowZmlActionArray != null) {
                nowZmlActionArray.clear();
            }

            if (actionIdMap != null) {
                actionIdMap.clear();
            }
        }
        restoreBitmap();

    }

    /**
     * 擦除画布上画的所有东西
     */
    private void restoreBitmap() {
        // eraseColor makes the whole bitmap transparent and removes every committed shape, while
        // the stored history stays.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }

        if (appShape != null) {
            appShape.clearShape();
        }
        drawDrop();
    }

    /**
     * mShape is replaced by a fresh Brush, so an incoming shape in progress is abandoned, and a
     * redraw is requested.
     */
    public void drawDrop() {
        mShape = new Brush(this, MODEL_NORMAL);
        mShape.drawShape(mCanvas, true);
        invalidate();
    }

    /**
     * Outbound channel to the hosting code: outgoing events, slide and zml commands from
     * parseBean, and size changes from onMeasure and setScale. It must be set before the first
     * layout.
     */
    public interface WhiteBoardListener {
        void sendWhiteData(SocketMsgBean data);

        void rotateSlide(int orientation);

        /**
         * lessonType is 1 for zml slides and 0 otherwise; viewHeight is the ratio-based slide
         * height, not the tall zml view height.
         */
        void loadSlides(int lessonType, String imgHashCode, int index, double ratio, int viewWidth, int viewHeight, float ratioGap);

        void swithSlides(int page);

        /**
         * Receives the scroll distance already multiplied by heightScale, or 0 to go to the top.
         */
        void scrollSlide(double heightScale);

        void setViewGroupHeight(int viewWidth, int viewHeight);

        void zmlScroll(double heightRatio);

        void setZmlWebHeight(double height);

        void zmlOperation(String action, Object data);

        void controlVisible(boolean isShow);
    }

    /**
     * Notified when a touch ends as a tap.
     */
    public interface WhiteBoardAClickListener {
        void whiteOnclick();
    }

    public void setWhiteListener(WhiteBoardListener listener) {
        this.whiteListener = listener;
    }

    public void setWhiteBoardOnclickListener(WhiteBoardAClickListener listener) {
        this.whiteBoardOnclickListener = listener;
    }

    public void setIsCanCanvas(boolean isCanCanvas) {
        Log.i(TAG, "setIsCanCanvas:" + isCanCanvas);
        this.isCanCanvas = isCanCanvas;
    }

    private Brush mBrush;
    private Line mLine;
    private Circle mCircle;
    private Square mSquare;
    private Rectangle mRectangle;
    private Oval mOval;
    private Eraser mEraser;
    private RectangleEraser mRectEraser;
    private OvalSincere mOvalSincere;
    private RectanglesSincere mRectanglesSincere;
    private Text mText;
    private CircleSincere mCircleSincere;
    private SquareSincere mSquareSincere;
    private Linearrow mLineArrow;
    private Triangle mTriangle;
    private Star mStar;
    private Context mContext;
    /**
     * Background thread for playback catch-up; it stays null in live mode.
     */
    private LooperExecutor looperExecutor;
}
