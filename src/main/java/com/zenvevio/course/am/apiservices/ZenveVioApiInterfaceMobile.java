/*
 * Declares the HTTP POST endpoints the mobile course app calls on its backend, as a Retrofit
 * service interface whose implementation Retrofit generates at runtime. Most methods send a
 * form-encoded body built from a string-to-object map: each entry becomes one form field, and
 * Retrofit rejects a null map, key or value with an exception. A few methods differ: one upload
 * sends a multipart body built from a part map, and three send a single object serialized as the
 * request body. Each method returns either a Retrofit Call, which is run with execute or enqueue,
 * or an RxJava 1 Observable, which sends the request when subscribed. Many responses are wrapped
 * in BaseBean around a typed payload. Most paths are relative to the base URL; the two that start
 * with a slash resolve against the host root instead.
 */
package com.zenvevio.course.am.apiservices;

import com.zenvevio.course.am.afterwork.bean.DetailBean;
import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.bean.ReportBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.bean.SubjectSummaryBean;
import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean;
import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.download.bean.BatchDownloadBean;
import com.zenvevio.course.am.download.bean.BatchDownloadRequestBean;
import com.zenvevio.course.am.download.bean.LessonStateBean;
import com.zenvevio.course.am.framework.bean.TabIconBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.homepage.bean.PadBean;
import com.zenvevio.course.am.login.bean.ForgetPasswordBean;
import com.zenvevio.course.am.login.bean.ServiceContractBean;
import com.zenvevio.course.am.login.bean.UsersBean;
import com.zenvevio.course.am.login.bean.VerificationCode;
import com.zenvevio.course.am.message.bean.MessageListBean;
import com.zenvevio.course.am.message.bean.MyMessageBean;
import com.zenvevio.course.am.message.bean.NewMessageBean;
import com.zenvevio.course.am.message.bean.SendMessageBean;
import com.zenvevio.course.am.mycourses.bean.CourseDetailBean;
import com.zenvevio.course.am.mycourses.bean.CoursesPayBean;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.course.am.mycourses.bean.CurrentLessonBean;
import com.zenvevio.course.am.mycourses.bean.TeacherInfoBean;
import com.zenvevio.course.am.order.bean.CouponDataBean;
import com.zenvevio.course.am.order.bean.OrderBean;
import com.zenvevio.course.am.order.bean.SetMealPackageDataBean;
import com.zenvevio.course.am.pay.alipay.bean.AliPayBean;
import com.zenvevio.course.am.pay.weixin.bean.WeixinPayOrderInfoBean;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;
import com.zenvevio.course.am.register.bean.RegisterCodeBean;
import com.zenvevio.course.am.reviewlesson.bean.BackFileBean;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;
import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;
import com.zenvevio.course.am.update.UpdateVersionDataBean;
import com.zenvevio.course.am.uploadpic.bean.UploadPicBean;
import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneBean;
import com.zenvevio.course.am.usercenter.bean.AutoSchoolInfoBean;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.bean.FeedbackBean;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.PackageOrderBean;
import com.zenvevio.course.am.usercenter.bean.PreferentialInfoBean;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;
import com.zenvevio.course.am.usercenter.bean.RevisePasswordBean;
import com.zenvevio.course.am.usercenter.bean.StudentInfoBean;
import com.zenvevio.course.am.usercenter.bean.StudyCodeBean;
import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;
import com.zenvevio.course.am.usercenter.bean.UpdateGradeBean;
import com.zenvevio.course.am.usercenter.bean.UpdateParentMobileBean;
import com.zenvevio.course.am.usercenter.bean.UpdateSchoolBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;
import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;
import com.zenvevio.course.am.usercenter.mytask.bean.TaskBean;
import com.zenvevio.course.am.usercenter.mytask.bean.UnLoginTaskBean;
import com.zenvevio.lib.common.basecomponents.BaseBean;
import com.zenvevio.lib.signal.bean.login.LoginBean;
import com.zenvevio.lib.signal.bean.study.AuditionReportBean;
import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * 用于请求数据的接口
 */

public interface ZenveVioApiInterfaceMobile {

    /**
     * 学习能力评估初始化
     */
    @POST("api/learning-ability-diagnosis/init")
    @FormUrlEncoded
    Observable<LearningAbilityTestBean> diafosisinit(@FieldMap Map<String, Object> params);

    /**
     * 学习能力提交结果
     */
    @POST("api/learning-ability-diagnosis/save")
    @FormUrlEncoded
    Observable<LearnAbilityResultBean> diafosissave(@FieldMap Map<String, Object> params);

    /**
     * App获取学习能力测试结果
     */
    @POST("api/lesson/getLessonAssessmentRecords")
    @FormUrlEncoded
    Observable<BaseBean<AuditionReportBean>> getRecords(@FieldMap Map<String, Object> params);

    /**
     * 请求版本更新
     */
    @POST("api/autoupdate/checkUpdate")
    @FormUrlEncoded
    Observable<BaseBean<UpdateVersionDataBean>> updateVersion(@FieldMap Map<String, Object> params);

    /**
     * 登录
     */
    @POST("api/user/login")
    @FormUrlEncoded
    Call<UsersBean> createUser(@FieldMap Map<String, Object> params);

    /**
     * 登录
     */
    @POST("api/user/login")
    @FormUrlEncoded
    Observable<LoginBean> login(@FieldMap Map<String, Object> params);

    /**
     * 课程列表
     *
     * @return
     */

    @POST("api/lesson/unstartlessons")
    @FormUrlEncoded
    Observable<BaseBean<CoursesTypeDataBean>> getCoursesType(@FieldMap Map<String, Object> params);

    /**
     * 消息
     * <p>
     * 获取消息列表
     *
     * @return
     */

    @POST("api/message/list")
    @FormUrlEncoded
    Call<MessageListBean> messageList(@FieldMap Map<String, Object> params);

    /**
     * 课程详情
     *
     * @return
     */

    @POST("api/lesson/coursedetail")
    @FormUrlEncoded
    Call<CourseDetailBean> getCourseDetail(@FieldMap Map<String, Object> params);

    /**
     * 老师资料
     *
     * @return
     */
    @POST("api/content/teacher")
    @FormUrlEncoded
    Call<TeacherInfoBean> teacherInfo(@FieldMap Map<String, Object> params);

    /**
     * 今日课程
     *
     * @return
     */

    @POST("api/lesson/currentlesson")
    @FormUrlEncoded
    Call<CurrentLessonBean> currentLesson(@FieldMap Map<String, Object> params);

    /**
     * 保存崩溃信息
     */
    @POST("api/clientComment/saveStudentComment")
    @FormUrlEncoded
    Call<FeedbackBean> feedback(@FieldMap Map<String, Object> params);

    /**
     * 查询学生信息
     *
     * @return
     */

    @POST("api/student/info")
    @FormUrlEncoded
    Call<StudentInfoBean> studentInfo(@FieldMap Map<String, Object> params);

    /**
     * Posts to the same student-info path as studentInfo but returns an Observable instead of a
     * Call, so the request is sent only when it is subscribed. The body is parsed straight into
     * UserCenterInfoBean, with no BaseBean wrapper, so this bean must match the raw shape of that
     * response. Changing one of the two methods does not change the other, because each declares
     * its own path and response type.
     */
    @POST("api/student/info")
    @FormUrlEncoded
    Observable<UserCenterInfoBean> userInfo(@FieldMap Map<String, Object> params);

    /**
     * 个人中心信息
     */
    @POST("api/student/stuCenter")
    @FormUrlEncoded
    Observable<BaseBean<UserCenterBean>> userCenter(@FieldMap Map<String, Object> params);

    /**
     * 校验手机号
     *
     * @param params
     * @return
     */
    @POST("api/user/checkValidateCode")
    @FormUrlEncoded
    Observable<BaseBean<String>> reviseCheckVcode(@FieldMap Map<String, Object> params);

    /**
     * 取消获取验证码
     *
     * @return
     */
    @POST("api/user/sendVcode")
    @FormUrlEncoded
    Observable<BaseBean<String>> cancelGetCode(@FieldMap Map<String, Object> params);

    /**
     * 查询是否付费
     *
     * @param params
     * @return
     */
    @POST("api/user/isPayed")
    @FormUrlEncoded
    Observable<BaseBean<String>> cancelIsPay(@FieldMap Map<String, Object> params);

    /**
     * 取消会员
     *
     * @param params
     * @return
     */
    @POST("api/user/cancelUser")
    @FormUrlEncoded
    Observable<BaseBean<String>> cancelUser(@FieldMap Map<String, Object> params);

    /**
     * 修改密码验证码
     *
     * @param params
     * @return
     */
    @POST("api/user/validateCode")
    @FormUrlEncoded
    Observable<BaseBean<Object>> revisePasswordVcode(@FieldMap Map<String, Object> params);

    /**
     * 设置新密码并重新登录
     *
     * @param params
     * @return
     */
    @POST("api/user/changePassword")
    @FormUrlEncoded
    Observable<BaseBean<Boolean>> reviseChangePassword(@FieldMap Map<String, Object> params);

    /**
     * 请求关于学练宝公司的信息
     *
     * @return
     */

    @POST("api/content/info")
    @FormUrlEncoded
    Call<AboutZMLPhoneBean> getAboutZMLPhone(@FieldMap Map<String, Object> params);

    /**
     * 获取消息
     *
     * @return
     */

    @POST("api/message/my")
    @FormUrlEncoded
    Call<MyMessageBean> getMyMessage(@FieldMap Map<String, Object> params);

    /**
     * 生成订单
     *
     * @return
     */

    @POST("api/payment/createOrder")
    @FormUrlEncoded
    Call<OrderBean> createOrder(@FieldMap Map<String, Object> params);

    /**
     * 请求题型下练习的题目
     *
     * @return
     */
    @POST("api/homework/getWrongList")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<DetailBean>>> wrongDetail(@FieldMap Map<String, Object> params);

    /**
     * 查询错题数
     *
     * @return
     */
    @POST("api/doExercise/wrongIndex")
    @FormUrlEncoded
    Observable<BaseBean<PracticeWrongBean>> practiceWrong(@FieldMap Map<String, Object> params);

    /**
     * 更具知识点查题
     *
     * @return
     */
    @POST("api/doExercise/findKnowledgeList")
    @FormUrlEncoded
    Observable<BaseBean<PracticeWrongBean>> practiceWrongKonwledges(@FieldMap Map<String, Object> params);

    /**
     * 用户第一次登陆派发任务
     *
     * @return
     */

    @POST("api/student/myTaskInfo")
    @FormUrlEncoded
    Observable<TaskBean> mytask(@FieldMap Map<String, Object> params);

    /**
     * 未登录用户第一次登陆派发任务
     *
     * @return
     */

    @POST("api/student/myTaskInfo/visitor")
    @FormUrlEncoded
    Observable<UnLoginTaskBean> unmytask(@FieldMap Map<String, Object> params);

    /**
     * 兑换学习码
     *
     * @return
     */
    @POST("api/studycode/exStudyCode")
    @FormUrlEncoded
    Observable<StudyCodeBean> studyCode(@FieldMap Map<String, Object> params);

    /**
     * 更新年级
     */
    @POST("api/student/updategrade")
    @FormUrlEncoded
    Call<UpdateGradeBean> updateGrade(@FieldMap Map<String, Object> params);

    /**
     * 获取年级列表
     */
    @POST("api/user/gradeInfo")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<String>>> getGrade(@FieldMap Map<String, Object> params);

    /**
     * 修改密码
     */
    @POST("api/student/modifyPassword")
    @FormUrlEncoded
    Call<RevisePasswordBean> revisePassword(@FieldMap Map<String, Object> params);

    /**
     * 绑定上级用户
     */
    @POST("api/student/updateparentmobile")
    @FormUrlEncoded
    Call<UpdateParentMobileBean> updateParentMobile(@FieldMap Map<String, Object> params);

    /**
     * 学校信息更新
     */
    @POST("api/student/updateschool")
    @FormUrlEncoded
    Call<UpdateSchoolBean> updateSchool(@FieldMap Map<String, Object> params);

    /**
     * 获取学校信息
     *
     * @return
     */
    @POST("api/content/schools")
    @FormUrlEncoded
    Call<AutoSchoolInfoBean> getAutoSchoolInfo(@FieldMap Map<String, Object> params);

    /**
     * 开课报告
     *
     * @return
     */

    @POST("api/lesson/summary-detail")
    @FormUrlEncoded
    Observable<LessonReportBean> lessonreport(@FieldMap Map<String, Object> params);

    /**
     * 获取优惠券信息
     *
     * @return
     */

    @POST("api/student/coupond")
    @FormUrlEncoded
    Call<PreferentialInfoBean> getPreferentialInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取订单列表
     *
     * @return
     */
    @POST("api/orders/list")
    @FormUrlEncoded
    Observable<BaseBean<ProductOrderBean>> orderList(@FieldMap Map<String, Object> params);

    /**
     * 发送短信验证码
     *
     * @return
     */
    @POST("api/user/validateCode")
    @FormUrlEncoded
    Call<VerificationCode> SendVerificationCode(@FieldMap Map<String, Object> params);

    /**
     * 用户注册信息接口
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<BaseBean<RegisterCodeBean>> checkRegister(@FieldMap Map<String, Object> params);

    /**
     * 注册发送短信验证码
     */
    @FormUrlEncoded
    @POST("api/user/sendSmsVerifierByRegister")
    Observable<BaseBean> checkMobile(@FieldMap Map<String, Object> params);

    /**
     * 获取服务合约内容
     */
    @FormUrlEncoded
    @POST("api/service_contract/content")
    Observable<BaseBean<ServiceContractBean>> serviceConstract(@FieldMap Map<String, Object> params);

    /**
     * 提交消费意见反馈
     */
    @FormUrlEncoded
    @POST("api/student/serviceAndFeedback")
    Observable<BaseBean<CustomerFeedBackBean>> customerInfo(@FieldMap Map<String, Object> params);

    /**
     * APP能力测试获取解析
     */
    @POST("api/homework/homeworkDetail")

    @FormUrlEncoded
    Observable<BaseBean<SheetResultBean>> homeWorkDetail(@FieldMap Map<String, Object> params);

    /**
     * 作业列表
     */
    @POST("api/homework/list")
    @FormUrlEncoded
    Observable<BaseBean<HomeWorkBean>> homeworkList(@FieldMap Map<String, Object> params);

    /**
     * 忘记密码获取验证码
     */
    @FormUrlEncoded
    @POST("api/user/forgetPassword")
    Call<ForgetPasswordBean> forgetPassword(@FieldMap Map<String, Object> params);

    /**
     * App修改个人信息
     */
    @POST("api/student/modifyInfo")
    @FormUrlEncoded
    Observable<ModifyInfoBean> modifyInfo(@FieldMap Map<String, Object> params);

    /**
     * 请求套餐三的数据
     */
    @POST("api/content/products")
    @FormUrlEncoded
    Observable<BaseBean<SetMealPackageDataBean>> getSetMealPackageInfo(@FieldMap Map<String, Object> params);

    /**
     * 发送消息
     *
     * @return
     */
    @POST("api/message/send")
    @FormUrlEncoded
    Call<SendMessageBean> sendMessage(@FieldMap Map<String, Object> params);

    /**
     * 获取抵用券信息
     *
     * @return
     */
    @POST("api/payment/coupon")
    @FormUrlEncoded
    Observable<BaseBean<CouponDataBean>> getCoupon(@FieldMap Map<String, Object> params);

    /**
     * 选择微信支付
     *
     * @return
     */
    @POST("api/tenpay/getPayInfo")
    @FormUrlEncoded
    Call<WeixinPayOrderInfoBean> getWeixinOrderInfo(@FieldMap Map<String, Object> params);

    /**
     * 选择阿里支付
     *
     * @return
     */
    @POST("api/alipay/getPayInfo")
    @FormUrlEncoded
    Observable<BaseBean<AliPayBean>> getAlipayOrderInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取课程购买状态
     *
     * @return
     */

    @POST("api/lesson/surepay")
    @FormUrlEncoded
    Call<CoursesPayBean> getCoursesPay(@FieldMap Map<String, Object> params);

    /**
     * 上传图片
     *
     * @return
     */
    @POST("api/lesson/upload")
    @Multipart
    Call<UploadPicBean> uploadPic(@PartMap Map<String, Object> params);

    /**
     * 获取欢迎页图片地址
     *
     */
    @POST("api/index/startUpShow")
    @FormUrlEncoded
    Observable<WelPicShowBean> welpic(@FieldMap Map<String, Object> params);

    /**
     * 设置密码（完善款项）
     */
    @POST("api/user/finishAppoint")
    @FormUrlEncoded
    Observable<BaseBean> perfectInfo(@FieldMap Map<String, Object> params);

    /**
     * 请求事件列表
     */
    @POST("api/lesson/monthlessons")
    @FormUrlEncoded
    Observable<BaseBean<List<AgendaDataBean>>> getAgenda(@FieldMap Map<String, Object> params);

    /**
     * 分享，点击次数统计
     */
    @POST("api/inviteStudent/shareStats")
    @FormUrlEncoded
    Observable<BaseBean> shareCallback(@FieldMap Map<String, Object> params);

    /**
     * 借口注册
     */
    @POST("api/user/register-student")
    @FormUrlEncoded
    Observable<BaseBean<AppointmentBean>> indexRegister(@FieldMap Map<String, Object> params);

    /**
     * 首页信息
     */
    @POST("api/index/indexInfo")
    @FormUrlEncoded
    Observable<BaseBean<HomeBean>> indexInfo(@FieldMap Map<String, Object> params);

    /**
     * 首页弹框
     */
    @POST("api/index/loadHoliday")
    @FormUrlEncoded
    Observable<BaseBean<TabIconBean>> homeTabIcon(@FieldMap Map<String, Object> params);

    /**
     * 首页未读消息数
     */
    @POST("api/message/getMsgAmount")
    @FormUrlEncoded
    Observable<BaseBean<String>> indexMsgCount(@FieldMap Map<String, Object> params);

    /**
     * 获取我的消息列表
     */
    @POST("api/message/getMyMessages")
    @FormUrlEncoded
    Observable<BaseBean<NewMessageBean>> newMessageList(@FieldMap Map<String, Object> params);

    /**
     * 首页邀请弹框
     */
    @FormUrlEncoded
    @POST("api/index/inviteFrm")
    Observable<BaseBean<InviteBean>> indexInvite(@FieldMap Map<String, Object> params);

    /**
     * 首页删除试学报告
     */
    @POST("api/course/setTestLessonReportViewed")
    @FormUrlEncoded
    Observable<BaseBean> indexTestReport(@FieldMap Map<String, Object> params);

    /**
     * 查询拓展课程消耗积分
     *
     * @param params
     */
    @POST("api/openapp/getTypeAndGrade")
    @FormUrlEncoded
    Observable<BaseBean<PublicClassBean>> publicClassHomeData(@FieldMap Map<String, Object> params);

    /**
     * 查询拓展课程列表
     *
     * @param params
     */
    @POST("api/openapp/getCommodities")
    @FormUrlEncoded
    Observable<BaseBean<PublicClassBean>> publicClassListData(@FieldMap Map<String, Object> params);

    /**
     * 获取拓展课首页数据
     */
    @POST("api/openapp/getTypeAndGrade")
    @FormUrlEncoded
    Observable<BaseBean<PublicLessonBean>> publicHomeData(@FieldMap Map<String, Object> params);

    /**
     * 我的拓展课数据
     */
    @POST("api/openapp/getMyCommodities")
    @FormUrlEncoded
    Observable<BaseBean<PublicLessonBean>> myLessonData(@FieldMap Map<String, Object> params);

    /**
     * 获取openApp的课程详细信息
     *
     * @param params
     */
    @POST("api/openapp/getCommodityInfoForApp")
    @FormUrlEncoded
    Observable<BaseBean<LessonDetailBean>> publicLessonDetail(@FieldMap Map<String, Object> params);

    /**
     * 加入购物车
     */
    @POST("api/openapp/addTryCommodity")
    @FormUrlEncoded
    Observable<BaseBean> freeAdd(@FieldMap Map<String, Object> params);

    /**
     * 兑换
     */
    @POST("api/openapp/exchangeOpe")
    @FormUrlEncoded
    Observable<BaseBean<ExchangeBean>> exchangeLesson(@FieldMap Map<String, Object> params);

    /**
     * openApp学生播放课程
     */
    @POST("api/openapp/recordVideoPlayInfo")
    Observable<BaseBean<ArrayList<Integer>>> recordPlayLesson(@Body RecordLessonBean record);

    /**
     * 积分商城列表
     */

    @POST("api/pointsMall/indexInfo")
    @FormUrlEncoded
    Observable<BaseBean<ProductBean>> productList(@FieldMap Map<String, Object> params);

    /**
     * 商品详情
     */
    @POST("api/pointsMall/detail")
    @FormUrlEncoded
    Observable<BaseBean<ProductDetailBean>> pointDetail(@FieldMap Map<String, Object> params);

    /**
     * 购物车生成订单
     */
    @POST("api/payment/orderConfirm")
    @FormUrlEncoded
    Call<PackageOrderBean> packageOrder(@FieldMap Map<String, Object> params);

    /**
     * 清错
     */
    @POST("api/homework/wrongRemove")
    @FormUrlEncoded
    Observable<BaseBean> wrongWorkRemove(@FieldMap Map<String, Object> params);

    /**
     * 获取地址列表
     */
    @POST("api/address/list")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<EditAddressBean>>> getAddress(@FieldMap Map<String, Object> params);

    /**
     * 编辑地址
     */
    @POST("api/address/edit")
    @FormUrlEncoded
    Observable<BaseBean> editAddress(@FieldMap Map<String, Object> params);

    /**
     * 添加地址
     */
    @POST("api/address/add")
    @FormUrlEncoded
    Observable<BaseBean> addAddress(@FieldMap Map<String, Object> params);

    /**
     * 购买
     */
    @POST("api/pointsMall/purchaseOpe")
    @FormUrlEncoded
    Observable<BaseBean> purse(@FieldMap Map<String, Object> params);

    /**
     * 兑换前先验证
     */
    @POST("api/pointsMall/purchaseCheck")
    @FormUrlEncoded
    Observable<BaseBean> checkBuy(@FieldMap Map<String, Object> params);

    /**
     * 删除收货地址
     */
    @POST("api/address/delete")
    @FormUrlEncoded
    Observable<BaseBean> deleteAddress(@FieldMap Map<String, Object> params);

    /**
     * 获取课后文件内容
     */
    @POST("api/lesson/getPlayBackFile")
    @FormUrlEncoded
    Observable<BaseBean<BackFileBean>> lessonPlayBack(@FieldMap Map<String, Object> params);

    /**
     * 首页消息点击后清除该条消息
     */
    @POST("api/message/updateMsgToRead")
    @FormUrlEncoded
    Observable<BaseBean> newMessageRead(@FieldMap Map<String, Object> params);

    /**
     * 赠品购买赠品
     */
    @POST("api/gift/getGift")
    @FormUrlEncoded
    Observable<BaseBean> getGift(@FieldMap Map<String, Object> params);

    /**
     * 获取所有知识点以及当前知识点的错题数
     */
    @POST("api/homework/getNumByKnowledgeId")
    @FormUrlEncoded
    Observable<BaseBean<Integer>> getWrongNumber(@FieldMap Map<String, Object> params);

    /**
     * 练习题目首页
     */
    @POST("api/homework/exerciseIndex")
    @FormUrlEncoded
    Observable<BaseBean<TopicShowIndexBean>> showIndex(@FieldMap Map<String, Object> params);

    /**
     * 充值记录信息
     */
    @POST("api/content/payments")
    @FormUrlEncoded
    Observable<BaseBean<RechargeDetailDataBean>> rechargeDetail(@FieldMap Map<String, Object> params);

    /**
     * 消费信息
     */
    @POST("api/content/tradeDetails")
    @FormUrlEncoded
    Observable<BaseBean<ConsumeDetailDataBean>> consumeDetail(@FieldMap Map<String, Object> params);

    /**
     * 错题本信息
     */
    @POST("api/homework/wrongIndex")
    @FormUrlEncoded
    Observable<BaseBean<WrongBean>> wrong(@FieldMap Map<String, Object> params);

    /**
     * 错题本知识点
     */
    @POST("api/homework/findKnowledgeList")
    @FormUrlEncoded
    Observable<BaseBean<WrongBean>> wrongKonwledges(@FieldMap Map<String, Object> params);

    /**
     * 课后批跑
     */
    @POST("api/homework/getHomeworkReport")
    @FormUrlEncoded
    Observable<BaseBean<ReportBean>> report(@FieldMap Map<String, Object> params);

    /**
     * 课后错题详情
     */
    @POST("api/homework/getHomeworkReportDetail")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<DetailBean>>> reportDetail(@FieldMap Map<String, Object> params);

    /**
     * 判断是否是付费用户
     */
    @POST("api/payment/validatePayType")
    @FormUrlEncoded
    Observable<BaseBean> validatePayType(@FieldMap Map<String, Object> params);

    //套餐二

    /**
     * 获取各科目信息
     */
    @POST("/api/doExercise/subjectIndex")
    @FormUrlEncoded
    Observable<BaseBean<SubjectSummaryBean>> exerciseSubjectIndex(@FieldMap Map<String, Object> params);

    /**
     * 插入一条埋点
     */
    @POST("api/ocpa/actionAdd")
    @FormUrlEncoded
    Observable<BaseBean<Object>> actionAdd(@FieldMap Map<String, Object> params);

    /**
     * 是否显示星级评价弹窗
     */
    @POST("api/lesson_evaluate/canShowFrm")
    @FormUrlEncoded
    Observable<BaseBean<Boolean>> canShowFrm(@FieldMap Map<String, Object> params);

    /**
     * 请求首页刷新的pad
     */
    @POST("api/lesson/showPadFrm")
    @FormUrlEncoded
    Observable<BaseBean<PadBean>> showPad(@FieldMap Map<String, Object> params);

    /**
     * 签到
     */
    @POST("/api/student/signOn")
    @FormUrlEncoded
    Observable<BaseBean<SignBean>> sign(@FieldMap Map<String, Object> params);

    /**
     * 记录积分
     */
    @POST("api/growth/growthAdd")
    @FormUrlEncoded
    Observable<BaseBean> userGrowth(@FieldMap Map<String, Object> params);

    /**
     * app登出，如果是app登售，则token 不可用
     */
    @POST("api/student/logout")
    @FormUrlEncoded
    Observable<BaseBean> logout(@FieldMap Map<String, Object> params);

    /**
     * 获取科目学习时长
     */
    @POST("api/student/hours")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<SubjectTimeBean>>> subjectTime(@FieldMap Map<String, Object> params);

    /**
     * 批量下载课程
     */
    @POST("students-api/api/lesson/ended-list")
    Observable<BaseBean<BatchDownloadBean>> batchList(@Body BatchDownloadRequestBean pPausePlayBeen);

    /**
     * 课程状态
     */
    @POST("students-api/api/lesson/getLessonStateByIds")
    Observable<BaseBean<List<LessonStateBean>>> lessonState(@Body List<Integer> params);

    /**
     * 获取积分初始化和未签到签到状态
     *
     * @param params
     * @return
     */
    @POST("api/student/scoringList")
    @FormUrlEncoded
    Observable<GetScoreBean> getscorlist(@FieldMap Map<String, Object> params);

    /**
     * 投诉建议获取列表
     *
     * @param params
     * @return
     */
    @POST("api/student/helpList")
    @FormUrlEncoded
    Observable<BaseBean<CustomerFeedBackBean>> helpList(@FieldMap Map<String, Object> params);

    /**
     * Posts the map as form fields to the help-detail path. The response payload is typed as
     * CustomerFeedBackBean.ProblemBean, a type nested inside CustomerFeedBackBean, which helpList
     * and customerInfo also use. A change to that bean's fields therefore changes how this method
     * parses its response too.
     */
    @POST("api/student/helpDetail")
    @FormUrlEncoded
    Observable<BaseBean<CustomerFeedBackBean.ProblemBean>> helpDetail(@FieldMap Map<String, Object> params);

}
