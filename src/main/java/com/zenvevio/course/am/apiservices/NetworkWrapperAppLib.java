/*
 * Wraps each backend endpoint the app calls in a static method that builds the request and hands
 * the reply to a Subscriber supplied by the caller. Most methods fill a map with the endpoint's
 * own fields, merge in the shared fields through ZenveVioRequestParamsUtils.addCommonParams, then
 * take a Retrofit interface from the RetrofitManager singleton and subscribe. Three methods skip
 * the map and send a request bean or a list as the body instead. Only login processes the reply
 * before the Subscriber sees it. The class keeps no state of its own, so two calls start two
 * independent requests, and their replies may arrive in either order.
 */
package com.zenvevio.course.am.apiservices;

import android.content.Context;

import com.zenvevio.course.am.download.bean.BatchDownloadRequestBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.lib.common.constants.ZenveVioResponseParamsUtils;
import com.zenvevio.lib.signal.apiservices.ZenveVioApiInterfaceChat;
import com.zenvevio.lib.signal.bean.login.UserDataBean;
import com.zenvevio.lib.signal.bean.login.UsersBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Static entry points for the app's HTTP calls. Nearly every method does the same three steps. It
 * puts the endpoint's own fields in a map and merges them with the shared request fields through
 * ZenveVioRequestParamsUtils.addCommonParams. It then runs the matching Retrofit method with
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()). So the request is
 * made off the main thread, and onNext, onError and onCompleted of the passed Subscriber always
 * arrive on the main thread. Callbacks may touch views directly but must not block. No method
 * returns anything. To cancel a call, call unsubscribe() on the Subscriber that was passed in.
 */
public class NetworkWrapperAppLib {
    /**
     * 登录
     */
    public static void login(final Context context, String account, String password,
                             Subscriber subscriber) {
        // The account argument goes under the key mobile and the password under password. Both go
        // into a fresh map, so the caller's strings are the only endpoint fields in this request.
        Map<String, Object> optionParams = new HashMap<>();
        optionParams.put("mobile", account);
        optionParams.put("password", password);

        // The merged map is the single request argument. Nothing is added after this point, so
        // whatever addCommonParams returns is exactly what the chat service receives.
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, optionParams);
        // This is the only method here that calls createChatApiService. Its reply type is
        // UsersBean, not the mobile-service types used elsewhere, which is why it needs the
        // flatMap step below.
        RetrofitManager.getInstance()
                .createChatApiService(ZenveVioApiInterfaceChat.class)
                .login(params)
                .flatMap(new Func1<UsersBean, Observable<UserDataBean>>() {
                    // The anonymous Func1 reads context, which is why the parameter is declared
                    // final. It runs before observeOn, so the response is processed before
                    // delivery moves to the main thread, not on it.
                    @Override
                    public Observable<UserDataBean> call(UsersBean userBeans) {
                        // processResponseCommonParams gets the raw UsersBean together with the
                        // context and returns the UserDataBean that the Subscriber will see. Any
                        // work it does on shared data happens here, before the caller is notified.
                        UserDataBean userData = ZenveVioResponseParamsUtils.processResponseCommonParams(context, userBeans);
                        // A null result becomes an empty Observable. The Subscriber then gets
                        // onCompleted with no onNext, so a caller that waits for an item must
                        // treat a bare completion as no user data. An exception thrown inside call
                        // reaches onError instead.
                        return (userData != null) ? Observable.just(userData) :
                                Observable.<UserDataBean>empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 检测登录状态
     */

    public static void CheckLogin(Context context, String appVersion, String appKey, String password,
                                  Subscriber subscriber) {
        // The second argument is sent under mobile, the third under logintime and the fourth under
        // password. A caller must pass the values in that order, whatever the parameter names
        // suggest.
        Map<String, Object> optionParams = new HashMap<>();
        optionParams.put("mobile", appVersion);
        optionParams.put("logintime", appKey);
        optionParams.put("password", password);

        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, optionParams);
        // This uses the login method of the mobile service, not the chat service used by login
        // above. The response goes straight to the Subscriber, without the
        // processResponseCommonParams step, so its element type is whatever
        // ZenveVioApiInterfaceMobile.login emits.
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * 获取月度任务状态
     *
     * @param year
     * @param month
     * @param subscriber
     */

    public static void getTaskInfo(Context context,String year,String month, Subscriber subscriber) {
        // Year and month are sent as the caller's strings with no parsing or range check. A month
        // given as "3" goes out as "3", not padded, and an out-of-range value reaches the server
        // unchanged.
        HashMap<String, Object> options = new HashMap<>();
        options.put("year", year);
        options.put("month", month);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        // This overload calls mytask. The no-argument overload below calls unmytask, so picking an
        // overload also picks the endpoint, not only whether year and month are sent.
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .mytask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取任务信息
     *
     * @param subscriber
     */

    public static void getTaskInfo(Context context, Subscriber subscriber) {
        // Builds an empty map rather than passing null, so addCommonParams always gets a map
        // object here. The request then carries only the shared fields, and the call goes to
        // unmytask.
        HashMap<String, Object> options = new HashMap<>();
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .unmytask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取签到信息
     *
     * @param subscriber
     */

    public static void getSignInfo(Context context, Subscriber subscriber) {
        // Has no endpoint fields of its own. The empty map means the sign request carries only the
        // shared fields built from context.
        HashMap<String, Object> options = new HashMap<>();
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .sign(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 获取科目时间
     *
     * @param context
     * @param subscriber
     */
    public static void subjectTime(Context context, Subscriber subscriber) {
        // Same shape as getSignInfo, with an empty map and only the shared fields, but it calls
        // subjectTime on the mobile service.
        HashMap<String, Object> options = new HashMap<>();
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .subjectTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The page number goes in as a String under pageNo, exactly as passed. The method does no
     * paging itself, so the caller must track the next page, and a caller passing "2" gets
     * whatever the server returns for that value.
     */
    public static void getScorList(Context context, String pageNo, String gradeCode, Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("pageNo", pageNo);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getscorlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 用户信息
     *
     * @param context
     * @param subscriber
     */
    public static void userCenter(Context context, Subscriber subscriber) {
        // Passes null instead of a map. The request then holds only what addCommonParams produces
        // from context for a null argument.
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .userCenter(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 用户完善信息
     *
     * @param context
     * @param subscriber
     */
    public static void userInfo(Context context, Subscriber subscriber) {
        // Like userCenter, it sends null as the endpoint map, so only the shared fields built from
        // context go to userInfo.
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .userInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 修改信息
     *
     * @param context
     * @param subscriber
     */
    public static void modifyInfo(Context context, String firstName, String email, String gender,
                                  String grade, String province, String city, String area,
                                  Subscriber subscriber) {
        // The caller's names are renamed to server keys: gender becomes stuGender, grade becomes
        // stuGrade, and province, city and area become stuProv, stuCity and stuArea. HashMap
        // accepts null values, so a null argument is stored under its key, not left out.
        HashMap<String, Object> options = new HashMap<>();
        options.put("firstName", firstName);
        options.put("email", email);
        options.put("stuGender", gender);
        options.put("stuGrade", grade);
        options.put("stuProv", province);
        options.put("stuCity", city);
        options.put("stuArea", area);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .modifyInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 客服信息
     *
     * @param context
     * @param subscriber
     */
    public static void getCustomerInfo(Context context, Subscriber subscriber) {
        // Sends no endpoint fields. The null map leaves the customerInfo request with only the
        // shared fields.
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .customerInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 问题列表接口
     *
     * @param context
     * @param options
     * @param subscriber
     */
    public static void getPrombles(Context context, HashMap<String, Object> options,
                                   Subscriber subscriber) {
        // The caller builds every endpoint field. The map is handed to addCommonParams as is, and
        // the result is sent to helpList. The parameter type is HashMap, so a caller holding
        // another Map must copy it first.
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .helpList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 问题详情接口
     *
     * @param context
     * @param options
     * @param subscriber
     */
    public static void getPrombleDetail(Context context, HashMap<String, Object> options,
                                        Subscriber subscriber) {
        // Same pattern as getPrombles, but it calls helpDetail. The caller's map must already hold
        // whatever key picks the item.
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .helpDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 课程大纲
     *
     * @param context
     * @param subscriber
     */
    public static void classNameMatchGet(Context context,
                                         Subscriber subscriber) {
        // This call goes to the openclass service through ZenveVioApiInterfaceOpenclassAppLib, not
        // the mobile service used almost everywhere else here. Its only fields are the shared
        // ones, built from an empty HashMap.
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, new HashMap<>());
        RetrofitManager.getInstance()
                .createOpenclassApiService(ZenveVioApiInterfaceOpenclassAppLib.class)
                .ClassNameMatchDataGet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * 学习码绑定
     *
     * @param context
     * @param studyCode
     * @param subscriber
     */
    public static void studyCode(Context context, String studyCode,
                                 Subscriber subscriber) {
        // The code is put under studyCode as given, with no trimming or empty check, so a blank
        // string is still sent to the server.
        HashMap<String, Object> options = new HashMap<>();
        options.put("studyCode", studyCode);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .studyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * picSizes is one caller-built string sent under that key. Any list or format inside it is the
     * caller's to produce, because the method does not split or check it.
     */
    public static void welpic(Context context, String picSizes, Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("picSizes", picSizes);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .welpic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes any Map, not just HashMap. The caller's map goes to addCommonParams unchanged and the
     * result is sent to productList.
     */
    public static void productList(Context context, Map<String, Object> options, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .productList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Everything that selects the point detail comes from the caller's map. Only the shared fields
     * are added.
     */
    public static void pointDetail(Context context, Map<String, Object> options, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .pointDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The address fields come entirely from the caller's map, and addAddress gets them merged with
     * the shared fields. This method checks no field.
     */
    public static void addAddress(Context context, Map<String, Object> options, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .addAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Reading addresses needs no endpoint fields, so it passes null and sends only the shared
     * fields to getAddress.
     */
    public static void getAddress(Context context, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrapper is named purseCheck but calls checkBuy on the mobile service. Search for
     * checkBuy when tracing the endpoint.
     */
    public static void purseCheck(Context context, Map<String, Object> options, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .checkBuy(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The purchase fields are built by the caller. This method only adds the shared fields and
     * calls purse, so it also does no duplicate-submission check.
     */
    public static void purse(Context context, Map<String, Object> options, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .purse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The caller's map must name the address to remove. It is sent to deleteAddress merged with
     * the shared fields.
     */
    public static void deleteAddress(Context context, Map<String, Object> options, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .deleteAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrapper is named modifyAddress but calls editAddress. The caller's map carries both the
     * address key and the new values.
     */
    public static void modifyAddress(Context context, Map<String, Object> options, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .editAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    /**
     * 批量下载
     */
    public static void reviewlesson(int pageNo, int pageSize, int type, String keypoint,
                                    String subject, String year, String month, List<Integer> ids,
                                    Subscriber subscriber) {
        // No Context is taken and addCommonParams is not called, so this request has no shared
        // fields. The built BatchDownloadRequestBean is the whole body. Unlike batchDownList, this
        // builder also sets keyPoint from keypoint.
        final BatchDownloadRequestBean requestBean = new BatchDownloadRequestBean.Builder()
                .setPageNo(pageNo)
                .setPageSize(pageSize)
                .setType(type)
                .setMonth(month)
                .setYear(year)
                .setLessonIdList(ids)
                .setSubject(subject)
                .setKeyPoint(keypoint)
                .build();
        // Sends the bean to batchList, the same endpoint as batchDownList. The two wrappers differ
        // only in whether keyPoint is set.
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .batchList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    /**
     * 批量下载
     */
    public static void batchDownList(int pageNo, int pageSize, int type, String subject, String year, String month,
                                     List<Integer> lessonId,
                                     Subscriber subscriber) {

        // Fills the same builder as reviewlesson but never calls setKeyPoint, so keyPoint keeps
        // the Builder's default. The order of the setter calls makes no difference, because
        // build() runs only after all of them.
        final BatchDownloadRequestBean requestBean = new BatchDownloadRequestBean.Builder()
                .setPageNo(pageNo)
                .setPageSize(pageSize)
                .setMonth(month)
                .setYear(year)
                .setSubject(subject)
                .setLessonIdList(lessonId)
                .setType(type)
                .build();

        // Also uses batchList with the bean as the body, again with no Context and no shared
        // fields.
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .batchList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The list of lesson ids is sent as the request directly, with no map and no shared fields.
     * Its contents, including duplicates or an empty list, reach lessonState unchanged.
     */
    public static void getLessonState(List<Integer> lessonIds, Subscriber subscriber) {

        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .lessonState(lessonIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * A single lesson id goes under lessonId as a String. The rest of the request is the shared
     * fields.
     */
    public static void lessonreport(Context context, String lessonId, Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("lessonId", lessonId);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .lessonreport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The student id is sent under stuId exactly as passed. The method does not check it against
     * the logged-in user.
     */
    public static void getRecords(Context context, String stuId, Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("stuId", stuId);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getRecords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Passes a new empty HashMap rather than null, so addCommonParams gets a real map object, and
     * the request to diafosisinit holds only the shared fields.
     */
    public static void diagnosisinit(Context context, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, new HashMap<>());
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .diafosisinit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The value argument is sent under the key score as a String. Any numeric format is the
     * caller's choice, since nothing here parses it.
     */
    public static void diafosissave(Context context, String value, Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("score", value);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .diafosissave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * orderType and tradeNo are the only endpoint fields. The reply goes to the Subscriber
     * untouched, and this method starts no payment step itself.
     */
    public static void getAlipayOrderInfo(Context context, String orderType, String tradeNo, Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("orderType", orderType);
        options.put("tradeNo", tradeNo);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getAlipayOrderInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrapper is named homeWorkIndex but calls showIndex. The caller's HashMap supplies every
     * endpoint field.
     */
    public static void homeWorkIndex(Context context, HashMap<String, Object> options,
                                     Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .showIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the caller's HashMap plus the shared fields to exerciseSubjectIndex. The method adds
     * or checks no field.
     */
    public static void exerciseSubjectIndex(Context context, HashMap<String, Object> options,
                                          Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .exerciseSubjectIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls homeworkList, with a lower-case w in the interface method. The filter and paging keys
     * are all in the caller's map.
     */
    public static void homeWorkList(Context context, Map<String, Object> options, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .homeworkList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The caller's map must identify the homework item. It is merged with the shared fields and
     * sent to homeWorkDetail.
     */
    public static void homeWorkDetail(Context context, Map<String, Object> options, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .homeWorkDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Report data is requested with the caller's fields plus the shared fields. The Subscriber
     * sees the raw reply type of report.
     */
    public static void report(Context context, Map<String, Object> options,
                              Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .report(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same pattern as report, but it calls reportDetail. The caller's map must select the report
     * entry.
     */
    public static void reportDetail(Context context, Map<String, Object> options,
                                    Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .reportDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrong-question list is fetched with whatever filter keys the caller put in the map.
     * Nothing is added but the shared fields.
     */
    public static void wrong(Context context, Map<String, Object> options,
                                    Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .wrong(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Like wrong, but it calls practiceWrong. Which of the two a screen uses decides which
     * endpoint supplies its list.
     */
    public static void practiceWrong(Context context, Map<String, Object> options,
                                    Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .practiceWrong(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches the knowledge-point breakdown through wrongKonwledges, spelled as in the interface,
     * with the caller's map plus the shared fields.
     */
    public static void wrongKonwledges(Context context, Map<String, Object> options,
                            Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .wrongKonwledges(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The caller's map selects what is counted. The count arrives on the main thread as the raw
     * getWrongNumber reply.
     */
    public static void getWrongNumber(Context context, Map<String, Object> options,
                          Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getWrongNumber(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The practice version of wrongKonwledges, calling practiceWrongKonwledges with the same
     * merged-map pattern.
     */
    public static void practiceWrongKonwledges(Context context, Map<String, Object> options,
                                               Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .practiceWrongKonwledges(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The caller's map must identify the wrong-question entry. It is merged and sent to
     * wrongDetail.
     */
    public static void wrongDetail(Context context, Map<String, Object> options,
                                       Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .wrongDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrapper is named wrongRemove but calls wrongWorkRemove. The entries to remove come only
     * from the caller's map.
     */
    public static void wrongRemove(Context context, Map<String, Object> options,
                                   Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .wrongWorkRemove(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The grade list needs no endpoint fields, so it passes null and sends only the shared fields.
     */
    public static void getGrade(Context context, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getGrade(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrapper is named publicLessonData but calls publicHomeData. Use the interface name when
     * tracing the request.
     */
    public static void publicLessonData(Context context,Map<String, Object> options,
                                        Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .publicHomeData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrapper is named publicClassData but calls publicClassHomeData, which is a different
     * endpoint from the one publicLessonData calls.
     */
    public static void publicClassData(Context context,Map<String, Object> options,
                                        Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .publicClassHomeData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches the public class list through publicClassListData. Paging or filter keys come from
     * the caller's map.
     */
    public static void publicClassListData(Context context,Map<String, Object> options,
                                       Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .publicClassListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the caller's map plus the shared fields to myLessonData. The method itself applies no
     * filter.
     */
    public static void myLessonData(Context context, Map<String, Object> options,
                                           Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .myLessonData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The caller's map must pick the public lesson. It is merged with the shared fields and sent
     * to publicLessonDetail.
     */
    public static void publicLessonDetail(Context context, Map<String, Object> options,
                                          Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .publicLessonDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no Context and calls no addCommonParams. The RecordLessonBean is the whole request, so
     * any field the server needs must already be set on it.
     */
    public static void recordPlayLesson(RecordLessonBean recordLesson, Subscriber subscriber)
    {
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .recordPlayLesson(recordLesson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Sends the caller's map plus the shared fields to freeAdd. No field is added or checked here.
     */
    public static void freeAdd(Context context, Map<String, Object> options,
                               Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .freeAdd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The exchange fields come from the caller. This method only merges the shared fields and
     * calls exchangeLesson, so it does no duplicate check.
     */
    public static void exchangeLesson(Context context, Map<String, Object> options,
                                      Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .exchangeLesson(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Home index data needs no endpoint fields. The null map leaves only the shared fields.
     */
    public static void indexInfo(Context context,Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .indexInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the caller's map to getGift with the shared fields added. The reply is passed on as
     * is.
     */
    public static void getGift(Context context,Map<String, Object> options,Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The invite info request has no endpoint fields, so it passes null like indexInfo.
     */
    public static void indexInvite(Context context,Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .indexInvite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The registration fields are built by the caller and only merged with the shared fields
     * before indexRegister is called.
     */
    public static void indexRegister(Context context,Map<String, Object> options,Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .indexRegister(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * viewStatus is stored as the Integer 0, not a String, unlike most values in this class. How
     * it is serialised depends on how indexMsgCount sends its map.
     */
    public static void indexMsgCount(Context context,Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("viewStatus", 0);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .indexMsgCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same shape as lessonreport, with lessonId as a String, but it calls indexTestReport.
     */
    public static void indexTestReport(Context context, String lessonId, Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("lessonId", lessonId);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .indexTestReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Order filters and paging come from the caller's map. Only the shared fields are added before
     * orderList is called.
     */
    public static void orderList(Context context, Map<String, Object> options,Subscriber subscriber){
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .orderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The appversion argument is sent under the key mobile, so callers must pass the phone value
     * in that position.
     */
    public static void CheckMobile(Context context, String appversion, Subscriber subscriber) {
        Map<String, Object> optionParams = new HashMap<>();
        optionParams.put("mobile", appversion);

        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, optionParams);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .checkMobile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Arguments map to keys by position: the second to mobile, the third to grade, the fourth to
     * validateCode, the fifth to channelProgram and the sixth to deviceId. A caller must follow
     * this order, whatever the parameter names say.
     */
    public static void CheckRegister(Context context, String appversion, String appKey, String deviceType,  String deviceToken, String appchannel,Subscriber subscriber) {
        Map<String, Object> optionParams = new HashMap<>();
        optionParams.put("mobile", appversion);
        optionParams.put("grade", appKey);
        optionParams.put("validateCode", deviceType);
        optionParams.put("channelProgram", deviceToken);
        optionParams.put("deviceId", appchannel);

        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, optionParams);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .checkRegister(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The four strings go under appointId, mobile, userName and weakSubject. HashMap allows nulls,
     * so a missing value is sent as a null entry, not left out.
     */
    public static void perfectInfo(Context context, String appointId,String mobile,String userName,String weakSubject,Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("appointId",appointId);
        options.put("mobile",mobile);
        options.put("userName",userName);
        options.put("weakSubject",weakSubject);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .perfectInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The lesson is selected by lessonUID, a separate key from the lessonId used by lessonreport
     * and indexTestReport.
     */
    public static void lessonPlayBack(Context context, String lessonUID,
                                      Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("lessonUID", lessonUID);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .lessonPlayBack(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The message list filters and paging come from the caller's HashMap, merged with the shared
     * fields.
     */
    public static void newMessageList(Context context, HashMap<String, Object> options,
                                      Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .newMessageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * A single message id goes under msgId. Calling this twice for the same id sends two requests,
     * because nothing here remembers which messages were marked.
     */
    public static void newMessageRead(Context context, String msgId,
                                      Subscriber subscriber) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("msgId", msgId);
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .newMessageRead(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Tab icon data needs no endpoint fields, so it passes null and sends only the shared fields.
     */
    public static void homeTabIcon(Context context, Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .homeTabIcon(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrapper is named coupon but calls getCoupon. The caller's HashMap supplies the coupon
     * filter.
     */
    public static void coupon(Context context, HashMap<String, Object> options,
                              Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getCoupon(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the caller's HashMap with the shared fields to getSetMealPackageInfo. No field is
     * added.
     */
    public static void getSetMealPackageInfo(Context context, HashMap<String, Object> options,
                                             Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getSetMealPackageInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The recharge detail query is made entirely of the caller's fields plus the shared fields.
     */
    public static void rechargeDetail(Context context, HashMap<String, Object> options,
                                      Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .rechargeDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The payment type to check comes from the caller's map. The server's answer reaches the
     * Subscriber unchanged.
     */
    public static void validatePayType(Context context, HashMap<String, Object> options,
                                       Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .validatePayType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same pattern as rechargeDetail, but it calls consumeDetail for the spending records.
     */
    public static void consumeDetail(Context context, HashMap<String, Object> options,
                                     Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .consumeDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Course types are requested with the caller's HashMap merged with the shared fields.
     */
    public static void getCoursesType(Context context, HashMap<String, Object> options,
                                      Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getCoursesType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The reply of canShowFrm is passed to the Subscriber raw. The caller decides what to show
     * from it.
     */
    public static void canShowFrm(Context context, HashMap<String, Object> options,
                                  Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .canShowFrm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The caller's HashMap is merged and sent to showPad. This method does not read the reply.
     */
    public static void showPad(Context context, HashMap<String, Object> options,
                               Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .showPad(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Only the server call is made here. No local session or user data is cleared in this method,
     * so any cleanup belongs to the Subscriber.
     */
    public static void logout(Context context, HashMap<String, Object> options,
                              Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .logout(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrapper is named reviseVcode but calls revisePasswordVcode, the step that asks for a
     * code before a password change.
     */
    public static void reviseVcode(Context context, HashMap<String, Object> options,
                                   Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .revisePasswordVcode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * The wrapper is named checkVcode but calls reviseCheckVcode. The caller's map must carry the
     * code being checked.
     */
    public static void checkVcode(Context context, HashMap<String, Object> options,
                                  Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .reviseCheckVcode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * The wrapper is named changePassword but calls reviseChangePassword. The new password goes in
     * the caller's map as given.
     */
    public static void changePassword(Context context, HashMap<String, Object> options,
                                      Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .reviseChangePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * Sends no endpoint fields, so the null map leaves only the shared fields in the shareCallback
     * request.
     */
    public static void shareCallback(Context context,
                                     Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .shareCallback(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Growth data is fetched with the caller's filter map plus the shared fields.
     */
    public static void userGrowth(Context context, HashMap<String, Object> options,
                                  Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .userGrowth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The account cancellation request carries only what the caller put in the map plus the shared
     * fields. This method asks for no confirmation.
     */
    public static void cancelUser(Context context, HashMap<String, Object> options,
                                  Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .cancelUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same pattern as cancelUser, but it calls cancelIsPay. Its reply goes to the Subscriber
     * unchanged.
     */
    public static void cancelIsPay(Context context, HashMap<String, Object> options,
                                   Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .cancelIsPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Requests a code for the cancellation flow through cancelGetCode, using the caller's map
     * merged with the shared fields.
     */
    public static void cancelGetCode(Context context, HashMap<String, Object> options,
                                     Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .cancelGetCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The wrapper is named serviceContract but calls serviceConstract, spelled as in the
     * interface. Only the shared fields are sent.
     */
    public static void serviceContract(Context context,
                                       Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, null);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .serviceConstract(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Records an action through actionAdd with the caller's HashMap plus the shared fields. Each
     * call sends a new request, and nothing here removes duplicates.
     */
    public static void actionAdd(Context context, HashMap<String, Object> options,
                                       Subscriber subscriber) {
        final Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(
                context, options);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .actionAdd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
