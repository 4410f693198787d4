/*
 * Converts whiteboard events between the array frames sent over the socket and WhiteBoardEventBean
 * objects, and also builds a few outgoing slide commands and a device report. A frame is [x, y,
 * actionId, name, options, isEnd, text]. The readers choose an options bean by the name and read
 * the options by position. dealWhiteBoardFromServer also updates static slide state (current hash,
 * page, document id and repeat flags) and returns null for frames that repeat it, so it must see
 * frames in arrival order; dealWhiteboardPage and dealWhiteboardCurrentData replay stored frames
 * through it. reviewEvent and GsonTestEvent read a recorded session file into events plus running
 * times, which getJsonInterList and Jsonlength expose.
 */
package com.zenvevio.lib.signal.socketevents;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.orhanobut.logger.Logger;
import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ConvertUtils;
import com.zenvevio.lib.core.utils.FileSizeUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.whiteboard.UploadPicEvent;
import com.zenvevio.lib.signal.bean.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.BrushOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.EllipseOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.EraserOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.EraserRectangle;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and none of them synchronize, so calls that read or write the slide
 * fields must come from one thread or be ordered by the caller. The results of
 * dealWhiteBoardFromServer depend on which frames it has already seen.
 */
public class DealSocketUtil {
    /**
     * Document id of the slides on screen, where "draftboard" stands for the blank board.
     * dealWhiteboardCurrentData sets it from currentLoad, and an accepted !load-slides sets it
     * from options index 0 or 3. The next !load-slides reads the old value to decide
     * isSwitchWhiteBoard before replacing it.
     */
    public static String switchPPTDocID = "";
    /**
     * Set to true when an accepted !load-slides names the draftboard or arrives while
     * switchPPTDocID is still draftboard. Nothing in this class sets it back to false, so once
     * raised it stays raised until other code clears it.
     */
    public static boolean isSwitchWhiteBoard = false;
    /**
     * Normalized copy of the last !load-slides frame seen by dealWhiteBoardFromServer, written by
     * dealSendSlidesWhiteboardDate. The copy is taken before the repeat check, so a repeated frame
     * that returns null still replaces it.
     */
    public static JSONArray loadSlidesJsonArray = null;
    /**
     * Normalized copy of the last !switch-slide frame seen by dealWhiteBoardFromServer. Like
     * loadSlidesJsonArray it is replaced before the repeat check, so it can hold a page that
     * produced no event.
     */
    public static JSONArray switchSlidesJsonArray = null;
    /**
     * Hash from options index 0 of the last accepted !load-slides. While it is empty, the next
     * !load-slides is accepted whatever its hash. !load-ppt frames with four or more options and
     * dealWhiteboardCurrentData clear it, so the same deck can be loaded again after either.
     */
    private static String switchPPTHash = "";
    /**
     * Page of the last accepted !switch-slide, kept as the text getString gives. A page sent as
     * the number 3 and as the string "3" both read as "3" and match, but 3.0 reads as "3.0" and
     * does not.
     */
    public static String switchPPTPage = "";
    /**
     * Written only by !load-ppt frames with at least four options: the key is options index 0 and
     * the value is index 3. A later frame with the same key replaces the stored name.
     */
    public static Map<String, String> pptFileName = new HashMap<>();// 记录filename和hash对应
    /**
     * Keyed by document id, and each list holds distinct page strings. Within this class only
     * dealWhiteboardCurrentData adds to it, once per snapshot.
     */
    public static Map<String, List<String>> switchPageList = new HashMap<>();// 用来记录哪些页面打开
    /**
     * Becomes true when a !load-slides repeats switchPPTHash. While it is true, a !switch-slide
     * naming switchPPTPage is dropped. An accepted !switch-slide, a new deck, a long enough
     * !load-ppt and dealWhiteboardCurrentData all set it back to false.
     */
    private static boolean isSamePPT = false;
    /**
     * Set by dealWhiteboardCurrentData while it builds frames, and read later when those frames
     * are converted. It is true when currentLoad matched presentation index 0 and false when it
     * matched index 4. Conversion happens only after all presentations are scanned, so if several
     * match, the last match decides for every !load-slides frame.
     */
    private static boolean loadMatchedIndex0 = false;

    /**
     * 处理socket收到的数据
     *
     * @param jsonArray
     */

    public static WhiteBoardEventBean dealWhiteBoardFromServer(JSONArray jsonArray) {

        // Parses one live frame into a bean and updates the slide state. It returns null for
        // !load-ppt, for a !load-slides whose hash equals switchPPTHash, and for a !switch-slide
        // to the current page right after such a repeat; callers drop those nulls. Any exception,
        // such as an option missing where getString or getInt reads it, is caught, and the bean
        // comes back with whatever was set before the failure, often only x, y and actionId.
        WhiteBoardEventBean whiteBoardEventBean = new WhiteBoardEventBean();

        try {
            // The instanceof test holds for whatever get returns, so only the length decides the
            // branch. Four or more elements carry a name; shorter frames are plain points. A frame
            // with fewer than two elements throws in the else branch and comes back as an empty
            // bean.
            if (jsonArray.length() >= 4 && jsonArray.get(3).toString() instanceof String) {
                // The Android org.json getString coerces non-string values to text, so a boolean
                // true at index 3 becomes the name "true". The "true" case below handles it as an
                // end marker.
                String eventName = jsonArray.getString(3);
                whiteBoardEventBean.setX(jsonArray.getDouble(0));
                whiteBoardEventBean.setY(jsonArray.getDouble(1));
                if (jsonArray.length() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
                }
                // An empty name skips the switch entirely and returns the bean with only the
                // coordinates and actionId filled.
                if (eventName != null && !"".equals(eventName)) {
                    // 第四个如果有值 则开始判断
                    //处理第四位
                    JSONArray fourJsonArray = new JSONArray();
                    // When the options are missing or are not an array, fourJsonArray stays empty
                    // and each length-guarded read below falls back to its default. !load-slides
                    // and !switch-slide read index 0 without a guard, so for them empty options
                    // throw, and the bare bean is returned.
                    if (jsonArray.length() >= 5 && jsonArray.get(4) instanceof JSONArray) {
                        fourJsonArray = (JSONArray) jsonArray.get(4);
                    }
                    switch (eventName) {
                        // !load-ppt never produces an event. With four or more options it records
                        // the file name and clears switchPPTHash and isSamePPT, so the next
                        // !load-slides is accepted even for the same deck. In every case it hands
                        // the options to SaveCoursewareData and then breaks to the return null
                        // below the switch.
                        case "!load-ppt":
                            if (fourJsonArray.length() >= 4) {
                                pptFileName.put(fourJsonArray.getString(0), fourJsonArray.getString(3));
                                switchPPTHash = "";
                                isSamePPT = false;
                            }
                            // The raw options go to the courseware store even when they are empty
                            // or shorter than four entries, in which case the name map and hash
                            // are left as they were.
                            SaveCoursewareData.getInstance().addCourseware(fourJsonArray);
                            break;
                        case "!load-slides":
                            // The snapshot is taken before the repeat test, so loadSlidesJsonArray
                            // follows every !load-slides frame, accepted or not.
                            dealSendSlidesWhiteboardDate(jsonArray, "!load-slides");
                            // A deck counts as new when no hash is stored or when options index 0
                            // differs from it. Example: with switchPPTHash "h1", options ["h1", 2,
                            // 0.71, "h1"] take the else branch, set isSamePPT and return null,
                            // while ["h2", 2, 0.71, "h2"] replace the hash and produce an event.
                            if (TextUtils.isEmpty(switchPPTHash) || !switchPPTHash.equals(fourJsonArray.getString(0))) {
                                isSamePPT = false;
                                switchPPTHash = fourJsonArray.getString(0);
                                // switchPPTDocID still holds the previous document here, so
                                // checking it as well raises the flag when the view leaves the
                                // blank board, not only when it enters it.
                                if ("draftboard".equals(fourJsonArray.getString(0)) || "draftboard".equals(switchPPTDocID)) { // || 左右都要判断
                                    isSwitchWhiteBoard = true;
                                }
                                // The blank board frame carries only three options, so its id is
                                // set directly rather than read from index 3.
                                if ("draftboard".equals(fourJsonArray.getString(0))) {
                                    switchPPTDocID = "draftboard";
                                } else {
                                    // With fewer than four options, a non-draftboard load leaves
                                    // switchPPTDocID unchanged. loadMatchedIndex0 picks index 0 or index 3 as
                                    // the document id. For frames built by
                                    // dealWhiteboardCurrentData both choices give the id it was
                                    // called with. For example, presentation ["h1", 1, 0.71,
                                    // "a.pdf", "h2"] with currentLoad "h2" gives loadMatchedIndex0 false, and
                                    // index 3 of the built options is "h2".
                                    if (fourJsonArray.length() >= 4)
                                        if (loadMatchedIndex0) {
                                            switchPPTDocID = fourJsonArray.getString(0);
                                        } else {
                                            switchPPTDocID = fourJsonArray.getString(3);
                                        }
                                }
                            } else {
                                // Same deck as before. The flag lets the !switch-slide that
                                // usually follows be dropped when it names the page already shown,
                                // and the break leads to return null.
                                isSamePPT = true;
                                break;
                            }
                            // The options are [uid, showIndex, ratio, id]. The ratio defaults to
                            // 1.3 when fewer than three entries arrive. getInt and getDouble in
                            // the Android org.json classes also accept numeric text, such as the
                            // "1" and "0.71" that dealWhiteboardCurrentData copies into indices 1
                            // and 2.
                            LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = new LoadSlidesEventOptionsBean();
                            if (fourJsonArray.length() >= 3)
                                loadSlidesEventOptionsBean.setRatio(fourJsonArray.getDouble(2));
                            else {
                                loadSlidesEventOptionsBean.setRatio(1.3);
                            }

                            if (fourJsonArray.length() >= 2)
                                loadSlidesEventOptionsBean.setShowIndex(fourJsonArray.getInt(1));
                            if (fourJsonArray.length() >= 1)
                                loadSlidesEventOptionsBean.setSlideUid(fourJsonArray.getString(0));
                            whiteBoardEventBean.setActionOptions(loadSlidesEventOptionsBean);
                            // The end flag at index 5 is read only when present. A value that
                            // getBoolean cannot read throws, and the bare bean is returned instead
                            // of the slide event.
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            whiteBoardEventBean.setActionName("!load-slides");
                            // This case returns directly and never reaches the return null after
                            // the switch.
                            return whiteBoardEventBean;
                        case "!switch-slide":
                            // Snapshot first, as for !load-slides, so switchSlidesJsonArray also
                            // follows dropped frames.
                            dealSendSlidesWhiteboardDate(jsonArray, "!switch-slide");
                            // The frame is dropped only while the deck was just repeated and the
                            // page text equals switchPPTPage. Example: after a repeated load of
                            // deck h1 with switchPPTPage "4", options [4] read as "4" and return
                            // null, while options [5] go on and set switchPPTPage to "5".
                            if (isSamePPT && !StringUtils.isEmpty(switchPPTPage) && switchPPTPage.equals(fourJsonArray.getString(0))) {
                                isSamePPT = true;
                                break;
                            }
                            // From here on the same page is accepted again until another repeated
                            // !load-slides sets the flag.
                            isSamePPT = false;
                            // The page is stored before it is parsed as a number. A page that
                            // getInt cannot read therefore still becomes switchPPTPage, even
                            // though the exception then returns the bare bean.
                            switchPPTPage = fourJsonArray.getString(0);
                            SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();

                            // getInt already returns an int, so the bounds test only excludes the
                            // two extreme int values. For empty options the guard is never
                            // reached, because getString at the line above has already thrown.
                            if (fourJsonArray.length() >= 1 && fourJsonArray.getInt(0) < Integer.MAX_VALUE && fourJsonArray.getInt(0) > Integer.MIN_VALUE) {
                                switchSlideOptionsBean.setPageNum(fourJsonArray.getInt(0));
                            }
                            whiteBoardEventBean.setActionOptions(switchSlideOptionsBean);
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            whiteBoardEventBean.setActionName("!switch-slide");
                            return whiteBoardEventBean;
                        // The brush color falls back to "black" when fewer than two options
                        // arrive. The radius at index 0 is left unset when the options are empty.
                        case "brush":
                            BrushOptionsBean brushOptionsBean = new BrushOptionsBean();
                            if (fourJsonArray.length() >= 2) {
                                brushOptionsBean.setBrushColor(fourJsonArray.getString(1));
                            } else {
                                brushOptionsBean.setBrushColor("black");
                            }

                            if (fourJsonArray.length() >= 1) brushOptionsBean.setBrushRadius(fourJsonArray.getInt(0));
                            whiteBoardEventBean.setActionOptions(brushOptionsBean);
                            whiteBoardEventBean.setActionName("brush");
                            return whiteBoardEventBean;
                        case "!scroll-slide":
                            // A zero first option, read as the number 0 or as the text "0.0" or
                            // "-0.0", means a rotation with the orientation at index 1. Any other
                            // value is a scroll distance kept as text. Examples: [0, 90] gives a
                            // rotation with orientation 90; ["-0.0", 90] gives the same rotation
                            // plus a move to the top; [35.5] gives a scroll of "35.5". A
                            // non-numeric first option makes getInt throw.
                            if (fourJsonArray.length() >= 1 && (fourJsonArray.getInt(0) == 0 || "0.0".equals(fourJsonArray.getString(0)) || "-0.0".equals(fourJsonArray.getString(0)))) {
                                RotationSlideOptionBean rotationSlideOptionBean = new RotationSlideOptionBean();
                                // A rotation frame without index 1 throws here, and the bare bean
                                // is returned.
                                rotationSlideOptionBean.setOrientation(fourJsonArray.getInt(1));
                                // A stored negative zero number also prints as "-0.0", so both the
                                // number and the text form set the move-to-top flag.
                                if ("-0.0".equals(fourJsonArray.getString(0))) {
                                    rotationSlideOptionBean.setNeedMoveToTop(true);
                                }
                                whiteBoardEventBean.setActionOptions(rotationSlideOptionBean);
                            } else {
                                // A scroll with empty options carries no distance; the bean field
                                // stays unset.
                                ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
                                if (fourJsonArray.length() >= 1)
                                    scrollSlideOptionsBean.setScrollDistances(fourJsonArray.getString(0));
                                whiteBoardEventBean.setActionOptions(scrollSlideOptionsBean);
                            }

                            whiteBoardEventBean.setActionName("!scroll-slide");
                            return whiteBoardEventBean;
                        // The eraser radius is read as a double, unlike the integer brush radius,
                        // so fractional sizes survive.
                        case "eraser":
                            EraserOptionsBean eraserOptionsBean = new EraserOptionsBean();
                            if (fourJsonArray.length() >= 1) eraserOptionsBean.setEraserRadius(fourJsonArray.getDouble(0));
                            whiteBoardEventBean.setActionOptions(eraserOptionsBean);
                            whiteBoardEventBean.setActionName("eraser");
                            return whiteBoardEventBean;
                        // The options are [fontSize, color]. The text itself comes from index 6 of
                        // the frame, not from the options, which is where dealDataToServer writes
                        // it.
                        case "texttool":
                            TextToolOptionsBean textToolOptionsBean = new TextToolOptionsBean();
                            if (fourJsonArray.length() >= 2) textToolOptionsBean.setColor(fourJsonArray.getString(1));
                            if (fourJsonArray.length() >= 1) textToolOptionsBean.setFontSize(fourJsonArray.getInt(0));
                            whiteBoardEventBean.setActionOptions(textToolOptionsBean);
                            whiteBoardEventBean.setActionName("texttool");
                            if (jsonArray.length() >= 7) whiteBoardEventBean.setText(jsonArray.getString(6));
                            return whiteBoardEventBean;
                        // The options are [lineWidth, solid, color, square], with the color
                        // defaulting to black. The ellipse case below has no such default and
                        // leaves the color unset.
                        case "rectangle":
                            RectangleOptionsBean rectangleOptionsBean = new RectangleOptionsBean();
                            if (fourJsonArray.length() >= 1) rectangleOptionsBean.setLineWidth(fourJsonArray.getInt(0));
                            if (fourJsonArray.length() >= 2) rectangleOptionsBean.setSolid(fourJsonArray.getInt(1));
                            if (fourJsonArray.length() >= 3) {
                                rectangleOptionsBean.setColor(fourJsonArray.getString(2));
                            } else {
                                rectangleOptionsBean.setColor("black");
                            }
                            if (fourJsonArray.length() >= 4) rectangleOptionsBean.setSquare(fourJsonArray.getInt(3));
                            whiteBoardEventBean.setActionOptions(rectangleOptionsBean);
                            whiteBoardEventBean.setActionName("rectangle");
                            return whiteBoardEventBean;
                        // The options are [lineWidth, solid, color, round]. Each field is read
                        // only when the array is long enough to hold it.
                        case "ellipse":
                            EllipseOptionsBean ellipseOptionsBean = new EllipseOptionsBean();
                            if (fourJsonArray.length() >= 1) ellipseOptionsBean.setLineWidth(fourJsonArray.getInt(0));
                            if (fourJsonArray.length() >= 2) ellipseOptionsBean.setSolid(fourJsonArray.getInt(1));
                            if (fourJsonArray.length() >= 3) ellipseOptionsBean.setColor(fourJsonArray.getString(2));
                            if (fourJsonArray.length() >= 4) ellipseOptionsBean.setRound(fourJsonArray.getInt(3));
                            whiteBoardEventBean.setActionOptions(ellipseOptionsBean);
                            whiteBoardEventBean.setActionName("ellipse");
                            return whiteBoardEventBean;
                        // The line options are positional: id, color and type. Shorter arrays
                        // leave the later fields unset.
                        case "line":
                            LineSegment lineSegment = new LineSegment();
                            if (fourJsonArray.length() >= 1) lineSegment.setId(fourJsonArray.getInt(0));
                            if (fourJsonArray.length() >= 2) lineSegment.setColor(fourJsonArray.getString(1));
                            if (fourJsonArray.length() >= 3) lineSegment.setType(fourJsonArray.getInt(2));
                            whiteBoardEventBean.setActionOptions(lineSegment);
                            whiteBoardEventBean.setActionName("line");
                            return whiteBoardEventBean;
                        // Only the first option is read; it is stored as an int.
                        case "eraserrectangle":
                            EraserRectangle eraserRectangle = new EraserRectangle();
                            if (fourJsonArray.length() >= 1) eraserRectangle.setFirst(fourJsonArray.getInt(0));
                            whiteBoardEventBean.setActionOptions(eraserRectangle);
                            whiteBoardEventBean.setActionName("eraserrectangle");
                            return whiteBoardEventBean;
                        // A clear carries no options bean, but the end flag is still taken from
                        // index 5 when present.
                        case "!clear":
                            whiteBoardEventBean.setActionOptions(null);
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            whiteBoardEventBean.setActionName("!clear");
                            return whiteBoardEventBean;
                        // Reached when index 3 held a boolean true, through the coercion noted
                        // above. The frame only sets isEnd, matching the [x, y, actionId, true]
                        // form that dealDataToServer sends for a bean without an action name.
                        case "true":
                            whiteBoardEventBean.setIsEnd(true);
                            return whiteBoardEventBean;
                        case "zmlMessage":
                            // The options are [action, data]; fewer than two entries leave the
                            // action bean empty. setHeightRatio data is kept as a Double even when
                            // sent as an integer, and scrollTop data becomes a ScrollTopBean. Any
                            // other action expects a JSONObject; another type throws on the cast,
                            // and the bare bean is returned without an action name.
                            ZmlActionBean zmlActionBean = new ZmlActionBean();
                            if (fourJsonArray.length() >= 2) {
                                switch (fourJsonArray.getString(0)) {
                                    case "setHeightRatio":
                                        // Example: ["setHeightRatio", 2] stores 2.0 and
                                        // ["setHeightRatio", 1.5] stores 1.5. A text value such as
                                        // "2" matches neither test, so the data stays unset while
                                        // the action is still recorded.
                                        if (fourJsonArray.get(1) instanceof Integer) {
                                            zmlActionBean.setData(((Integer) fourJsonArray.get(1)).doubleValue());
                                        } else if (fourJsonArray.get(1) instanceof Double) {
                                            zmlActionBean.setData(fourJsonArray.get(1));
                                        }
                                        break;
                                    case "scrollTop":
                                        // scrollTop needs both scrollRatio and uid in the object;
                                        // a missing key throws and returns the bare bean. The raw
                                        // object is kept next to the parsed values for later use.
                                        if (fourJsonArray.get(1) instanceof JSONObject) {
                                            JSONObject jsonObject = (JSONObject) fourJsonArray.get(1);
                                            ScrollTopBean scrollTopBean = new ScrollTopBean();
                                            scrollTopBean.setScrollRatio(jsonObject.getDouble("scrollRatio"));
                                            scrollTopBean.setUid(jsonObject.getInt("uid"));
                                            scrollTopBean.setObject(jsonObject);
                                            zmlActionBean.setData(scrollTopBean);
                                        }
                                        break;
                                    default:
                                        Object object = fourJsonArray.get(1);
                                        if (object != null) {
                                            zmlActionBean.setData((JSONObject) object);
                                        }
                                        break;
                                }
                                // The action is set only after the data, so any exception while
                                // reading the data leaves the action unset as well.
                                zmlActionBean.setAction(fourJsonArray.getString(0));

                            }
                            whiteBoardEventBean.setActionOptions(zmlActionBean);
                            whiteBoardEventBean.setActionName("zmlMessage");
                            return whiteBoardEventBean;
                        // For zmldoc the options bean is replaced by the plain string at index 2;
                        // indices 0 and 1 are not read.
                        case "zmldoc":
                            if (fourJsonArray.length() >= 3)
                                whiteBoardEventBean.setActionOptions(fourJsonArray.getString(2));
                            whiteBoardEventBean.setActionName("zmldoc");
                            return whiteBoardEventBean;
                        // The options are [width, color, x2, y2], with the width and the second
                        // point read as doubles.
                        case "linearrow":
                            LinearrowOptionBean linearrowOptionBean = new LinearrowOptionBean();
                            if (fourJsonArray.length() >= 1) linearrowOptionBean.setWidth(fourJsonArray.getDouble(0));
                            if (fourJsonArray.length() >= 2) linearrowOptionBean.setColor(fourJsonArray.getString(1));
                            if (fourJsonArray.length() >= 3) linearrowOptionBean.setX2(fourJsonArray.getDouble(2));
                            if (fourJsonArray.length() >= 4) linearrowOptionBean.setY2(fourJsonArray.getDouble(3));
                            whiteBoardEventBean.setActionOptions(linearrowOptionBean);
                            whiteBoardEventBean.setActionName("linearrow");
                            return whiteBoardEventBean;
                        // The options are [width, color, x2, y2, x3, y3, unread, sincere]. Index 6
                        // is skipped, so the sincere value needs an array of at least eight
                        // entries.
                        case "triangle":
                            TriangleOptionBean triangleOptionBean = new TriangleOptionBean();
                            if (fourJsonArray.length() >= 1) triangleOptionBean.setWidth(fourJsonArray.getDouble(0));
                            if (fourJsonArray.length() >= 2) triangleOptionBean.setColor(fourJsonArray.getString(1));
                            if (fourJsonArray.length() >= 3) triangleOptionBean.setX2(fourJsonArray.getDouble(2));
                            if (fourJsonArray.length() >= 4) triangleOptionBean.setY2(fourJsonArray.getDouble(3));
                            if (fourJsonArray.length() >= 5) triangleOptionBean.setX3(fourJsonArray.getDouble(4));
                            if (fourJsonArray.length() >= 6) triangleOptionBean.setY3(fourJsonArray.getDouble(5));
                            if (fourJsonArray.length() >= 8) triangleOptionBean.setSincere(fourJsonArray.getInt(7));
                            whiteBoardEventBean.setActionOptions(triangleOptionBean);
                            whiteBoardEventBean.setActionName("triangle");
                            return whiteBoardEventBean;
                        // The options are [radius, color, sincere], with the color defaulting to
                        // black when fewer than two entries arrive.
                        case "star":
                            StarOptionsBean starOptionsBean = new StarOptionsBean();
                            if (fourJsonArray.length() >= 2) {
                                starOptionsBean.setStarColor(fourJsonArray.getString(1));
                            } else {
                                starOptionsBean.setStarColor("black");
                            }
                            if (fourJsonArray.length() >= 1) starOptionsBean.setStarRadius(fourJsonArray.getInt(0));
                            if (fourJsonArray.length() >= 3) starOptionsBean.setSincere(fourJsonArray.getInt(2));
                            whiteBoardEventBean.setActionOptions(starOptionsBean);
                            whiteBoardEventBean.setActionName("star");
                            return whiteBoardEventBean;
                        // An unknown name returns the bean with only the coordinates and actionId,
                        // and the slide state is not touched.
                        default:
                            return whiteBoardEventBean;
                    }
                    // 已加载的课件或与当前相同的页面不再生成事件
                    return null;
                }
            } else {
                // Frames of fewer than four elements are positions only: [x, y] or [x, y,
                // actionId].
                whiteBoardEventBean.setX(jsonArray.getDouble(0));
                whiteBoardEventBean.setY(jsonArray.getDouble(1));
                if (jsonArray.length() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
                }
            }

        } catch (Exception e) {
            // The exception is only printed; the caller still gets the partly filled bean, never
            // null from this path.
            e.printStackTrace();
        }
        return whiteBoardEventBean;
    }

    /**
     * Gson数组转换为白板事件
     *
     * @param jsonArray
     * @return
     */
    public static WhiteBoardEventBean dealDataFromServer(com.google.gson.JsonArray jsonArray) {
        // Reads the same frame layout as dealWhiteBoardFromServer, but from a Gson array and
        // without the static slide state, so every frame yields a bean and nothing is dropped as a
        // repeat. It covers fewer names: !load-ppt, zmlMessage, zmldoc, linearrow, triangle and
        // star fall through and keep only the coordinates. !scroll-slide is always read as a
        // scroll here, never as a rotation.
        WhiteBoardEventBean whiteBoardEventBean = new WhiteBoardEventBean();
        try {
            // Gson get throws IndexOutOfBoundsException for an index past the end, so the size
            // test is the real guard; the toString test holds for any element.
            if (jsonArray.size() >= 4 && jsonArray.get(3).toString() instanceof String) {
                // Gson getAsString turns a boolean primitive into "true" or "false", so a boolean
                // true at index 3 reaches the "true" case below.
                String eventName = jsonArray.get(3).getAsString();
                whiteBoardEventBean.setX(jsonArray.get(0).getAsDouble());
                whiteBoardEventBean.setY(jsonArray.get(1).getAsDouble());
                if (jsonArray.size() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.get(2).getAsDouble());
                }
                if (eventName != null && !"".equals(eventName)) {
                    // 第四个如果有值 则开始判断
                    //处理第四位
                    JsonArray fourJsonArray = new JsonArray();
                    // Any options element that is not an array leaves an empty JsonArray, so each
                    // size-guarded read below falls back to its default.
                    if (jsonArray.size() >= 5 && jsonArray.get(4) instanceof JsonArray) {
                        fourJsonArray = jsonArray.get(4).getAsJsonArray();
                    }
                    // Every case breaks to the shared return at the end, so this reader never
                    // returns null.
                    switch (eventName) {
                        case "!load-slides":
                            LoadSlidesEventOptionsBean loadslidesEventOptionsBean = new LoadSlidesEventOptionsBean();
                            // The ratio defaults to 1.3 when fewer than three options arrive, the
                            // same default as the org.json readers.
                            if (fourJsonArray.size() >= 3) loadslidesEventOptionsBean.setRatio(fourJsonArray.get(2).getAsDouble());
                            else
                                loadslidesEventOptionsBean.setRatio(1.3);
                            if (fourJsonArray.size() >= 2) loadslidesEventOptionsBean.setShowIndex(fourJsonArray.get(1).getAsInt());
                            if (fourJsonArray.size() >= 1) loadslidesEventOptionsBean.setSlideUid(fourJsonArray.get(0).getAsString());
                            whiteBoardEventBean.setActionOptions(loadslidesEventOptionsBean);
                            if (jsonArray.size() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.get(5).getAsBoolean());
                            }
                            whiteBoardEventBean.setActionName("!load-slides");
                            break;
                        case "!switch-slide":
                            SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();
                            // A page that getAsInt cannot parse throws; the handler logs it and
                            // returns the bean with only the position fields.
                            if (fourJsonArray.size() >= 1 && fourJsonArray.get(0).getAsInt() < Integer.MAX_VALUE && fourJsonArray.get(0).getAsInt() > Integer.MIN_VALUE)
                                switchSlideOptionsBean.setPageNum(fourJsonArray.get(0).getAsInt());
                            whiteBoardEventBean.setActionOptions(switchSlideOptionsBean);
                            if (jsonArray.size() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.get(5).getAsBoolean());
                            }
                            whiteBoardEventBean.setActionName("!switch-slide");
                            break;
                        case "brush":
                            BrushOptionsBean brushOptionsBean = new BrushOptionsBean();
                            if (fourJsonArray.size() >= 2) {
                                brushOptionsBean.setBrushColor(fourJsonArray.get(1).getAsString());
                            } else {
                                brushOptionsBean.setBrushColor("black");
                            }

                            if (fourJsonArray.size() >= 1) brushOptionsBean.setBrushRadius(fourJsonArray.get(0).getAsInt());
                            whiteBoardEventBean.setActionOptions(brushOptionsBean);
                            whiteBoardEventBean.setActionName("brush");
                            break;
                        // A zero first option, which the org.json readers treat as a rotation,
                        // comes out here as a scroll with the distance "0".
                        case "!scroll-slide":
                            ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
                            if (fourJsonArray.size() >= 1)
                                scrollSlideOptionsBean.setScrollDistances(fourJsonArray.get(0).getAsString());
                            whiteBoardEventBean.setActionOptions(scrollSlideOptionsBean);
                            whiteBoardEventBean.setActionName("!scroll-slide");
                            break;
                        case "eraser":
                            EraserOptionsBean eraserOptionsBean = new EraserOptionsBean();
                            if (fourJsonArray.size() >= 1) eraserOptionsBean.setEraserRadius(fourJsonArray.get(0).getAsDouble());
                            whiteBoardEventBean.setActionOptions(eraserOptionsBean);
                            whiteBoardEventBean.setActionName("eraser");
                            break;
                        case "texttool":
                            TextToolOptionsBean textToolOptionsBean = new TextToolOptionsBean();
                            // The texttool options are [fontSize, color], and the text is read
                            // from frame index 6.
                            if (fourJsonArray.size() >= 2) textToolOptionsBean.setColor(fourJsonArray.get(1).getAsString());
                            if (fourJsonArray.size() >= 1) textToolOptionsBean.setFontSize(fourJsonArray.get(0).getAsInt());
                            whiteBoardEventBean.setActionOptions(textToolOptionsBean);
                            whiteBoardEventBean.setActionName("texttool");
                            if (jsonArray.size() >= 7) whiteBoardEventBean.setText(jsonArray.get(6).getAsString());
                            break;
                        case "rectangle":
                            RectangleOptionsBean rectangleOptionsBean = new RectangleOptionsBean();
                            if (fourJsonArray.size() >= 1) rectangleOptionsBean.setLineWidth(fourJsonArray.get(0).getAsInt());
                            if (fourJsonArray.size() >= 2) rectangleOptionsBean.setSolid(fourJsonArray.get(1).getAsInt());
                            if (fourJsonArray.size() >= 3) {
                                rectangleOptionsBean.setColor(fourJsonArray.get(2).getAsString());
                            } else {
                                rectangleOptionsBean.setColor("black");
                            }
                            if (fourJsonArray.size() >= 4) rectangleOptionsBean.setSquare(fourJsonArray.get(3).getAsInt());
                            whiteBoardEventBean.setActionOptions(rectangleOptionsBean);
                            whiteBoardEventBean.setActionName("rectangle");
                            break;
                        case "ellipse":
                            EllipseOptionsBean ellipseOptionsBean = new EllipseOptionsBean();
                            if (fourJsonArray.size() >= 1) ellipseOptionsBean.setLineWidth(fourJsonArray.get(0).getAsInt());
                            if (fourJsonArray.size() >= 2) ellipseOptionsBean.setSolid(fourJsonArray.get(1).getAsInt());
                            if (fourJsonArray.size() >= 3) ellipseOptionsBean.setColor(fourJsonArray.get(2).getAsString());
                            if (fourJsonArray.size() >= 4) ellipseOptionsBean.setRound(fourJsonArray.get(3).getAsInt());
                            whiteBoardEventBean.setActionOptions(ellipseOptionsBean);
                            whiteBoardEventBean.setActionName("ellipse");
                            break;
                        case "line":
                            LineSegment lineSegment = new LineSegment();
                            if (fourJsonArray.size() >= 1) lineSegment.setId(fourJsonArray.get(0).getAsInt());
                            if (fourJsonArray.size() >= 2) lineSegment.setColor(fourJsonArray.get(1).getAsString());
                            if (fourJsonArray.size() >= 3) lineSegment.setType(fourJsonArray.get(2).getAsInt());
                            whiteBoardEventBean.setActionOptions(lineSegment);
                            whiteBoardEventBean.setActionName("line");
                            break;
                        case "eraserrectangle":
                            EraserRectangle eraserRectangle = new EraserRectangle();
                            if (fourJsonArray.size() >= 1) eraserRectangle.setFirst(fourJsonArray.get(0).getAsInt());
                            whiteBoardEventBean.setActionOptions(eraserRectangle);
                            whiteBoardEventBean.setActionName("eraserrectangle");
                            break;
                        case "!clear":
                            whiteBoardEventBean.setActionOptions(null);
                            // The end flag is read from index 5 only when the frame is long enough
                            // to hold it.
                            if (jsonArray.size() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.get(5).getAsBoolean());
                            }
                            whiteBoardEventBean.setActionName("!clear");
                            break;
                        // Reached for a boolean true at index 3 through getAsString; only the end
                        // flag is set.
                        case "true":
                            whiteBoardEventBean.setIsEnd(true);
                            break;
                    }
                }
            } else {
                // Frames of fewer than four elements are points. Fewer than two elements throws,
                // and an empty bean is returned.
                whiteBoardEventBean.setX(jsonArray.get(0).getAsDouble());
                whiteBoardEventBean.setY(jsonArray.get(1).getAsDouble());
                if (jsonArray.size() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.get(2).getAsDouble());
                }
            }

        } catch (Exception e) {
            // The exception is printed and logged, and the partly filled bean is still returned.
            e.printStackTrace();
            Log.d("DealSocketUtil", "出现异常" + e);
        }
        return whiteBoardEventBean;
    }

    /**
     * JSONArray转换为白板事件
     *
     * @param jsonArray
     * @return
     */
    public static WhiteBoardEventBean dealJSONArrayFromServer(JSONArray jsonArray) {
        // Reads live org.json frames like dealWhiteBoardFromServer but leaves every static field
        // alone and never returns null, so repeats of the current deck or page still come back as
        // events. It keeps the rotation branch of !scroll-slide and adds linearrow and triangle to
        // the Gson set. It has no case for !load-ppt, zmlMessage, zmldoc or star; those keep only
        // the coordinates.
        WhiteBoardEventBean whiteBoardEventBean = new WhiteBoardEventBean();
        try {
            // Only the length matters here; the instanceof test holds for any value get returns.
            if (jsonArray.length() >= 4 && jsonArray.get(3).toString() instanceof String) {
                // A boolean true at index 3 is coerced to the name "true" by getString, as in the
                // live reader.
                String eventName = jsonArray.getString(3);
                whiteBoardEventBean.setX(jsonArray.getDouble(0));
                whiteBoardEventBean.setY(jsonArray.getDouble(1));
                if (jsonArray.length() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
                }
                if (eventName != null && !"".equals(eventName)) {
                    // 第四个如果有值 则开始判断
                    //处理第四位
                    JSONArray fourJsonArray = new JSONArray();
                    // Options that are missing or not an array leave an empty array, so each
                    // guarded read falls back to its default.
                    if (jsonArray.length() >= 5 && jsonArray.get(4) instanceof JSONArray) {
                        fourJsonArray = (JSONArray) jsonArray.get(4);
                    }
                    switch (eventName) {
                        case "!load-slides":
                            LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = new LoadSlidesEventOptionsBean();
                            // The ratio defaults to 1.3, and the show index and uid are read only
                            // when present. Unlike the live reader, no hash or page is compared,
                            // so a repeated load still yields an event.
                            if (fourJsonArray.length() >= 3) loadSlidesEventOptionsBean.setRatio(fourJsonArray.getDouble(2));
                            else
                                loadSlidesEventOptionsBean.setRatio(1.3);

                            if (fourJsonArray.length() >= 2) loadSlidesEventOptionsBean.setShowIndex(fourJsonArray.getInt(1));
                            if (fourJsonArray.length() >= 1) loadSlidesEventOptionsBean.setSlideUid(fourJsonArray.getString(0));
                            whiteBoardEventBean.setActionOptions(loadSlidesEventOptionsBean);
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            whiteBoardEventBean.setActionName("!load-slides");
                            break;
                        case "!switch-slide":
                            SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();
                            // The bounds test excludes only Integer.MIN_VALUE and
                            // Integer.MAX_VALUE; any other page read by getInt is stored.
                            if (fourJsonArray.length() >= 1 && fourJsonArray.getInt(0) < Integer.MAX_VALUE && fourJsonArray.getInt(0) > Integer.MIN_VALUE)
                                switchSlideOptionsBean.setPageNum(fourJsonArray.getInt(0));
                            whiteBoardEventBean.setActionOptions(switchSlideOptionsBean);
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            whiteBoardEventBean.setActionName("!switch-slide");
                            break;
                        case "brush":
                            BrushOptionsBean brushOptionsBean = new BrushOptionsBean();
                            if (fourJsonArray.length() >= 2) {
                                brushOptionsBean.setBrushColor(fourJsonArray.getString(1));
                            } else {
                                brushOptionsBean.setBrushColor("black");
                            }

                            if (fourJsonArray.length() >= 1) brushOptionsBean.setBrushRadius(fourJsonArray.getInt(0));
                            whiteBoardEventBean.setActionOptions(brushOptionsBean);
                            whiteBoardEventBean.setActionName("brush");
                            break;
                        case "!scroll-slide":
                            // The same rotation rule as the live reader: a first option of zero,
                            // as a number or as "0.0" or "-0.0", is a rotation with the
                            // orientation at index 1. A rotation frame without index 1 throws, and
                            // the position-only bean is returned.
                            if (fourJsonArray.length() >= 1 && (fourJsonArray.getInt(0) == 0 || "0.0".equals(fourJsonArray.getString(0)) || "-0.0".equals(fourJsonArray.getString(0)))) {
                                RotationSlideOptionBean rotationSlideOptionBean = new RotationSlideOptionBean();
                                rotationSlideOptionBean.setOrientation(fourJsonArray.getInt(1));
                                if ("-0.0".equals(fourJsonArray.getString(0))) {
                                    rotationSlideOptionBean.setNeedMoveToTop(true);
                                }
                                whiteBoardEventBean.setActionOptions(rotationSlideOptionBean);
                            } else {
                                ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
                                if (fourJsonArray.length() >= 1)
                                    scrollSlideOptionsBean.setScrollDistances(fourJsonArray.getString(0));
                                whiteBoardEventBean.setActionOptions(scrollSlideOptionsBean);
                            }

                            whiteBoardEventBean.setActionName("!scroll-slide");
                            break;
                        case "eraser":
                            EraserOptionsBean eraserOptionsBean = new EraserOptionsBean();
                            if (fourJsonArray.length() >= 1) eraserOptionsBean.setEraserRadius(fourJsonArray.getDouble(0));
                            whiteBoardEventBean.setActionOptions(eraserOptionsBean);
                            whiteBoardEventBean.setActionName("eraser");
                            break;
                        case "texttool":
                            TextToolOptionsBean textToolOptionsBean = new TextToolOptionsBean();
                            // The color is at index 1 and the font size at index 0; the text again
                            // comes from frame index 6.
                            if (fourJsonArray.length() >= 2) textToolOptionsBean.setColor(fourJsonArray.getString(1));
                            if (fourJsonArray.length() >= 1) textToolOptionsBean.setFontSize(fourJsonArray.getInt(0));
                            whiteBoardEventBean.setActionOptions(textToolOptionsBean);
                            whiteBoardEventBean.setActionName("texttool");
                            if (jsonArray.length() >= 7) whiteBoardEventBean.setText(jsonArray.getString(6));
                            break;
                        case "rectangle":
                            RectangleOptionsBean rectangleOptionsBean = new RectangleOptionsBean();
                            if (fourJsonArray.length() >= 1) rectangleOptionsBean.setLineWidth(fourJsonArray.getInt(0));
                            if (fourJsonArray.length() >= 2) rectangleOptionsBean.setSolid(fourJsonArray.getInt(1));
                            // The rectangle color defaults to black when the options hold fewer
                            // than three entries.
                            if (fourJsonArray.length() >= 3) {
                                rectangleOptionsBean.setColor(fourJsonArray.getString(2));
                            } else {
                                rectangleOptionsBean.setColor("black");
                            }
                            if (fourJsonArray.length() >= 4) rectangleOptionsBean.setSquare(fourJsonArray.getInt(3));
                            whiteBoardEventBean.setActionOptions(rectangleOptionsBean);
                            whiteBoardEventBean.setActionName("rectangle");
                            break;
                        case "ellipse":
                            EllipseOptionsBean ellipseOptionsBean = new EllipseOptionsBean();
                            if (fourJsonArray.length() >= 1) ellipseOptionsBean.setLineWidth(fourJsonArray.getInt(0));
                            if (fourJsonArray.length() >= 2) ellipseOptionsBean.setSolid(fourJsonArray.getInt(1));
                            if (fourJsonArray.length() >= 3) ellipseOptionsBean.setColor(fourJsonArray.getString(2));
                            if (fourJsonArray.length() >= 4) ellipseOptionsBean.setRound(fourJsonArray.getInt(3));
                            whiteBoardEventBean.setActionOptions(ellipseOptionsBean);
                            whiteBoardEventBean.setActionName("ellipse");
                            break;
                        case "line":
                            LineSegment lineSegment = new LineSegment();
                            if (fourJsonArray.length() >= 1) lineSegment.setId(fourJsonArray.getInt(0));
                            if (fourJsonArray.length() >= 2) lineSegment.setColor(fourJsonArray.getString(1));
                            if (fourJsonArray.length() >= 3) lineSegment.setType(fourJsonArray.getInt(2));
                            whiteBoardEventBean.setActionOptions(lineSegment);
                            whiteBoardEventBean.setActionName("line");
                            break;
                        case "eraserrectangle":
                            EraserRectangle eraserRectangle = new EraserRectangle();
                            if (fourJsonArray.length() >= 1) eraserRectangle.setFirst(fourJsonArray.getInt(0));
                            whiteBoardEventBean.setActionOptions(eraserRectangle);
                            whiteBoardEventBean.setActionName("eraserrectangle");
                            break;
                        case "!clear":
                            // A clear carries no options; the end flag comes from index 5 when
                            // present.
                            whiteBoardEventBean.setActionOptions(null);
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            whiteBoardEventBean.setActionName("!clear");
                            break;
                        case "true":
                            whiteBoardEventBean.setIsEnd(true);
                            break;
                        // The options are [width, color, x2, y2], read only as far as the array
                        // reaches.
                        case "linearrow":
                            LinearrowOptionBean linearrowOptionBean = new LinearrowOptionBean();
                            if (fourJsonArray.length() >= 1) linearrowOptionBean.setWidth(fourJsonArray.getDouble(0));
                            if (fourJsonArray.length() >= 2) linearrowOptionBean.setColor(fourJsonArray.getString(1));
                            if (fourJsonArray.length() >= 3) linearrowOptionBean.setX2(fourJsonArray.getDouble(2));
                            if (fourJsonArray.length() >= 4) linearrowOptionBean.setY2(fourJsonArray.getDouble(3));
                            whiteBoardEventBean.setActionOptions(linearrowOptionBean);
                            whiteBoardEventBean.setActionName("linearrow");
                            break;
                        case "triangle":
                            // Unlike the live reader, this triangle case stops at index 5 and
                            // never reads a sincere value from index 7.
                            TriangleOptionBean triangleOptionBean = new TriangleOptionBean();
                            if (fourJsonArray.length() >= 1) triangleOptionBean.setWidth(fourJsonArray.getDouble(0));
                            if (fourJsonArray.length() >= 2) triangleOptionBean.setColor(fourJsonArray.getString(1));
                            if (fourJsonArray.length() >= 3) triangleOptionBean.setX2(fourJsonArray.getDouble(2));
                            if (fourJsonArray.length() >= 4) triangleOptionBean.setY2(fourJsonArray.getDouble(3));
                            if (fourJsonArray.length() >= 5) triangleOptionBean.setX3(fourJsonArray.getDouble(4));
                            if (fourJsonArray.length() >= 6) triangleOptionBean.setY3(fourJsonArray.getDouble(5));
                            whiteBoardEventBean.setActionOptions(triangleOptionBean);
                            whiteBoardEventBean.setActionName("triangle");
                            break;

                        // Unknown names keep only the position fields set above.
                        default:
                            break;
                    }
                }
            } else {
                whiteBoardEventBean.setX(jsonArray.getDouble(0));
                whiteBoardEventBean.setY(jsonArray.getDouble(1));
                if (jsonArray.length() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
                }
            }

        } catch (Exception e) {
            // The exception is printed and logged, and the partly filled bean is returned.
            e.printStackTrace();
            Log.d("DealSocketUtil", "出现异常" + e);
        }
        return whiteBoardEventBean;

    }

    /**
     * 发送消息的dealdata
     */
    public static JSONArray dealDataToServer(SocketMsgBean socketMsgBean) {
        // Writes a bean as [x, y, actionId, name, options], plus an end flag at index 5 or text at
        // index 6 for some names, which is the layout the readers above parse. The message data
        // must be a WhiteBoardEventBean, and its options must be the bean type its name implies. A
        // wrong type throws ClassCastException, which this method does not catch.
        WhiteBoardEventBean whiteBoardEventBean = (WhiteBoardEventBean) socketMsgBean.getMsgData();
        JSONArray jsonArray = new JSONArray();
        try {
            // Once the name is known to be non-null, the instanceof test adds nothing; the branch
            // depends on the name being non-empty.
            if (whiteBoardEventBean.getActionName() != null && !"".equals(whiteBoardEventBean.getActionName()) && whiteBoardEventBean.getActionName() instanceof String) {
                JSONArray dataArray = new JSONArray();
                // org.json put rejects NaN and infinite doubles with a JSONException. The handler
                // below then returns the array built up to that point.
                jsonArray.put(0, whiteBoardEventBean.getX());
                jsonArray.put(1, whiteBoardEventBean.getY());
                jsonArray.put(2, whiteBoardEventBean.getActionId());
                jsonArray.put(3, whiteBoardEventBean.getActionName());
                // Example: a brush bean at (0.2, 0.3) with actionId 17, radius 4 and color
                // "#ff0000" becomes [0.2, 0.3, 17, "brush", [4, "#ff0000"]].
                // dealWhiteBoardFromServer reads that back into a brush bean with the same values.
                switch (whiteBoardEventBean.getActionName()) {
                    case "!load-slides":
                        // The options go out as [uid, showIndex, ratio], and true fills index 5,
                        // where the readers look for the end flag.
                        LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = (LoadSlidesEventOptionsBean) whiteBoardEventBean.getActionOptions();
                        dataArray.put(0, loadSlidesEventOptionsBean.getSlideUid());
                        dataArray.put(1, loadSlidesEventOptionsBean.getShowIndex());
                        dataArray.put(2, loadSlidesEventOptionsBean.getRatio());
                        jsonArray.put(4, dataArray);
                        jsonArray.put(5, true);
                        break;
                    case "!switch-slide":
                        // Only the page number is sent; the readers take it from options index 0.
                        SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) whiteBoardEventBean.getActionOptions();
                        dataArray.put(0, switchSlideOptionsBean.getPageNum());
                        jsonArray.put(4, dataArray);
                        jsonArray.put(5, true);
                        break;
                    case "brush":
                        BrushOptionsBean brushOptionsBean = (BrushOptionsBean) whiteBoardEventBean.getActionOptions();
                        dataArray.put(0, brushOptionsBean.getBrushRadius());
                        dataArray.put(1, brushOptionsBean.getBrushColor());
                        jsonArray.put(4, dataArray);
                        break;
                    case "!scroll-slide":
                        ScrollSlideOptionsBean scrollSlideOptionsBean = (ScrollSlideOptionsBean) whiteBoardEventBean.getActionOptions();
                        // The distance goes out as the bean holds it, with true at index 5.
                        dataArray.put(0, scrollSlideOptionsBean.getScrollDistances());
                        jsonArray.put(4, dataArray);
                        jsonArray.put(5, true);
                        break;
                    case "eraser":
                        EraserOptionsBean eraserOptionsBean = (EraserOptionsBean) whiteBoardEventBean.getActionOptions();
                        dataArray.put(0, eraserOptionsBean.getEraserRadius());
                        jsonArray.put(4, dataArray);
                        break;
                    case "texttool":
                        TextToolOptionsBean textToolOptionsBean = (TextToolOptionsBean) whiteBoardEventBean.getActionOptions();
                        dataArray.put(0, textToolOptionsBean.getFontSize());
                        dataArray.put(1, textToolOptionsBean.getColor());
                        jsonArray.put(4, dataArray);
                        // Putting index 6 into a five-element array makes org.json pad index 5
                        // with null, so texttool frames carry seven entries with a null end flag.
                        jsonArray.put(6, whiteBoardEventBean.getText());
                        break;
                    case "rectangle":
                        RectangleOptionsBean rectangleOptionsBean = (RectangleOptionsBean) whiteBoardEventBean.getActionOptions();
                        // The order matches the readers: lineWidth, solid, color, square.
                        dataArray.put(0, rectangleOptionsBean.getLineWidth());
                        dataArray.put(1, rectangleOptionsBean.getSolid());
                        dataArray.put(2, rectangleOptionsBean.getColor());
                        dataArray.put(3, rectangleOptionsBean.getSquare());
                        jsonArray.put(4, dataArray);
                        break;
                    case "ellipse":
                        EllipseOptionsBean ellipseOptionsBean = (EllipseOptionsBean) whiteBoardEventBean.getActionOptions();
                        // The order matches the readers: lineWidth, solid, color, round.
                        dataArray.put(0, ellipseOptionsBean.getLineWidth());
                        dataArray.put(1, ellipseOptionsBean.getSolid());
                        dataArray.put(2, ellipseOptionsBean.getColor());
                        dataArray.put(3, ellipseOptionsBean.getRound());
                        jsonArray.put(4, dataArray);
                        break;
                    case "line":
                        LineSegment lineSegment = (LineSegment) whiteBoardEventBean.getActionOptions();
                        // The order matches the readers: id, color, type.
                        dataArray.put(0, lineSegment.getId());
                        dataArray.put(1, lineSegment.getColor());
                        dataArray.put(2, lineSegment.getType());
                        jsonArray.put(4, dataArray);
                        break;
                    case "eraserrectangle":
                        EraserRectangle eraserRectangle = (EraserRectangle) whiteBoardEventBean.getActionOptions();
                        dataArray.put(0, eraserRectangle.getFirst());
                        jsonArray.put(4, dataArray);
                        break;
                    case "zmlMessage":
                        ZmlActionBean zmlActionBean = (ZmlActionBean) whiteBoardEventBean.getActionOptions();
                        // The options go out as [action, data], the positions
                        // dealWhiteBoardFromServer reads back.
                        dataArray.put(0, zmlActionBean.getAction());
                        dataArray.put(1, zmlActionBean.getData());
                        jsonArray.put(4, dataArray);
                        break;
                    // Names without a case here, such as !clear, star, triangle and linearrow, go
                    // out as the four header elements with no options.
                    default:
                        break;
                }
            } else {
                // Without a name the frame is a point: [x, y, actionId], plus true at index 3 for
                // an end marker. The readers take that boolean as the name "true".
                jsonArray.put(0, whiteBoardEventBean.getX());
                jsonArray.put(1, whiteBoardEventBean.getY());
                jsonArray.put(2, whiteBoardEventBean.getActionId());
                if (whiteBoardEventBean.isEnd()) {
                    jsonArray.put(3, true);
                }
            }
            return jsonArray;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Builds the device and client report: fixed voice and video device lists, the measured ping
     * time, the user name and lesson length from map, a user-agent line and an isok flag. The
     * device blocks and the final block each catch their own JSONException, so a failure in one
     * still leaves the others in the result.
     */
    public static JSONObject UploadDevice(Map map, long spendtime) {
        JSONObject jsonObject = new JSONObject();
        JSONObject voice = new JSONObject();
        JSONArray voiceDevices = new JSONArray();
        JSONObject voiceDefault = new JSONObject();
        JSONObject voiceCurrent = new JSONObject();
        try {
            // The voice list holds two identical Default entries with empty ids. The current id
            // and name are empty, and the volume is the fixed string "112".
            voiceCurrent.put("name", "Default");
            voiceCurrent.put("id", "");
            voiceDefault.put("name", "Default");
            voiceDefault.put("id", "");
            voiceDevices.put(voiceDefault);
            voiceDevices.put(voiceCurrent);
            voice.put("currentid", "");
            voice.put("devices", voiceDevices);
            voice.put("currentname", "");
            voice.put("volume", "112");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The video list holds a single Default entry, again with an empty current id and name.
        JSONObject video = new JSONObject();
        JSONArray videoDevices = new JSONArray();
        JSONObject videoDefault = new JSONObject();
        try {
            videoDefault.put("name", "Default");
            videoDefault.put("id", "");
            videoDevices.put(videoDefault);
            video.put("currentid", "");
            video.put("devices", videoDevices);
            video.put("currentname", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("voice", voice);
            jsonObject.put("video", video);
            // The ping time is stored exactly as the caller measured it.
            jsonObject.put("pingtime", spendtime);
            // Values are looked up in map by key. A missing name yields null, and org.json put
            // removes the key instead of storing null.
            jsonObject.put("name", map.get("name"));
            jsonObject.put("qq", "");
            // lessondur must parse as an int; for example "45" gives 45. A missing key becomes the
            // text "null", and that or any non-integer text throws NumberFormatException. The
            // JSONException handler does not catch it, so it leaves this method.
            jsonObject.put("min", Integer.parseInt("" + map.get("lessondur")));
            jsonObject.put("weixin", "");
            String cpu_abi = "";
            // SUPPORTED_ABIS exists from API 21 and lists the preferred ABI first; older releases
            // fall back to CPU_ABI.
            if (Build.VERSION.SDK_INT >= 21) {
                cpu_abi = Build.SUPPORTED_ABIS[0];
            } else {
                cpu_abi = Build.CPU_ABI;
            }
            // The layout is a leading space, then clientVersion and umengchannel, the Android
            // release and SDK level, the media engine version, brand and model, the CPU ABI,
            // getRemory() followed by GB, and channel, separated by semicolons. Missing map keys
            // print as null.
            jsonObject.put("userAgent", " Android版本:" + map.get("clientVersion") + "(" + map.get("umengchannel") + ");" + "android" + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ");" + "mediaSDK:" + ZMMediaEngine.getInstance().getSDKVersion() + ";" + Build.BRAND + "(" + Build.MODEL + ");" + "cpu:" + cpu_abi + ";" + "MemoryFree:" + getRemory() + "GB;" + "Setting:" + map.get("channel"));
            // isok is false only for the exact text "mute". A missing muteType prints as "null"
            // and therefore counts as true.
            if (!"mute".equals("" + map.get("muteType"))) {
                jsonObject.put("isok", true);
            } else {
                jsonObject.put("isok", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 打开PPT(doc、pdf、ppts)
     *
     * @param eventName
     * @param pictureEvent
     * @return
     */
    public static JSONArray dealSendOpenPPTDoc(String eventName, UploadPicEvent pictureEvent) {
        // Builds an outgoing slide command with the fixed header [0, 0, -1, name]. !load-ppt,
        // !load-slides and !switch-slide get options and an index 5 slot. Any other name returns
        // just the four-element header.
        JSONArray openPPTDocArr = new JSONArray();
        try {
            openPPTDocArr.put(0, 0);
            openPPTDocArr.put(1, 0);
            openPPTDocArr.put(2, -1);
            openPPTDocArr.put(3, eventName);
            // The !load-ppt options put the hash at index 0 and again at index 4, the two
            // positions dealWhiteboardCurrentData compares with currentLoad. The file name at
            // index 3 is what dealWhiteBoardFromServer stores in pptFileName.
            if ("!load-ppt".equals(eventName)) {
                JSONArray dataArray = new JSONArray();// 第4个参数
                dataArray.put(0, pictureEvent.getSlideHash());
                // The show index 1 is fixed here rather than taken from pictureEvent.
                dataArray.put(1, 1);
                dataArray.put(2, 0.71); //宽高比
                dataArray.put(3, pictureEvent.getFileName());
                dataArray.put(4, pictureEvent.getSlideHash());
                JSONArray data3Array = new JSONArray();
                // Options index 5 is a nested one-element array holding the text "0".
                data3Array.put(0, "0");
                dataArray.put(5, data3Array);
                openPPTDocArr.put(4, dataArray);
                // The !load-ppt command carries an explicit null end flag, while the two other
                // commands send true.
                openPPTDocArr.put(5, null);
            } else if ("!load-slides".equals(eventName)) {
                JSONArray dataArray = new JSONArray();
                // The slides options are hash, show index 1, ratio 0.71 and the hash again, four
                // entries in all.
                dataArray.put(0, pictureEvent.getSlideHash());
                dataArray.put(1, 1);
                dataArray.put(2, 0.71);
                // The hash is repeated at index 3 because the live parser takes index 3 as the
                // document id when loadMatchedIndex0 is false.
                dataArray.put(3, pictureEvent.getSlideHash());
                openPPTDocArr.put(4, dataArray);
                openPPTDocArr.put(5, true);
            } else if ("!switch-slide".equals(eventName)) {
                // The switch always targets page 0. That value lies inside the bounds the readers
                // accept, so it is stored as the page number.
                JSONArray dataArray = new JSONArray();
                dataArray.put(0, 0);
                openPPTDocArr.put(4, dataArray);
                openPPTDocArr.put(5, true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return openPPTDocArr;
    }


    /**
     * 从服务器收到的数据转存一遍
     *
     * @param jsonArray
     * @param eventName
     */
    public static void dealSendSlidesWhiteboardDate(JSONArray jsonArray, String eventName) {
        // Keeps a normalized copy of an incoming slide frame in loadSlidesJsonArray or
        // switchSlidesJsonArray, choosing the field by eventName rather than by the frame's own
        // name. The copy replaces x and y with 0.1, keeps the actionId, name and end flag, and
        // trims the options. Frames shorter than six elements are stored as an empty array. On a
        // JSONException, the part built so far is stored.
        JSONArray openPPTDocArr = new JSONArray();
        try {
            if (jsonArray.length() >= 6) {
                openPPTDocArr.put(0, 0.1);
                openPPTDocArr.put(1, 0.1);
                openPPTDocArr.put(2, jsonArray.get(2));
                openPPTDocArr.put(3, jsonArray.get(3));
                // Example: [0, 0, -1, "!load-slides", ["h1", 2, 0.71, "h1"], true] is stored as
                // [0.1, 0.1, -1, "!load-slides", ["h1", 2, 0.71, "h1"], true].
                if ("!load-slides".equals(jsonArray.getString(3))) {
                    // getJSONArray throws when index 4 is not an array. The stored copy then stops
                    // after the name, with no options and no end flag.
                    JSONArray jsonArray1 = jsonArray.getJSONArray(4);
                    JSONArray dataArray = new JSONArray();
                    // The blank board keeps three options and a deck keeps four. A draftboard with
                    // fewer than three entries, or a deck with fewer than four, gets an empty
                    // options array, and empty options throw on get(0).
                    if ("draftboard".equals(jsonArray1.get(0)) && jsonArray1.length() >= 3) {
                        dataArray.put(0, jsonArray1.get(0));
                        // The show index is normalized through getInt, so a value sent as "2" or
                        // 2.0 is stored as 2.
                        dataArray.put(1, jsonArray1.getInt(1));
                        dataArray.put(2, jsonArray1.get(2));
                    } else if (jsonArray1.length() >= 4) {
                        dataArray.put(0, jsonArray1.get(0));
                        dataArray.put(1, jsonArray1.getInt(1));
                        dataArray.put(2, jsonArray1.get(2));
                        dataArray.put(3, jsonArray1.get(3));
                    }
                    openPPTDocArr.put(4, dataArray);
                } else if ("!switch-slide".equals(jsonArray.getString(3))) {
                    JSONArray jsonArray1 = jsonArray.getJSONArray(4);
                    JSONArray dataArray = new JSONArray();
                    if (jsonArray1.length() >= 1) {
                        // The page number is normalized through getInt; an empty options array
                        // gives empty options in the copy.
                        dataArray.put(0, jsonArray1.getInt(0));
                    }
                    openPPTDocArr.put(4, dataArray);
                }
                // The end flag is copied as it is, whatever its type.
                openPPTDocArr.put(5, jsonArray.get(5));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The copy is stored even when the frame was too short or parsing failed part way.
        if ("!load-slides".equals(eventName)) {
            loadSlidesJsonArray = openPPTDocArr;
        } else if ("!switch-slide".equals(eventName)) {
            switchSlidesJsonArray = openPPTDocArr;
        }

    }

    //获取内存
    public static String getRemory() {
        // Takes the value FileSizeUtil.getAvailableExternalMemorySize reports, divides it by 1024
        // three times, and cuts the decimal text to one digit after the point, without rounding.
        // UploadDevice labels the result GB. Example: 3758096384 gives 3.5 and the text "3.5", and
        // a quotient of 3.49 gives "3.4".
        String string = "";
        float val = FileSizeUtil.getAvailableExternalMemorySize();
        string = val / 1024 / 1024 / 1024 + "";
        // The cut keeps one character after the last point; text without a point is returned
        // unchanged.
        if (string.lastIndexOf(".") != -1) {
            string = string.substring(0, string.lastIndexOf(".") + 2);
        }
        return string;
    }


    /**
     * Running times of the recorded entries. Each reviewEvent or GsonTestEvent call replaces it
     * with a new list, which getJsonInterList hands out. It is null until one of them runs.
     */
    static ArrayList intervallist;

    /**
     * Duration from the most recent recording parsed, read through Jsonlength(). It is 0 until a
     * parse sets it.
     */
    static long Jsonlength;


    /**
     * Loads a recording file whose JSON object holds a "duration" and a "whiteboard" array of
     * [delay, frame] entries. It returns one bean per entry and fills intervallist with running
     * totals of the delays. It returns null when the file cannot be opened or read, or on any
     * JSONException, including one from a single entry missing a required option. An entry that is
     * not an array throws ClassCastException to the caller.
     */
    public static CopyOnWriteArrayList reviewEvent(String filePath) {
        FileInputStream fis;
        //  一 获取文本文件数据
        try {
            fis = new FileInputStream(new File(filePath));
            if (fis == null) {
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // Start time for the 60-second parsing budget checked in the loop.
        long startTime = System.currentTimeMillis();
        CopyOnWriteArrayList<Object> eventList = new CopyOnWriteArrayList<>();
        intervallist = new ArrayList();
        // The whole file is read into one string before parsing, so memory use grows with the
        // recording size.
        String jsonStr = ConvertUtils.inputStreamToString(fis);
        if (jsonStr == null) {
            return null;
        }
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(jsonStr);
            // A missing or non-numeric duration throws, and the whole call returns null.
            Jsonlength = jsonObject.getLong("duration");
            JSONArray jsonArray = jsonObject.getJSONArray("whiteboard");
            int interval = 0;
            // Declared outside the loop, so an entry whose index 3 is not a string reuses the last
            // name seen when choosing how to read its options.
            String eventName = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray eventArray = (JSONArray) jsonArray.get(i);
                // 超过60秒后剩余事件不再解析
                if (System.currentTimeMillis() - startTime >= 60000) {
                    // Entries past the budget add neither an event nor an interval, so the two
                    // lists keep the same length. The loop still walks every remaining entry and
                    // casts it.
                    continue;
                }
                WhiteBoardEventBean bean = new WhiteBoardEventBean();

                // Example: delays 0, 120 and 80 give the intervals 0, 120 and 200.
                interval += eventArray.getInt(0);   //循环累加间隔
                intervallist.add(interval);         //添加间隔时间列表

                // A missing or non-array frame throws, and the whole call returns null.
                JSONArray array = eventArray.getJSONArray(1);
                if (array.length() >= 3) {
                    // Only numbers are used; anything else leaves the coordinate at 0.
                    if (array.get(0) != null && array.get(0) instanceof Number) {
                        bean.setX(array.getDouble(0));
                    } else {
                        bean.setX(0);
                    }

                    if (array.get(1) != null && array.get(1) instanceof Number) {
                        bean.setY(array.getDouble(1));
                    } else {
                        bean.setY(0);
                    }

                    // A boolean at index 2 is taken as the end flag instead of an action id.
                    if (array.get(2) instanceof Number) {
                        bean.setActionId(array.getDouble(2));
                    } else if (array.get(2) instanceof Boolean) {
                        bean.setIsEnd(array.getBoolean(2));
                    }

                }

                if (array.length() >= 4) {
                    Object eventObj = array.get(3);
                    // A boolean here is the end flag from a point frame. The option switch below
                    // then still uses the previous entry's name.
                    if (eventObj instanceof Boolean) {
                        bean.setIsEnd((Boolean) eventObj);
                    } else if (eventObj instanceof String) {
                        eventName = (String) eventObj;
                        bean.setActionName(eventName);
                    }
                }
                if (array.length() >= 5) {
                    Object dataObj = array.get(4);
                    // A boolean in the options slot is taken as the end flag, and no options bean
                    // is made.
                    if (dataObj instanceof Boolean) {
                        bean.setIsEnd((Boolean) dataObj);
                    } else if (dataObj instanceof JSONArray) {
                        JSONArray data = (JSONArray) dataObj;
                        // brush, texttool, ellipse, rectangle, line, eraser, !load-slides and
                        // zmlMessage read their options without length checks, so a short array
                        // throws and fails the whole file. star, triangle and linearrow check
                        // lengths and tolerate short arrays.
                        switch (eventName) {
                            case "brush":
                                BrushOptionsBean brushOptionsBean = new BrushOptionsBean();
                                brushOptionsBean.setBrushRadius(data.getInt(0));
                                brushOptionsBean.setBrushColor(data.getString(1));
                                bean.setActionName(eventName);
                                bean.setActionOptions(brushOptionsBean);
                                break;
                            case "texttool":
                                TextToolOptionsBean textToolOptionsBean = new TextToolOptionsBean();
                                textToolOptionsBean.setFontSize(data.getInt(0));
                                textToolOptionsBean.setColor(data.getString(1));
                                bean.setActionName(eventName);
                                bean.setActionOptions(textToolOptionsBean);
                                break;
                            case "ellipse":
                                EllipseOptionsBean ellipseOptionsBean = new EllipseOptionsBean();
                                ellipseOptionsBean.setLineWidth(data.getInt(0));
                                ellipseOptionsBean.setSolid(data.getInt(1));
                                ellipseOptionsBean.setColor(data.getString(2));
                                ellipseOptionsBean.setRound(data.getInt(3));
                                bean.setActionName(eventName);
                                bean.setActionOptions(ellipseOptionsBean);
                                break;
                            case "rectangle":
                                RectangleOptionsBean rectangleOptionsBean = new RectangleOptionsBean();
                                rectangleOptionsBean.setLineWidth(data.getInt(0));
                                rectangleOptionsBean.setSolid(data.getInt(1));
                                rectangleOptionsBean.setColor(data.getString(2));
                                rectangleOptionsBean.setSquare(data.getInt(3));
                                bean.setActionName(eventName);
                                bean.setActionOptions(rectangleOptionsBean);
                                break;
                            case "line":
                                LineSegment lineSegment = new LineSegment();
                                lineSegment.setId(data.getInt(0));
                                lineSegment.setColor(data.getString(1));
                                lineSegment.setType(data.getInt(2));
                                bean.setActionName(eventName);
                                bean.setActionOptions(lineSegment);
                                break;
                            case "star":
                                StarOptionsBean starOptionsBean = new StarOptionsBean();
                                if (data.length() >= 1) starOptionsBean.setStarRadius(data.getInt(0));
                                if (data.length() >= 2) {
                                    starOptionsBean.setStarColor(data.getString(1));
                                } else {
                                    starOptionsBean.setStarColor("black");
                                }
                                if (data.length() >= 3) starOptionsBean.setSincere(data.getInt(2));
                                bean.setActionOptions(starOptionsBean);
                                bean.setActionName("star");
                                break;
                            case "triangle":
                                TriangleOptionBean triangleOptionBean = new TriangleOptionBean();
                                if (data.length() >= 1) triangleOptionBean.setWidth(data.getDouble(0));
                                if (data.length() >= 2) triangleOptionBean.setColor(data.getString(1));
                                if (data.length() >= 3) triangleOptionBean.setX2(data.getDouble(2));
                                if (data.length() >= 4) triangleOptionBean.setY2(data.getDouble(3));
                                if (data.length() >= 5) triangleOptionBean.setX3(data.getDouble(4));
                                if (data.length() >= 6) triangleOptionBean.setY3(data.getDouble(5));
                                // Index 6 is never read; sincere needs an array of at least eight
                                // entries.
                                if (data.length() >= 8) triangleOptionBean.setSincere(data.getInt(7));

                                bean.setActionOptions(triangleOptionBean);
                                bean.setActionName("triangle");
                                break;
                            case "linearrow":
                                LinearrowOptionBean linearrowOptionBean = new LinearrowOptionBean();
                                if (data.length() >= 1) linearrowOptionBean.setWidth(data.getDouble(0));
                                if (data.length() >= 2) linearrowOptionBean.setColor(data.getString(1));
                                if (data.length() >= 3) linearrowOptionBean.setX2(data.getDouble(2));
                                if (data.length() >= 4) linearrowOptionBean.setY2(data.getDouble(3));

                                bean.setActionOptions(linearrowOptionBean);
                                bean.setActionName("linearrow");
                                break;
                            case "eraser":
                                EraserOptionsBean eraserOptionsBean = new EraserOptionsBean();
                                eraserOptionsBean.setEraserRadius(data.getDouble(0));
                                bean.setActionName(eventName);
                                bean.setActionOptions(eraserOptionsBean);
                                break;
                            case "!scroll-slide":
                                ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();

                                String distances = data.getString(0);
                                if (distances == null) {
                                    distances = "0";
                                }
                                scrollSlideOptionsBean.setScrollDistances(distances);
                                bean.setActionName(eventName);
                                bean.setActionOptions(scrollSlideOptionsBean);
                                break;
                            case "!switch-slide":
                                SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();
                                // Only an Integer page is used. A page stored as a larger number,
                                // a double or text leaves pageNum unset, while the event is still
                                // added.
                                if (data.get(0) != null && data.get(0) instanceof Integer) {
                                    switchSlideOptionsBean.setPageNum(data.getInt(0));
                                }
                                bean.setActionName(eventName);
                                bean.setActionOptions(switchSlideOptionsBean);
                                break;
                            case "!load-slides":
                                LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = new LoadSlidesEventOptionsBean();
                                // The uid and show index are required; a missing one fails the
                                // whole file.
                                loadSlidesEventOptionsBean.setSlideUid(data.getString(0));
                                loadSlidesEventOptionsBean.setShowIndex(data.getInt(1));
                                Object o = data.get(2);
                                // A ratio that is not a number falls back to the default.
                                if (o != null && o instanceof Number) {
                                    loadSlidesEventOptionsBean.setRatio(data.getDouble(2));
                                } else {
                                    loadSlidesEventOptionsBean.setRatio(1.3f);
                                }
                                bean.setActionName(eventName);
                                bean.setActionOptions(loadSlidesEventOptionsBean);
                                break;
                            case "!clear":
                                bean.setActionName(eventName);
                                bean.setActionOptions(null);
                                // getBoolean throws for a value it cannot read as a boolean, which
                                // fails the whole file. The index 5 check below repeats the
                                // assignment for valid flags.
                                if (array.length() >= 6) {
                                    bean.setIsEnd(array.getBoolean(5));
                                }
                                break;
                            case "zmlMessage":
                                ZmlActionBean zmlActionBean = new ZmlActionBean();
                                // The action is required at index 0, and the data is read only
                                // when index 1 exists.
                                String last = data.getString(0);
                                zmlActionBean.setAction(last);
                                if (data.length() >= 2) {
                                    Object sb = data.get(1);
                                    // The data type depends on the action: setHeightRatio gives a
                                    // double, scrollTop gives a ScrollTopBean with the raw object,
                                    // and any other action keeps a JSONObject, Double or Integer
                                    // as stored. Other types, such as text, leave the data unset.
                                    if ("setHeightRatio".equals(last)) {
                                        zmlActionBean.setData(data.getDouble(1));
                                    } else if ("scrollTop".equals(last)) {
                                        ScrollTopBean scrollTopBean = new ScrollTopBean();
                                        JSONObject jsonObject1 = data.getJSONObject(1);
                                        scrollTopBean.setScrollRatio(jsonObject1.getDouble("scrollRatio"));
                                        scrollTopBean.setUid(jsonObject1.getInt("uid"));
                                        scrollTopBean.setObject(jsonObject1);
                                        zmlActionBean.setData(scrollTopBean);
                                    } else if (sb != null) {
                                        if (sb instanceof JSONObject) {
                                            zmlActionBean.setData(data.getJSONObject(1));
                                        } else if (sb instanceof Double) {
                                            zmlActionBean.setData(data.getDouble(1));
                                        } else if (sb instanceof Integer) {
                                            zmlActionBean.setData(data.getInt(1));
                                        }
                                    }
                                }
                                bean.setActionName("zmlMessage");
                                bean.setActionOptions(zmlActionBean);
                                break;
                            case "!load-ppt":
                                // The courseware is registered, but the bean is still added, named
                                // !load-ppt and without options. The live reader instead returns
                                // null for this name.
                                SaveCoursewareData.getInstance().addCourseware(dataObj);
                                break;
                        }
                    }
                }
                // Only a boolean at index 5 counts as the end flag; other values are ignored.
                if (array.length() >= 6) {
                    Object eventEnd = array.get(5);
                    if (eventEnd instanceof Boolean) {
                        bean.setIsEnd((Boolean) eventEnd);
                    }
                }

                if (array.length() >= 7) {
                    Object text = array.get(6);
                    // Only string text at index 6 is kept.
                    if (text != null && text instanceof String) {
                        bean.setText((String) text);
                    }
                }
                // Each processed entry adds a bean, even one that holds only coordinates.
                eventList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return eventList;
    }

    /**
     * Streaming version of reviewEvent built on Gson JsonReader. It fills the event list,
     * intervallist and Jsonlength from the same file layout without building the whole tree in
     * memory. Its failures differ: a missing file returns an empty list, an IOException returns
     * the events read so far, and running past 60 seconds returns null. Values of the wrong token
     * type are skipped instead of failing the file.
     */
    @TargetApi(19)
    public static CopyOnWriteArrayList GsonTestEvent(String filePath) {
        long startTime = System.currentTimeMillis();
        CopyOnWriteArrayList<Object> eventList = new CopyOnWriteArrayList<>();
        // Reset before the file is opened, so a failed open still leaves an empty interval list
        // behind.
        intervallist = new ArrayList();
        FileInputStream fis;
        try {
            fis = new FileInputStream(new File(filePath));
            JsonReader reader = null;
            try {
                // The reader wraps fis, so closing the reader in the finally block also closes the
                // file stream.
                reader = new JsonReader(new InputStreamReader(fis, "UTF-8"));
                reader.beginObject();
                // str holds the latest name seen at frame index 3 and carries across entries. A
                // frame whose index 3 is a boolean therefore reads its options by the previous
                // name.
                String str = "";
                int interval = 0;
                while (reader.hasNext()) {
                    JsonToken jsonToken = reader.peek();//获取从json文件里获取的json值的类型
                    if (jsonToken == JsonToken.NAME) {
                        String name = reader.nextName();
                        switch (name) {
                            case "duration":
                                // A zero or negative duration is stored as 0. A non-number is
                                // skipped and leaves Jsonlength at whatever an earlier parse set.
                                if (reader.peek() == JsonToken.NUMBER) {
                                    long length = reader.nextLong();
                                    if (length > 0) {
                                        Jsonlength = length;
                                    } else {
                                        Jsonlength = 0;
                                    }
                                } else reader.skipValue();
                                break;
                            case "whiteboard":
                                if (reader.peek() == JsonToken.BEGIN_ARRAY) {// [
                                    reader.beginArray(); // 开启一个数组
                                    while (reader.hasNext()) {
                                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                            reader.beginArray(); // 开启（)数组
                                            // Checked once per entry, after its array is opened.
                                            // On timeout the events collected so far are discarded
                                            // and null is returned, with the finally block still
                                            // closing the reader.
                                            if (System.currentTimeMillis() - startTime >= 60000) {
                                                Log.d("JsonReaderJsonReader", "超时超时");
                                                return null;
                                            }

                                            //新建事件对象
                                            WhiteBoardEventBean bean = new WhiteBoardEventBean();
                                            // The position inside the [delay, frame] entry.
                                            // Position 0 is the delay, and each later position
                                            // holding an array is read as a frame into the same
                                            // bean.
                                            int indexOfArray = 0;// 数组第几项
                                            while (reader.hasNext()) {
                                                if (indexOfArray == 0) { // 第一位
                                                    if (reader.peek() == JsonToken.NUMBER) {
                                                        // Only numeric delays are added to the running total
                                                        // and to intervallist.
                                                        interval += reader.nextInt(); // 循环累加间隔
                                                        intervallist.add(interval); // 添加间隔时间列表
                                                    } else {
                                                        reader.skipValue();  // 非数 用来跳过启用异常
                                                    }
                                                } else { // 和第零位时间错开
                                                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                        reader.beginArray(); //开启（()数组 第二级
                                                        int indexOfObj = 0;// 数组第几项
                                                        while (reader.hasNext()) { // array的第1级
                                                            // Frame positions 0 to 2 are x, y and actionId, each
                                                            // used only when the token is a number.
                                                            if (indexOfObj < 3) {
                                                                switch (indexOfObj) {
                                                                    case 0:
                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                            bean.setX(reader.nextDouble());
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        break;
                                                                    case 1:
                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                            bean.setY(reader.nextDouble());
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                            bean.setActionId(reader.nextDouble());
                                                                        } else {
                                                                            reader.skipValue();
                                                                        }
                                                                        break;
                                                                }
                                                            } else if (indexOfObj == 3) {
                                                                // A boolean at index 3 is the end flag. A string is
                                                                // the name, which also decides how index 4 is read.
                                                                if (reader.peek() == JsonToken.BOOLEAN) {
                                                                    bean.setIsEnd(reader.nextBoolean());
                                                                } else if (reader.peek() == JsonToken.STRING){
                                                                    str = reader.nextString();
                                                                    bean.setActionName(str);
                                                                } else {
                                                                    reader.skipValue();
                                                                }
                                                            } else if (indexOfObj == 4) {
                                                                // Index 4 is either an end flag or the options
                                                                // array, read position by position into the bean
                                                                // chosen by the name.
                                                                if (reader.peek() == JsonToken.BOOLEAN) {
                                                                    bean.setIsEnd(reader.nextBoolean());
                                                                }else {
                                                                    switch (str) {
                                                                        case "brush":
                                                                            BrushOptionsBean brushOptionsBean = new BrushOptionsBean();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                // Options are read by position, and surplus entries
                                                                                // are skipped so that endArray finds the array fully
                                                                                // consumed.
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            brushOptionsBean.setBrushRadius(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 1) {
                                                                                        // A non-string color is skipped, leaving the brush
                                                                                        // color unset rather than defaulted to black.
                                                                                        if (reader.peek() == JsonToken.STRING) {
                                                                                            brushOptionsBean.setBrushColor(reader.nextString());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(brushOptionsBean);
                                                                            bean.setActionName("brush");
                                                                            break;
                                                                        case "texttool":
                                                                            TextToolOptionsBean textToolOptionsBean = new TextToolOptionsBean();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            // The font size is read as an int token, and the
                                                                                            // text later comes from frame index 6.
                                                                                            textToolOptionsBean.setFontSize(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 1) {
                                                                                        if (reader.peek() == JsonToken.STRING) {
                                                                                            textToolOptionsBean.setColor(reader.nextString());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(textToolOptionsBean);
                                                                            bean.setActionName("texttool");
                                                                            break;
                                                                        case "ellipse":
                                                                            EllipseOptionsBean ellipseOptionsBean = new EllipseOptionsBean();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        // The ellipse fields are lineWidth, solid, color and
                                                                                        // round, each used only when the token type fits.
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            ellipseOptionsBean.setLineWidth(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 1) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            ellipseOptionsBean.setSolid(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 2) {
                                                                                        if (reader.peek() == JsonToken.STRING) {
                                                                                            ellipseOptionsBean.setColor(reader.nextString());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 3) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            ellipseOptionsBean.setRound(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(ellipseOptionsBean);
                                                                            bean.setActionName("ellipse");
                                                                            break;
                                                                        case "rectangle":
                                                                            RectangleOptionsBean rectangleOptionsBean = new RectangleOptionsBean();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        // The rectangle fields are lineWidth, solid, color
                                                                                        // and square, in the same positions that
                                                                                        // dealDataToServer writes.
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            rectangleOptionsBean.setLineWidth(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 1) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            rectangleOptionsBean.setSolid(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 2) {
                                                                                        if (reader.peek() == JsonToken.STRING) {
                                                                                            rectangleOptionsBean.setColor(reader.nextString());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 3) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            rectangleOptionsBean.setSquare(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(rectangleOptionsBean);
                                                                            bean.setActionName("rectangle");
                                                                            break;
                                                                        case "line":
                                                                            LineSegment lineSegment = new LineSegment();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        // The line fields are id, color and type; tokens of
                                                                                        // the wrong type are skipped.
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            lineSegment.setId(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 1) {
                                                                                        if (reader.peek() == JsonToken.STRING) {
                                                                                            lineSegment.setColor(reader.nextString());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 2) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            lineSegment.setType(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(lineSegment);
                                                                            bean.setActionName("line");
                                                                            break;
                                                                        case "!scroll-slide":
                                                                            ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            // nextString also returns a number token's text, so
                                                                                            // the distance keeps its written form, for example
                                                                                            // "35.5".
                                                                                            scrollSlideOptionsBean.setScrollDistances(reader.nextString());
                                                                                        } else {
                                                                                            scrollSlideOptionsBean.setScrollDistances("0");
                                                                                            reader.skipValue();
                                                                                        }// 防 null值 startObject
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(scrollSlideOptionsBean);
                                                                            bean.setActionName("!scroll-slide");
                                                                            break;
                                                                        case "!switch-slide":
                                                                            SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            // The page is used only as a number token; a page
                                                                                            // sent as text is skipped.
                                                                                            switchSlideOptionsBean.setPageNum(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(switchSlideOptionsBean);
                                                                            bean.setActionName("!switch-slide");
                                                                            break;
                                                                        case "!load-slides":
                                                                            LoadSlidesEventOptionsBean loadslidesEventOptionsBean = new LoadSlidesEventOptionsBean();
                                                                            // The name is set before reading, so it stays even
                                                                            // when the options are not an array.
                                                                            bean.setActionName("!load-slides");
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                                                                                reader.beginArray();
                                                                                int indexOfOption = 0;
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        if (reader.peek() == JsonToken.STRING) {
                                                                                            loadslidesEventOptionsBean.setSlideUid(reader.nextString());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 1) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            loadslidesEventOptionsBean.setShowIndex(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else if (indexOfOption == 2) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            // The ratio is left unset when index 2 is not a
                                                                                            // number; no 1.3 default is applied in this reader.
                                                                                            loadslidesEventOptionsBean.setRatio(reader.nextDouble());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(loadslidesEventOptionsBean);
                                                                            break;
                                                                        case "!clear":
                                                                            bean.setActionName("!clear");
                                                                            bean.setActionOptions(null);
                                                                            if (reader.peek() == JsonToken.BOOLEAN) {
                                                                                bean.setIsEnd(reader.nextBoolean());
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            break;
                                                                        case "eraser":
                                                                            EraserOptionsBean eraserOptionsBean = new EraserOptionsBean();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            // The eraser radius is read as a double, matching
                                                                                            // the other readers.
                                                                                            eraserOptionsBean.setEraserRadius(reader.nextDouble());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(eraserOptionsBean);
                                                                            bean.setActionName("eraser");
                                                                            break;

                                                                        case "eraserrectangle":
                                                                            EraserRectangle eraserRectangle = new EraserRectangle();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        if (reader.peek() == JsonToken.NUMBER) {
                                                                                            // Only the first option is used; the rest are
                                                                                            // skipped.
                                                                                            eraserRectangle.setFirst(reader.nextInt());
                                                                                        } else {
                                                                                            reader.skipValue();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionOptions(eraserRectangle);
                                                                            bean.setActionName("eraserrectangle");

                                                                            break;
                                                                        case "zmlMessage":
                                                                            ZmlActionBean zmlActionBean = new ZmlActionBean();
                                                                            if (reader.peek() == JsonToken.BEGIN_ARRAY) {//依赖第一级的数组
                                                                                reader.beginArray(); //开启[]数组 第二级
                                                                                int indexOfOption = 0;// 数组第几项
                                                                                // key stays null when index 0 is not a string. The
                                                                                // data at index 1 is then read only when it is an
                                                                                // object.
                                                                                String key = null;
                                                                                while (reader.hasNext()) {
                                                                                    if (indexOfOption == 0) {
                                                                                        if (reader.peek() == JsonToken.STRING) {
                                                                                            key = reader.nextString();
                                                                                            zmlActionBean.setAction(key);
                                                                                        }
                                                                                    } else if (indexOfOption == 1) {
                                                                                        // setHeightRatio data is read with nextDouble, which
                                                                                        // also accepts numeric text.
                                                                                        if ("setHeightRatio".equals(key)) {
                                                                                            zmlActionBean.setData(reader.nextDouble());
                                                                                        } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                                                                                            reader.beginObject();
                                                                                            JSONObject jsonObject1 = new JSONObject();
                                                                                            while (reader.hasNext()) {
                                                                                                try {
                                                                                                    String s = reader.nextName();
                                                                                                    if (reader.peek() == JsonToken.BEGIN_OBJECT) { // 第1级数组
                                                                                                        reader.beginObject();
                                                                                                        JSONObject jsonObject2 = new JSONObject();
                                                                                                        while (reader.hasNext()) {
                                                                                                            String innerName = reader.nextName();
                                                                                                            if (reader.peek() == JsonToken.BOOLEAN) {
                                                                                                                jsonObject2.put(innerName, reader.nextBoolean());
                                                                                                            } else if (reader.peek() == JsonToken.STRING) {
                                                                                                                jsonObject2.put(innerName, reader.nextString());
                                                                                                            } else {
                                                                                                                reader.skipValue();
                                                                                                            }
                                                                                                        }
                                                                                                        reader.endObject();
                                                                                                        jsonObject1.put(s, jsonObject2);
                                                                                                    } else if (reader.peek() == JsonToken.NUMBER) {
                                                                                                        jsonObject1.put(s, reader.nextDouble());
                                                                                                    } else if (reader.peek() == JsonToken.STRING) {
                                                                                                        jsonObject1.put(s, reader.nextString());
                                                                                                    } else {
                                                                                                        reader.skipValue();
                                                                                                    }
                                                                                                } catch (JSONException e) {
                                                                                                    e.printStackTrace();
                                                                                                }
                                                                                            }
                                                                                            zmlActionBean.setData(jsonObject1);
                                                                                            reader.endObject();
                                                                                        }
                                                                                    } else {
                                                                                        reader.skipValue();
                                                                                    }
                                                                                    indexOfOption++;
                                                                                }
                                                                                reader.endArray();
                                                                            } else {
                                                                                reader.skipValue();
                                                                            }
                                                                            bean.setActionName("zmlMessage");
                                                                            bean.setActionOptions(zmlActionBean);

                                                                            break;
                                                                    }
                                                                }
                                                            } else if (indexOfObj == 5) {
                                                                // Index 5 is the end flag when it is a boolean.
                                                                if (reader.peek() == JsonToken.BOOLEAN) {
                                                                    bean.setIsEnd(reader.nextBoolean());
                                                                } else {
                                                                    reader.skipValue();
                                                                }
                                                            } else {
                                                                // Every position after 5 that holds a string sets
                                                                // the text, so the last string wins.
                                                                if (reader.peek() == JsonToken.STRING) {
                                                                    bean.setText(reader.nextString());
                                                                } else {
                                                                    reader.skipValue();
                                                                }
                                                            }
                                                            indexOfObj++;
                                                        } // while
                                                        reader.endArray(); // 闭合(){}数组 内部array的第1级
                                                    } else {
                                                        reader.skipValue();
                                                    }
                                                }
                                                indexOfArray++;
                                            } // while
                                            // Each entry array adds a bean, even when it held only
                                            // a delay.
                                            eventList.add(bean);
                                            reader.endArray(); // 闭合()数组
                                        } else {
                                            // Entries that are not arrays are skipped without
                                            // adding a bean or an interval.
                                            reader.skipValue();
                                        }
                                    } // while
                                    reader.endArray(); // 闭合[]数组
                                } else {
                                    reader.skipValue();
                                }
                                break;
                            default:
                                // Other top-level names are logged, but their values are left
                                // unread. The next peek sees a value instead of a name, and the
                                // skipValue below consumes it.
                                Log.d("JsonReaderJsonReader", "defalut");
                                break;
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } catch (IOException e) {
                // An IOException ends parsing, and the events read so far are still returned.
                e.printStackTrace();
            } finally {
                try {
                    // Closing the reader also closes the stream; fis is closed directly only when
                    // the reader was never created.
                    if (reader != null) {
                        reader.close();
                    } else {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return eventList;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file yields the empty list, not null.
            return eventList;
        }
    }


    /**
     * Returns the field itself, not a copy. The next parse assigns a new list, so earlier callers
     * keep the old one.
     */
    public static ArrayList getJsonInterList() {
        return intervallist;
    }

    /**
     * GsonTestEvent clamps the stored value to at least 0, while reviewEvent stores it as read.
     */
    public static long Jsonlength() {
        return Jsonlength;
    }


    public static List<WhiteBoardEventBean> dealWhiteboardPage(JSONArray jsonArray) {
        // Replays stored whiteboard records. Each element is an object whose "data" holds one
        // frame, and the frames go through dealWhiteBoardFromServer in order, so the slide state
        // changes as it would live. Null results, meaning loaded decks and repeats, are left out
        // of the returned list.
        List<JSONArray> jsonArrayList = new ArrayList<JSONArray>();
        List<WhiteBoardEventBean> whiteBoardEventBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                // isNull is true both for a missing key and for JSON null, so such records are
                // skipped.
                if (object != null && !object.isNull("data")) {
                    JSONArray jsonArray1 = object.getJSONArray("data");
                    jsonArrayList.add(jsonArray1);
                }
            }

        } catch (Exception e) {
            // An element that is not an object, or data that is not an array, stops collecting
            // here. Frames gathered before it are still converted below.
            e.printStackTrace();
            Logger.d("dealWhiteboardPage", "出现异常" + e);
        }
        // Conversion runs only after collection, so one bad record does not lose the frames
        // collected before it.
        for (JSONArray aJsonArrayList : jsonArrayList) {
            WhiteBoardEventBean whiteBoardEventBean = dealWhiteBoardFromServer(aJsonArrayList);
            if (whiteBoardEventBean != null) {
                whiteBoardEventBeanList.add(whiteBoardEventBean);
            }
        }
        return whiteBoardEventBeanList;
    }


    /**
     * Rebuilds the slide view from a snapshot object: currentLoad names the shown document,
     * sliderCurrentPage maps document ids to pages, and ppts lists presentations. It records the
     * page, then builds a !load-ppt frame for each presentation and !load-slides plus
     * !switch-slide frames for the presentation matching currentLoad or for the draftboard. It
     * then converts the frames through dealWhiteBoardFromServer. The !load-ppt frames only fill
     * pptFileName and the courseware store, so the result holds the slide and page events.
     */
    public static List<WhiteBoardEventBean> dealWhiteboardCurrentData(JSONObject jsonObject) {
        // Cleared first, so the rebuilt !load-slides is never taken as a repeat of the deck shown
        // before the snapshot.
        switchPPTHash = "";
        isSamePPT = false;

        List<JSONArray> currentList = new ArrayList<JSONArray>();
        List<WhiteBoardEventBean> currentDataList = new ArrayList<>();
        try {
            String currentLoadPptUid = "";
            String sliderCurrentPage = "";
            if (!jsonObject.isNull("currentLoad")) {
                currentLoadPptUid = jsonObject.getString("currentLoad");
            }
            if (!jsonObject.isNull("sliderCurrentPage")) {
                JSONObject sliderCurrentPageObj = jsonObject.getJSONObject("sliderCurrentPage");
                // The page is looked up under the current id; a missing entry leaves the page
                // empty. Example: {"h1": 3} with currentLoad "h1" gives the text "3".
                if (!sliderCurrentPageObj.isNull(currentLoadPptUid)) {
                    sliderCurrentPage = sliderCurrentPageObj.getString(currentLoadPptUid);
                }
            }
            // Set before conversion, so the draftboard test in the !load-slides case sees the
            // snapshot's document. isSamePPT was cleared above, so this page cannot cause the
            // rebuilt !switch-slide to be dropped.
            switchPPTDocID = currentLoadPptUid;
            switchPPTPage = sliderCurrentPage;

            // Each page is recorded once per document; repeated snapshots of the same page leave
            // the list unchanged.
            List<String> strings = switchPageList.get(switchPPTDocID);
            if (strings == null) {
                strings = new ArrayList<>();
                strings.add(switchPPTPage);
                switchPageList.put(switchPPTDocID, strings);
            } else {
                if (!strings.contains(switchPPTPage)) {
                    strings.add(switchPPTPage);
                    switchPageList.put(switchPPTDocID, strings);
                }
            }
            if (!jsonObject.isNull("ppts")) {
                JSONArray pptJsonArray = jsonObject.getJSONArray("ppts");
                for (int i = 0; i < pptJsonArray.length(); i++) {
                    // Each presentation must be an array. getJSONArray throws for anything else,
                    // which stops the scan, although the frames built so far are still converted.
                    JSONArray presentation = pptJsonArray.getJSONArray(i);
                    JSONArray pptDataArray = new JSONArray();
                    pptDataArray.put(0, 0);
                    pptDataArray.put(1, 0);
                    pptDataArray.put(2, -1);
                    pptDataArray.put(3, "!load-ppt");
                    // The presentation is passed through unchanged as the !load-ppt options, so
                    // its index 0 becomes the pptFileName key and index 3 the stored name.
                    pptDataArray.put(4, presentation);
                    pptDataArray.put(5, true);
                    currentList.add(pptDataArray);
                    // 判断PPT是否和当前hash一致
                    if (presentation.length() >= 5 && (presentation.getString(4).equals(currentLoadPptUid) || presentation.getString(0).equals(currentLoadPptUid))) {
                        // slides 参数
                        if (presentation.getString(0).equals(currentLoadPptUid)) {
                            // Only presentations with at least five entries can match. Example:
                            // ["h1", 1, 0.71, "a.pdf", "h1"] with currentLoad "h1" matches at
                            // index 0, so the later !load-slides takes "h1" from index 0 as
                            // switchPPTDocID.
                            loadMatchedIndex0 = true;
                        } else {
                            loadMatchedIndex0 = false;
                        }
                        JSONArray loadSlidesArray = new JSONArray();
                        // Entries 0 to 2 are copied as text, and index 4 moves to index 3, which
                        // drops the file name. The reader turns the text back into numbers with
                        // getInt and getDouble.
                        loadSlidesArray.put(0, presentation.getString(0));
                        loadSlidesArray.put(1, presentation.getString(1));
                        loadSlidesArray.put(2, presentation.getString(2));
                        loadSlidesArray.put(3, presentation.getString(4));
                        JSONArray slidesDataArray = new JSONArray();
                        slidesDataArray.put(0, 0);
                        slidesDataArray.put(1, 0);
                        slidesDataArray.put(2, -1);
                        slidesDataArray.put(3, "!load-slides");
                        slidesDataArray.put(4, loadSlidesArray);
                        slidesDataArray.put(5, true);
                        currentList.add(slidesDataArray);
                        // switchPPT
                        JSONArray switchPageArray = new JSONArray();
                        // The page is sent as the text found above, the same form switchPPTPage is
                        // compared in.
                        switchPageArray.put(0, sliderCurrentPage);
                        JSONArray switchPPTDataArray = new JSONArray();
                        switchPPTDataArray.put(0, 0);
                        switchPPTDataArray.put(1, 0);
                        switchPPTDataArray.put(2, -1);
                        switchPPTDataArray.put(3, "!switch-slide");
                        switchPPTDataArray.put(4, switchPageArray);
                        switchPPTDataArray.put(5, true);
                        currentList.add(switchPPTDataArray);
                    }
                }
            }
            // 白板

                if ("draftboard".equals(currentLoadPptUid)) {
                    // slides 参数
                    JSONArray loadSlidesArray = new JSONArray();
                    // The blank board has no entry in ppts. Its frame uses show index 1, ratio 1
                    // and only three options, matching the draftboard branch of
                    // dealSendSlidesWhiteboardDate.
                    loadSlidesArray.put(0, "draftboard");
                    loadSlidesArray.put(1, 1);
                    loadSlidesArray.put(2, 1);
                    JSONArray slidesDataArray = new JSONArray();
                    slidesDataArray.put(0, 0);
                    slidesDataArray.put(1, 0);
                    slidesDataArray.put(2, -1);
                    slidesDataArray.put(3, "!load-slides");
                    slidesDataArray.put(4, loadSlidesArray);
                    slidesDataArray.put(5, true);
                    currentList.add(slidesDataArray);
                    // switchPPT
                    JSONArray switchPageArray = new JSONArray();
                    switchPageArray.put(0, sliderCurrentPage);
                    JSONArray switchPPTDataArray = new JSONArray();
                    switchPPTDataArray.put(0, 0);
                    switchPPTDataArray.put(1, 0);
                    switchPPTDataArray.put(2, -1);
                    switchPPTDataArray.put(3, "!switch-slide");
                    switchPPTDataArray.put(4, switchPageArray);
                    switchPPTDataArray.put(5, true);
                    currentList.add(switchPPTDataArray);
                }
        } catch (Exception e) {
            // An error stops frame building, but the frames already in currentList are still
            // converted.
            e.printStackTrace();
            Logger.d("dealWhiteboardCurrentData", "出现异常" + e);
        }
        // Frames are converted in build order, so the matching presentation's !load-ppt clears
        // switchPPTHash just before its own !load-slides is checked.
        for (JSONArray aJsonArrayList : currentList) {
            WhiteBoardEventBean whiteBoardEventBean = dealWhiteBoardFromServer(aJsonArrayList);
            // The !load-ppt frames return null here and are dropped, leaving only the slide and
            // page events.
            if (whiteBoardEventBean != null) {
                currentDataList.add(whiteBoardEventBean);
            }
        }
        return currentDataList;
    }

}
