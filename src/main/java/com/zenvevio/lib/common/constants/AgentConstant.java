/*
 * Holds the string event ids for user-behaviour analytics, plus static helpers that report them. A
 * caller passes one of these constants to onEvent, onEventType or onZMEvent. The helpers forward
 * the id, with an optional label or attribute map, to Umeng's MobclickAgent, TalkingData's TCAgent
 * and ZMTrackerAPI, in that order. Which trackers receive an event depends on the overload chosen:
 * all three, only the first two, or only ZMTrackerAPI. No state is kept between calls. The ids are
 * grouped into blocks whose numeric prefix mostly follows the module numbering in the class
 * comment, with extra blocks for other nodes and RN pages.
 */
package com.zenvevio.lib.common.constants;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.tracker2.am.base.ZMTrackerAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于存放 统计的事件的Key：
 * 以用户使用流程为主要的处理结构
 * 每个事件的前缀 请添加页面编号：
 * 0 : 前登录模块
 * 1 : 首页模块
 * 2 : 公开课
 * 3 : 1对1课程
 * 4 : 个人中心
 * 5 : 作业
 * 6 : Pad
 */

public class AgentConstant {

    /*****************************************
     * ===0:前登录模块 start
     */
    public static final String MAIN = "0_shouye";//用户登录前框架首页
    /**
     * Every value here is a compile-time constant, so Java copies the literal into each class that
     * references it. An edited value only reaches callers that are recompiled. Changing a value
     * makes the trackers receive a different event id; it does not rename the existing one.
     */
    public static final String REGISTER = "0_zhuce";//用户进入注册页面
    /**
     * The registration ids share the stem "0_zhuce" and add one suffix per step. Matching on that
     * stem therefore gathers the whole sign-up sequence, from requesting a code through to success
     * or leaving for login.
     */
    public static final String REGISTER_HUOQUYANZHENGMA = "0_zhuce_huoquyzm";//获取验证码
    public static final String REGISTER_LIJIZHUCE = "0_zhuce_lijizhuce";//立即注册
    public static final String REGISTER_ZCCG = "0_zhuce_zccg";//成功注册
    public static final String REGISTER_QUDENGLU = "0_zhuce_qudenglu";//去登陆
    /**
     * The login ids build on "0_denglu" in the same way. LOGIN_DLCG records the successful
     * outcome, which is separate from LOGIN_LJDL, the button press that starts it.
     */
    public static final String LOGIN = "0_denglu";//登陆页面按钮
    public static final String LOGIN_WJMM = "0_denglu_wjmm";//点击登录页忘记密码
    public static final String LOGIN_DLCG = "0_denglu_dlcg";//登陆成功
    public static final String LOGIN_LJDL = "0_denglu_ljdl";//登录界面，点击立即登录
    /**
     * The two customer-service ids are independent strings rather than one id with a label. Use
     * onEvent(context, id, label) instead if a variant needs distinguishing without a new id,
     * keeping in mind that the label overload skips ZMTrackerAPI.
     */
    public static final String DO_KEFU = "0_kefu";// 用户进入客服聊天页面的计数
    public static final String DO_ZXF = "0_zxf";// 用户进入在线人工客服
    public static final String DO_SCDL = "0_scdl";// 点击上次登陆
    /**
     * The trial-lesson list ids share the stem "0_sylb" and differ only in their last segment.
     */
    public static final String DO_SYLB_LQ = "0_sylb_lq";// 试用课列表 课程列表（免费领取）
    public static final String DO_SYLB_CX = "0_sylb_cx";// 课程列表－＞重新加载
    /*
     * ===0:前登录模块 end
     *****************************************/

    /*****************************************
     * ===1:首页 start
     */
    public static final String QIDONGYE_DJ = "1_qidongye_dj";//启动页，点击跳过
    /**
     * The two launch-page ids differ only in their last segment, "_dj" versus "_tg". This lets the
     * same page report its two exits under separate counts.
     */
    public static final String QIDONGYE_TG = "1_qidongye_tg";//启动页，倒计时结束
    /**
     * The reminder-popup ids all extend "1_tixing", one suffix per popup kind.
     */
    public static final String HOME_TIXING_KCPKBG = "1_tixing_kcpkbg";//弹框提醒：课程批卡报告
    public static final String HOME_TIXING_KZYBG = "1_tixing_kzybg";//弹框提醒：课中作业报告
    public static final String HOME_TIXING_QSK = "1_tixing_qsk";//弹框提醒：去上课
    public static final String HOME_TIXING_ZZY = "1_tixing_zzy";//弹框提醒：做作业
    /**
     * HOME_XIAOXI_XQ extends this value with "_xq". The "_xq" suffix marks a detail view
     * throughout this class.
     */
    public static final String HOME_XIAOXI = "1_xiaoxi";//通知消息界面
    public static final String HOME_XIAOXI_XQ = "1_xiaoxi_xq";//点击详情
    public static final String HOME_BANNER = "1_banner";//点击banner
    /**
     * The open-class ids on the home page carry the home prefix "1_", not the open-class prefix
     * "2_". They record the home-page entry point rather than the open-class module itself.
     */
    public static final String HOME_GKK_HUADONG = "1_gkk_huadong";//滑动公开课
    public static final String HOME_GKK_XQ = "1_gkk_xq";//点击公开课进入详情
    public static final String HOME_KEWAI_GENGDUO = "1_kewai_gengduo";//点击课外提高的更多
    public static final String HOME_KEWAI_XQ = "1_kewai_xq";//点击课外提高的单条
    public static final String HOME_DONGXIAO = "1_dongxiao";//点击动效
    /**
     * The replay pair uses the same "_xq" / "_huadong" suffix scheme as the open-class pair above
     * it.
     */
    public static final String HOME_HF_XQ = "1_hf_xq";//点击最新回放详情
    public static final String HOME_HF_HUADONG = "1_hf_huadong";//滑动最新回放
    public static final String HOME_QIANDAO = "1_qiandao";//签到icon
    public static final String HOME_SHITING = "1_0yuanshitinghang";//0元试听
    public static final String HOME_XUEQING = "1_xueqing";//学情
    /**
     * These two ids extend DI_ZUOTIMU's value with "_ydl" or "_wdl". That way the login state is
     * part of the id itself rather than an attribute.
     */
    public static final String DO_TOPIC_DB_DL = "1_di_zuotimu_ydl";//点击底部【做题目】按钮，已登录
    public static final String DO_TOPIC_DB_WDL = "1_di_zuotimu_wdl";//点击底部【做题目】按钮，未登录
    /**
     * The bottom-tab ids share the stem "1_di_", so one prefix covers every tab press.
     */
    public static final String DI_ZUOTIMU = "1_di_zuotimu";//点击底部【做题目】按钮
    public static final String DO_LJZM = "1_ljzm";//首页按钮“立即掌门” 点击
    public static final String DI_GONGKAIKE = "1_di_gongkaike";//点击底部【公开课】按钮
    public static final String DI_HOME = "1_di_shouye";//首页底部的tab按钮
    public static final String DI_GERENZHONGXIN = "1_di_gerenzhongxin";//点击底部【个人中心】按钮
    public static final String DO_YXXY = "1_yxxy";//用户协议
    public static final String DI_1DUI1KECHENG = "1_di_1dui1kecheng";//底部1对1课程按钮
    /**
     * This value starts with "2_" although it sits in the home block. The string alone reaches the
     * trackers, so it is reported under prefix 2 wherever it is declared.
     */
    public static final String DO_SHUAXIN = "2_shuaxin";//刷新
    /**
     * The ids from here to the end of the home block start with "5_". The trackers receive that
     * prefix, not the block this declaration sits in.
     */
    public static final String DO_TOPIC_BACK = "5_st_xq_fh";//试题详情-返回
    /**
     * The school-stage ids extend "5_sy_xd" with one suffix per stage: "_cz", "_xx" or "_gz".
     */
    public static final String DO_TOPIC_PHASE = "5_sy_xd";//首页-学段
    public static final String DO_TOPIC_PHASE_CZ = "5_sy_xd_cz";//首页-学段-初中
    public static final String DO_TOPIC_PHASE_XX = "5_sy_xd_xx";//首页-学段-小学
    public static final String DO_TOPIC_PHASE_GZ = "5_sy_xd_gz";//首页-学段-高中

    /**
     * The academic-status ids all extend "1_xueqing". Test-paper ids continue with "_shijuan" and
     * learning-ability ids with "_xuexili".
     */
    public static final String XUEQING_CPK = "1_xueqing_cpk";//学情-测评课
    public static final String XUEQING_CPK_BGXQ = "1_xueqing_cpk_bgxq";//学情-测评课-报告详情
    public static final String XUEQING_SHIJUAN = "1_xueqing_shijuan";//学情-试卷
    public static final String XUEQING_SHIJUAN_BAOGAO = "1_xueqing_shijuan_shengchengbaogao";//学情-试卷-生成报告
    public static final String XUEQING_SHIJUAN_BAOGAO_ZHUANFA = "1_xueqing_shijuan_shengchengbaogao_zhuanfa";//学情-试卷-生成报告-转发
    public static final String XUEQING_SHIJUAN_BIANJI = "1_xueqing_shijuan_bianji";//学情-试卷-编辑
    public static final String XUEQING_SHIJUAN_CHAKAN = "1_xueqing_shijuan_chakan";//学情-试卷-查看
    public static final String XUEQING_SHIJUAN_KEMU = "1_xueqing_shijuan_kemu";//学情-试卷-科目
    public static final String XUEQING_SHIJUAN_LIJITIANJIA = "1_xueqing_shijuan_lijitianjia";//学情-试卷-立即添加
    public static final String XUEQING_SHIJUAN_SHANCHU = "1_xueqing_shijuan_shanchu";//学情-试卷-删除
    /**
     * The three add-paper ids differ only in their trailing digit, 1 to 3, with a separate
     * "_tijiao" id for the submit step.
     */
    public static final String XUEQING_SHIJUAN_TIANJIA1 = "1_xueqing_shijuan_tianjia_1";//学情-试卷-添加-1
    public static final String XUEQING_SHIJUAN_TIANJIA2 = "1_xueqing_shijuan_tianjia_2";//学情-试卷-添加-2
    public static final String XUEQING_SHIJUAN_TIANJIA3 = "1_xueqing_shijuan_tianjia_3";//学情-试卷-添加-3
    public static final String XUEQING_SHIJUAN_TIANJIA_TIJIAO = "1_xueqing_shijuan_tianjia_tijiao";//学情-试卷-添加-提交
    public static final String XUEQING_XUEXILI = "1_xueqing_xuexili";//学情-学习力
    public static final String XUEQING_XUEXILI_CHONGXINCESHI = "1_xueqing_xuexili_chongxinceshi";//学情-学习力-重新测试
    public static final String XUEQING_XUEXILI_KAISHI = "1_xueqing_xuexili_kaishi";//学情-学习力-开始
    public static final String XUEQING_XUEXILI_XIANGQING = "1_xueqing_xuexili_xiangqing";//学情-学习力-详情
    public static final String XUEQING_XUEXILI_XIANGQING_ZHUANFA = "1_xuwqing_xuexili_xiangqing_zhuanfa";//学情-学习力-详情-转发

    /*
     * ===1:首页 end
     *****************************************/

    /*****************************************
     * ===2:公开课（公共）start
     */
    public static final String PUBLIC = "2_jrgkk";//近日公开课横向列表item
    /**
     * Most detail-page actions in this block extend PUBLIC_XQ's value "2_xq". The suffix names the
     * control: "_tuodong", "_bofang", "_quanpin", "_jiaoliu" and so on.
     */
    public static final String PUBLIC_XQ_TUODONG = "2_xq_tuodong";//拖动进度条
    public static final String PUBLIC_XQ = "2_xq";//公开课详情
    public static final String PUBLIC_TUIJIAN = "2_tuijiangongkaike";//推荐公开课item
    public static final String PUBLIC_CHAKAN = "2_dianjikecheng";//点击课程列表的item跳转到详情
    public static final String PUBLIC_BOFANGSHIJIAN = "2_bofangshijian_new";//课程播放时间
    /**
     * The "my open class" list and its detail page use "2_wodegkk" and "2_wodegkk_xq". These are
     * distinct from the general detail id "2_xq".
     */
    public static final String PUBLIC_WODEGKK = "2_wodegkk";//我的课程横向列表Item
    public static final String PUBLIC_WODEGKK_XQ = "2_wodegkk_xq";//我的公开课详情
    /**
     * Progress start and end are separate ids with the shared stem "2_jindu". Each is reported as
     * its own event.
     */
    public static final String PUBLIC_JINDUKAISHI = "2_jindukaishi";//进度开始
    public static final String PUBLIC_JINDUJIESHU = "2_jindujieshu";//进度结束
    public static final String PUBLIC_XQ_BOFANG = "2_xq_bofang";//公开课，进入播放页面
    public static final String PUBLIC_XQ_QUANPING = "2_xq_quanpin";//公开课播放，点击全屏
    public static final String DO_LB = "2_lb";//列表
    /**
     * The full-screen discussion ids extend PUBLIC_XQ_QUANPING's value "2_xq_quanpin". The
     * chat-panel ids below extend "2_xq_jiaoliu" with the same "_fasong" suffix.
     */
    public static final String PUBLIC_XQ_QUANPING_TAOLUN = "2_xq_quanpin_taolun";//公开课全屏，点击讨论
    public static final String PUBLIC_XQ_QUANPING_FASONG = "2_xq_quanpin_fasong";//公开课全屏，点击发送
    public static final String PUBLIC_XQ_JIAOLIU = "2_xq_jiaoliu";//公开课，点击交流
    public static final String PUBLIC_XQ_JIAOLIU_FASONG = "2_xq_jiaoliu_fasong";//公开课，点击发送
    public static final String PUBLIC_XQ_MULUKE = "2_xq_muluke";//公开课查看目录课
    /**
     * The two button ids share "2_xq_anniu" and differ only in the action word.
     */
    public static final String PUBLIC_XQ_ANNIU_LIJIBAOMING = "2_xq_anniu_lijibaoming";//立即报名
    public static final String PUBLIC_XQ_ANNIU_LIJISHANGKE = "2_xq_anniu_lijishangke";// 立即上课
    public static final String DO_JIAZAI = "2_jiazai";// 加载
    public static final String PUBLIC_BAOFANG = "2_bofangkecheng";//点击课程播放按钮
    /**
     * The share ids extend "2_gongkaike_fenxiang" with the channel suffixes qq, wx, wb and pyq.
     * The same four suffixes appear on the CPKBGXQ_FX share ids in the node block.
     */
    public static final String PUBLIC_FENXIANG = "2_gongkaike_fenxiang";//分享
    public static final String PUBLIC_FENXIANG_QQ = "2_gongkaike_fenxiang_qq";//用户点击公开课QQ分享
    public static final String PUBLIC_FENXIANG_WX = "2_gongkaike_fenxiang_wx";//用户点击公开课微信分享
    public static final String PUBLIC_FENXIANG_WB = "2_gongkaike_fenxiang_wb";//用户点击公开课微博分享
    public static final String PUBLIC_FENXIANG_PYQ = "2_gongkaike_fenxiang_pyq";//用户点击公开课朋友圈分享
    /*
     * ===2:公开课（公共） end
     *****************************************/


    /*****************************************
     * ===3:1对1课程模块 start
     */
    public static final String KECHENG_KANKEJIAN = "3_1dui1_kankejian";//代表用户点击“看课件”按钮
    /**
     * The three course-list button ids share "3_1dui1" with one action word each.
     */
    public static final String KECHENG_KAIKE = "3_1dui1_kaike";//代表用户点击“开课”按钮
    public static final String KECHENG_SHANGKE = "3_1dui1_shangke";//代表用户点击“上课”按钮
    /**
     * onEventType is the helper in this class that sends an id together with a single "type"
     * attribute.
     */
    public static final String KECHENG_SHANGKELEIXING = "3_1dui1_shangkeleixing";//课程列表上课/开课/看课件按钮的命名（字符串变量）
    /**
     * The in-class ids extend "3_1dui1_sk". Camera sub-actions carry "_sxt", or "_shipin" and
     * "_yinpin" for the video and audio choices.
     */
    public static final String SHANGKE_SKZT = "3_1dui1_sk_shangkezhuangtai";//代表用户点击3-上课-上课状态
    public static final String SHANGKE_SXT = "3_1dui1_sk_sxt";//代表用户点击3-上课-摄像头
    public static final String SHANGKE_SHIPIN = "3_1dui1_sk_shipin";//代表用户点击3-上课-摄像头-点击视频
    public static final String SHANGKE_YINPIN = "3_1dui1_sk_yinpin";//代表用户点击3-上课-摄像头-点击音频
    public static final String SHANGKE_SXTGB = "3_1dui1_sk_sxtgb";//代表用户点击3-上课-摄像头-摄像头关闭
    public static final String SHANGKE_HUA = "3_1dui1_sk_hua";//代表用户点击3-上课-画
    public static final String SHANGKE_ZXBZ = "3_1dui1_sk_zxbz";//代表用户点击3-上课-在线帮助
    public static final String SHANGKE_ZXBZ_TIJIAO = "3_1dui1_sk_zxbz_tijiao";//代表用户点击3-上课-在线帮助-提交
    public static final String SHANGKE_SCTP = "3_1dui1_sk_sctp";//代表用户点击3-上课-上传图片
    public static final String SHANGKE_SCTP_WC = "3_1dui1_sk_sctp_wc";//代表用户点击3-上课-上传图片-完成
    /**
     * Leaving class uses "3_1dui1_tuichu" with "_jxsk" or "_likai" appended for the two answers of
     * the exit prompt.
     */
    public static final String SHANGKE_TUICHU = "3_1dui1_tuichu";//代表用户点击3-退出
    public static final String SHANGKE_TUICHU_JXSK = "3_1dui1_tuichu_jxsk";//代表用户点击3-退出-继续上课
    public static final String SHANGKE_TUICHU_LIKAI = "3_1dui1_tuichu_likai";//代表用户点击3-退出-离开教室
    public static final String SHANGKE_MKFGB = "3_1dui1_sk_mkfgb";//代表用户点击3-上课-麦克风关闭
    /**
     * The "_zml" ids have no "1dui1" segment. They are separate strings from the longer 1-on-1 ids
     * with similar meaning, such as KECHENG_HUIFANG_BOFANG and KECHENG_HUIFANG_KEJIAN.
     */
    public static final String SHANGKE_KJ_ZML = "3_sk_kj_zml";//上课-课件
    /**
     * The replay ids below extend this exact value, "3_1dui1_huiafang", as spelled here. Matching
     * on it by prefix depends on that spelling.
     */
    public static final String KECHENG_HUIFANG = "3_1dui1_huiafang";//回放
    public static final String KECHENG_BAOFANGHUIFANG = "3_1dui1_bofanghuifang";//播放回放
    /**
     * Playback control ids add one word each, "_bofang", "_zanting" or "_jixu", to the replay
     * stem.
     */
    public static final String KECHENG_HUIFANG_BOFANG = "3_1dui1_huiafang_bofang";//代表用户点击3-回放-(播放按钮)
    public static final String KECHENG_HUIFANG_BOFANG_ZML = "3_huifang_bf_zml";//回放-播放
    public static final String KECHENG_HUIFANG_ZANTING = "3_1dui1_huiafang_zanting";//代表用户点击3-回放-(暂停按钮)
    public static final String KECHENG_HUIFANG_JIXU = "3_1dui1_huiafang_jixu";//代表用户点击3-回放-(继续按钮)
    public static final String KECHENG_HUIFANG_QINGCHU = "3_1dui1_huiafang_qingchu";// 代表用户点击3-回放-(清除)
    public static final String KECHENG_HUIFANG_ZHUANGTAI = "3_1dui1_huiafang_zhuangtai";//课程状态
    public static final String KECHENG_HUIFANG_KEJIAN = "3_1dui1_huiafang_kejian"; //课件
    public static final String KECHENG_HUIFANG_KJ_ZML = "3_huifang_kj_zml";//回放-课件
    public static final String KECHENG_HUIFANG_BAOGAO = "3_1dui1_huiafang_baogao";//报告
    public static final String KECHENG_HUIFANG_PINGJIA_TIJIAO = "3_kechengpingjia_tijiao";//课程评价-提交
    public static final String KECHENG_HUIFANG_SHIJIAN = "3_1dui1_huiafang_shijian";//回放-时间
    public static final String KECHENG_HUIFANG_XUEKE = "3_1dui1_huiafang_xueke";//回放-学科
    public static final String KECHENG_HUIFANG_ZHANKAI = "3_1dui1_huiafang_zhankai";//回放-展开
    public static final String KECHENG_HUIFANG_XIANGQING = "3_1dui1_huiafang_xiangqing";//回放-详情
    /**
     * The detail-page contact ids extend KECHENG_HUIFANG_XIANGQING's value with "_bddh" or "_fxx".
     */
    public static final String KECHENG_HUIFANG_XIANGQING_BDDH = "3_1dui1_huiafang_xiangqing_bddh";//回放-详情-拨打电话
    public static final String KECHENG_HUIFANG_XIANGQING_FXX = "3_1dui1_huiafang_xiangqing_fxx";//回放-详情-发消息
    public static final String KECHENG_XIAZAIHUIFANG = "3_1dui1_xiazaighuifang";//下载回放
    /**
     * The search ids extend "3_1dui1_huiafang_sousuo" with "_qingchu" and "_queren" for its two
     * actions.
     */
    public static final String KECHENG_HUIFANG_SOUSUO = "3_1dui1_huiafang_sousuo";//搜索
    public static final String KECHENG_HUIFANG_SOUSUO_QINGCHU = "3_1dui1_huiafang_sousuo_qingchu";//搜索-清除
    public static final String KECHENG_HUIFANG_SOUSUO_QUEREN = "3_1dui1_huiafang_sousuo_queren";//搜索-确认
    public static final String KECHENG_HUIFANG_XIAZAI = "3_1dui1_huiafang_xiazai";//下载
    /**
     * The batch-download ids use the shorter stem "3_1dui1_hf_plxz". They are not under the
     * "huiafang" stem of the other replay ids.
     */
    public static final String PLXZ_ = "3_1dui1_hf_plxz";//回放-批量下载
    public static final String PLXZ_KM = "3_1dui1_hf_plxz_km";//批量下载-科目
    public static final String PLXZ_SKSJ = "3_1dui1_hf_plxz_sksj";//批量下载-上课时间
    public static final String PLXZ_XZZT = "3_1dui1_hf_plxz_xzzt";//批量下载-下载状态
    public static final String PLXZ_XZ = "3_1dui1_hf_plxz_xz";//批量下载-下载
    public static final String PLXZ_QX = "3_1dui1_hf_plxz_qx";//批量下载-取消
    /**
     * Offline-centre ids extend "3_1dui1_hf_plxz_lxzx" with "_bj", "_kj" and "_sp". The delete id
     * further extends the edit id.
     */
    public static final String PLXZ_LXZX = "3_1dui1_hf_plxz_lxzx";//批量下载-离线中心
    public static final String PLXZ_LXZX_BJ = "3_1dui1_hf_plxz_lxzx_bj";//批量下载-离线中心-编辑
    public static final String PLXZ_LXZX_BJ_SC = "3_1dui1_hf_plxz_lxzx_bj-sc";//批量下载-离线中心-编辑-删除
    public static final String PLXZ_LXZX_KJ = "3_1dui1_hf_plxz_lxzx_kj";//批量下载-离线中心-课件
    public static final String PLXZ_LXZX_SP = "3_1dui1_hf_plxz_lxzx_sp";//批量下载-离线中心-视频

    /*
     * ===3:1对1课程模块 end
     *****************************************/

    /*****************************************
     * ===4:个人中心 start
     */
    public static final String USERCENTER_XIAOXI = "4_xiaoxi";//个人中心-右上角消息
    /**
     * Personal-centre ids use the prefix "4_". Most are one segment per menu level, for example
     * "4_chongzhi" then "4_chongzhi_mingxi".
     */
    public static final String USERCENTER_YAOQING = "4_yaoqing";//个人中心-邀请朋友
    public static final String USERCENTER_LIXIANZHONGXIN = "4_lixianzhongxin";//个人中心-离线中心
    public static final String USERCENTER_LEIJIZUOTI = "4_leijizuoti";//个人中心-累计做题-整个累计做题项
    public static final String USERCENTER_XUEXIMA = "4_xuexima";//个人中心-学习码-学习码图标
    public static final String USERCENTER_HUIYUANZHONGXIN = "4_huiyuanzhongxin";//个人中心-会员中心
    public static final String USERCENTER_CHONGZHI = "4_chongzhi";//个人中心-充值
    public static final String USERCENTER_CHONGZHI_MINGXI = "4_chongzhi_mingxi";//个人中心-充值-充值明细
    public static final String USERCENTER_SHANGCHENG = "4_shangcheng";//个人中心-商城
    public static final String USERCENTER_SHANGCHENG_MINGXI = "4_shangcheng_mingxi";//个人中心-商城-商城明细
    public static final String USERCENTER_RENWU = "4_renwu";//个人中心-任务-具体到每个项目
    public static final String USERCENTER_SHANGKE = "4_shangke";//个人中心-上课-整个上课项
    /**
     * The remaining-lessons ids add one lesson-kind word to "4_shangke_shengyu".
     * USERCENTER_SHANGKE_SHENGYU is the stem itself.
     */
    public static final String USERCENTER_SHANGKE_SHENGYU_MINGSHI = "4_shangke_shengyu_mingshi";//个人中心-上课-剩余-名师
    public static final String USERCENTER_SHANGKE_SHENGYU_JINGPIN = "4_shangke_shengyu_jingpin";//个人中心-上课-剩余-精品
    public static final String USERCENTER_SHANGKE_SHENGYU_PUTONG = "4_shangke_shengyu_putong";//个人中心-上课-剩余-普通
    public static final String USERCENTER_SHANGKE_SHENGYU_TESHU = "4_shangke_shengyu_teshu";//个人中心-上课-剩余-特殊
    public static final String USERCENTER_SHANGKE_SHENGYU_VIP = "4_shangke_shengyu_yip";//个人中心-上课-剩余-VIP
    public static final String USERCENTER_SHANGKE_SHENGYU = "4_shangke_shengyu";//个人中心-上课-整个剩余项-点击计数
    public static final String USERCENTER_SHEBEI = "4_shebei";//个人中心-设备
    public static final String USERCENTER_BANGZHU = "4_bangzhu";//个人中心-帮助
    /**
     * The four help ids differ only in their trailing digit, 1 to 4.
     */
    public static final String USERCENTER_BANGZHU_1 = "4_bangzhu_1";//个人中心-帮助-1
    public static final String USERCENTER_BANGZHU_2 = "4_bangzhu_2";//个人中心-帮助-2
    public static final String USERCENTER_BANGZHU_3 = "4_bangzhu_3";//个人中心-帮助-3
    public static final String USERCENTER_BANGZHU_4 = "4_bangzhu_4";//个人中心-帮助-4
    /**
     * Settings ids use "4_shezhi" followed by the setting and, for confirm buttons, "_queding" or
     * "_queren".
     */
    public static final String USERCENTER_SHEZHI_MIMA = "4_shezhi_mima";//个人中心-设置-修改密码点击计数
    public static final String USERCENTER_SHEZHI_MIMA_QUEDING = "4_shezhi_mima_queding";//个人中心-设置-修改密码-确定
    public static final String USERCENTER_SHEZHI_GUANYU = "4_shezhi_guanyu";//个人中心-设置-关于APP
    public static final String USERCENTER_GUANYU_KEFU = "4_guanyu_kefu";//个人中心-关于-客服
    public static final String USERCENTER_GUANYU_KEFU_HUJIAO = "4_gerenzhongxin_guanyu_kefu_hujiao";//个人中心-关于-客服-呼叫
    public static final String USERCENTER_SHEZHI_FANKUI_TIJIAO = "4_shezhi_fankui_tijiao";//个人中心-设置-意见反馈-提交
    public static final String USERCENTER_QINGCHUHUANCUN = "4_shezhi_qingchuhuancun";//个人中心-设置-设置中，清除缓存
    public static final String USERCENTER_QINGCHUHUANCUN_QUEREN = "4_shezhi_qingchuhuancun_queren";//个人中心-设置-设置中，清除缓存确认
    public static final String USERCENTER_TUICHU = "4_tuichu";//个人中心-设置-退出登录
    public static final String USERCENTER_TUICHU_QUEDING = "4_tuichu_queding";//个人中心-设置-退出登录-确定
    /**
     * Profile ids use "4_ziliao" plus the field name. The save or finish step adds "_baocun" or
     * "_wancheng".
     */
    public static final String USERCENTER_ZILIAO_TOUXIANG = "4_ziliao_touxiang";//个人中心-资料-头像
    public static final String USERCENTER_ZILIAO_XINGMING = "4_ziliao_xingming";//个人中心-资料-姓名
    public static final String USERCENTER_ZILIAO_XINGMING_BAOCUN = "4_ziliao_xingming_baocun";//个人中心-资料-姓名-保存
    public static final String USERCENTER_ZILIAO_XINGBIE = "4_ziliao_xingbie";//个人中心-资料-性别
    public static final String USERCENTER_ZILIAO_XINGBIE_WANCHENG = "4_ziliao_xingbie_wancheng";//个人中心-资料-性别-完成
    public static final String USERCENTER_ZILIAO_YOUXIANG = "4_ziliao_youxiang";//个人中心-资料-邮箱
    public static final String USERCENTER_ZILIAO_YOUXIANG_BAOCUN = "4_ziliao_youxiang_baocun";//个人中心-资料-邮箱-保存
    public static final String USERCENTER_ZILIAO_GAOKAO = "4_ziliao_gaokao";//个人中心-资料-高考
    public static final String USERCENTER_ZILIAO_GAOKAO_WANCHENG = "4_ziliao_gaokao_wancheng";//个人中心-资料-高考-完成
    /**
     * Invite-share ids extend "4_yaoqing" with whole channel words: qq, weixin, weibo and
     * pengyouquan. The open-class share ids use abbreviations instead.
     */
    public static final String SHARE_QQ = "4_yaoqing_qq";//个人中心-邀请朋友-QQ
    public static final String SHARE_WEIXIN = "4_yaoqing_weixin";//个人中心-邀请朋友-微信
    public static final String SHARE_WEIBO = "4_yaoqing_weibo";//个人中心-邀请朋友-微博
    public static final String SHARE_PENGYOUQUAN = "4_yaoqing_pengyouquan";//个人中心-邀请朋友-朋友圈
    /**
     * The customer-service-and-feedback ids extend "4_kfyfk" with one suffix per entry.
     */
    public static final String DO_KFYFK = "4_kfyfk";//个人中心-客服与反馈
    public static final String DO_KFYFK_CJWT = "4_kfyfk_cjwt";//客服与反馈-常见问题
    public static final String DO_KFYFK_LXT = "4_kfyfk_lxt";//客服与反馈-联系
    public static final String DO_KFYFK_YJFK = "4_kfyfk_yjfk";//客服与反馈-意见反馈
    public static final String DO_KFYFK_ZXKF = "4_kfyfk_zxkf";//客服与反馈-在线客服

    /*
     * ===4:个人中心 end
     *****************************************/

    /*****************************************
     * ===5:作业模块 start
     */
    public static final String ZUOYE_CHCZ = "5_zuoye_chcz";
    /**
     * The homework ids use the stem "5_zuoye". The clear-homework pair adds "_qkzy" to ZUOYE_CHCZ,
     * then "_qd" for the confirm step.
     */
    public static final String ZUOYE_CHCZ_QKZY = "5_zuoye_chcz_qkzy";//用户点击“清空作业”
    public static final String ZUOYE_CHCZ_QKZY_QD = "5_zuoye_chcz_qkzy_qd";//用户点击“确定清空作业”
    public static final String ZUOYE_CKXQ = "5_zuoye_ckxq";//用户点击“查看详情”按钮
    /**
     * The wrong-answer detail ids extend "5_zuoye_ctxq" with one suffix per navigation control.
     */
    public static final String ZUOYE_CTXQ = "5_zuoye_ctxq";//用户查看错题详情
    public static final String ZUOYE_CTXQ_TIHAO = "5_zuoye_ctxq_tihao";//点击题目序号
    public static final String ZUOYE_CTXQ_SYT = "5_zuoye_ctxq_syt";//上一题
    public static final String ZUOYE_CTXQ_CKJX = "5_zuoye_ctxq_ckjx";//查看解析
    public static final String ZUOYE_CTXQ_XYT = "5_zuoye_ctxq_xyt";//下一题
    public static final String ZUOYE_CTXQ_YCCTB = "5_zuoye_ctxq_ycctb";//移除错题本
    public static final String ZUOYE_CUOTIBEN = "5_zuoye_cuotiben";//用户查看错题本
    public static final String ZUOYE_QBKM = "5_zuoye_qbkm";//全部科目筛选
    public static final String ZUOYE_QBSJ = "5_zuoye_qbsj";//全部时间筛选
    public static final String ZUOYE_QBZY = "5_zuoye_qbzy";//全部作业筛选
    public static final String ZUOYE_QWC = "5_zuoye_qwc";//用户点击“去完成”
    /**
     * Submitting is recorded at three points, each with its own id. ZUOYE_TJ is the button,
     * ZUOYE_TJ_QD is the confirmation and ZUOYE_TJCG is success.
     */
    public static final String ZUOYE_TJ = "5_zuoye_tj";//用户点击“提交”按钮
    public static final String ZUOYE_TJ_QD = "5_zuoye_tj_qd";//用户点击“提交”按钮后的确定按钮
    public static final String ZUOYE_TJCG = "5_zuoye_tjcg";//用户点击“提交”操作成功
    public static final String ZUOYE_ZYBG = "5_zuoye_zybg";//点击作业报告
    public static final String ZUOYE_ZYBG_XQ = "5_zuoye_zybg_xq";//作业报告内容详情
    public static final String ZUOYE_ZZY = "5_zuoye_zzy";//做作业页面

    /**
     * The answer-card ids all contain "dtk". The "_zzy" one is tied to the do-homework page, while
     * "5_zuoye_dtk" and its "_djth" child stand alone.
     */
    public static final String DO_ZUOYE_ZZY_DTK = "5_zuoye_zzy_dtk";//做作业页面-点击答题卡
    public static final String DO_ZUOYE_DTK = "5_zuoye_dtk";//答题卡
    public static final String DO_ZUOYE_DTK_DJTH = "5_zuoye_dtk_djth";//答题卡-点击题号


    /**
     * The error-book ids use "5_cuotiben". Homework-tab ids continue with "_zy", and subject
     * filters add "_kemu".
     */
    public static final String CUOTIBEN = "5_cuotiben";//用户点击错题本tab
    public static final String CUOTIBEN_ZY = "5_cuotiben_zy";//用户点击作业tab
    public static final String CUOTIBEN_ZY_DZZ = "5_cuotiben_dzz";//错题本作业tab
    public static final String CUOTIBEN_ZY_SHAIXUAN = "5_cuotiben_zy_shaixuan";//错题作业筛选
    public static final String CUOTIBEN_ZY_KEMU = "5_cuotiben_zy_kemu";//作业tab-科目
    public static final String CUOTIBEN_ZY_KEMU_ZSD = "5_cuotiben_zy_kemu_zsd";//作业tab-科目tab-知识点
    public static final String CUOTIBEN_ZY_KEMU_QBCT = "5_cuotiben_zy_kemu_qbct";//作业tab-科目tab-全部错题
    public static final String CUOTIBEN_ZY_QBCT = "5_cuotiben_zy_qbct";//作业tab-全部错题
    /**
     * The in-class homework ids use "5_zuoye_kzy" with "_dtk" or "_xq".
     */
    public static final String DO_ZUOYE_KZY_DTK = "5_zuoye_kzy_dtk";//课中作业-答题卡
    public static final String DO_ZUOYE_KZY_XQ = "5_zuoye_kzy_xq";//课中作业-详情
    public static final String ZUOTI = "5_zuoye";//作业
    public static final String DO_CTB_ZY_XQ_QHTH = "5_ctb_zy_xq_qhth";//切换题号
    public static final String DO_CTB_ZY_XQ_CTML = "5_ctb_zy_xq_ctml";//点击错题目录

    /**
     * Question-page ids use "5_st". Answering actions take "_xq", the analysis page "_jx" and the
     * result page "_jg".
     */
    public static final String DO_TOPIC_TJ = "5_st_xq_tj";//答题页点击提交
    public static final String DO_TOPIC_BHZ = "5_st_xq_wbhz";//答题页点击不会做
    public static final String DO_TOPIC_TCST = "5_st_xq_tctc";//答题页点击退出
    public static final String DO_TOPIC_TCST_QD = "5_st_xq_tctc_qd";//答题页点击退出答题确定
    public static final String DO_TOPIC_ZSD = "5_st_zsd";//点击知识点
    public static final String DO_TOPIC_STJX_CK = "5_st_jx_ckjg";//解析页查看结果
    public static final String DO_TOPIC_STJX_YC = "5_st_jx_ycctb";//解析页移出错题本
    public static final String DO_TOPIC_STJX_YR = "5_st_jx_yrctb";//解析页移入错题本
    public static final String DO_TOPIC_STJX_XYT = "5_st_jx_xyt";//解析页下一题
    public static final String DO_TOPIC_STJG_CKJX = "5_st_jg_ckjx";//结果页查看解析
    public static final String DO_TOPIC_STJG_DJTH = "5_st_jg_th";//结果页点击题号
    public static final String DO_TOPIC_STJG_JX = "5_st_jg_jxst";//结果页解析试题
    public static final String DO_TOPIC_ST_JX_JGXQ = "5_st_jx_jgxq";//解析页结果详情
    /**
     * The home-page question ids encode login state as "_wdl" or "_ydl", matching the scheme of
     * DO_TOPIC_DB_WDL and DO_TOPIC_DB_DL.
     */
    public static final String DO_TOPIC_ST_WDL = "5_sy_st_wdl";//首页试题，未登录
    public static final String DO_TOPIC_ST_DL = "5_sy_st_ydl";//首页试题，已登录
    public static final String DO_TOPIC_YM_WDL = "5_sy_tcdlk";//首页弹出登录框
    /**
     * The error-book question ids extend "5_ctb_st". Detail-view actions continue with "_xq", and
     * subject views with "_kemu".
     */
    public static final String DO_TOPIC_ST_CTQ = "5_ctb_st";//错题本-试题
    public static final String DO_TOPIC_ST_DJSX = "5_ctb_st_sx";//点击刷新
    public static final String DO_TOPIC_ST_XQ = "5_ctb_st_xq";//列表item
    public static final String DO_TOPIC_ST_KEMU_ZSD = "5_ctb_st_kemu_zsd";//科目下的知识点
    public static final String DO_TOPIC_ST_KEMU_QBCT = "5_ctb_st_kemu_qbct";//科目下的全部错题
    public static final String DO_TOPIC_ST_KEMU = "5_ctb_st_kemu";//点击科目
    public static final String DO_TOPIC_ST_QBCT = "5_ctb_st_qbct";//全部错题 item
    public static final String DO_TOPIC_ST_XQ_CK = "5_ctb_st_xq_ckjx";//详情查看解析
    public static final String DO_TOPIC_ST_XQ_YC = "5_ctb_st_xq_ycjx";//详情隐藏解析
    public static final String DO_TOPIC_ST_XQ_SYT = "5_ctb_st_xq_syt";//详情上一题
    public static final String DO_TOPIC_ST_XQ_TH = "5_ctb_st_xq_th";//详情题号
    /**
     * The move-out and move-in pair differs only in "yc" versus "yr". The analysis-page pair
     * DO_TOPIC_STJX_YC and DO_TOPIC_STJX_YR uses the same scheme.
     */
    public static final String DO_TOPIC_ST_XQ_YCC = "5_ctb_st_xq_ycctb";//详情移出错题
    public static final String DO_TOPIC_ST_XQ_YRC = "5_ctb_st_xq_yrctb";//详情移入错题
    public static final String DO_TOPIC_ST_XQ_QHTH = "5_ctb_st_xq_qhth";//详情切换题号
    public static final String DO_TOPIC_ST_XQ_XYT = "5_ctb_st_xq_xyt";//下一题

    /*
     * ===5:作业模块 end
     *****************************************/

    /*****************************************
     * ===6:Pad模块 start
     */
    public static final String PAD_SHOUYETC = "6_shouyetc_pad";//首页提醒pad链接下载点击
    /**
     * The Pad reminders come from two places, home ("shouyetc") and class ("shangketc"). Each
     * place has a click id plus "_ljxz" and "_xctx" variants, six ids in all.
     */
    public static final String PAD_SHANGKETC = "6_shangketc_pad";//上课提醒pad链接下载点击
    public static final String PAD_SHANGKETC_LJXZ = "6_shangketc_pad_ljxz";//上课提醒立即下载
    public static final String PAD_SHOUYETC_LJXZ = "6_shouyetc_pad_ljxz";//首页提醒-立即下载
    public static final String PAD_SHOUYETC_XCTX = "6_shouyetc_pad_xctx";//首页提醒-下次提醒
    public static final String PAD_SHANGKETC_XCTX = "6_shangketc_pad_xctx";//上课提醒-下次提醒
    /*
     * ===6:Pad模块 end
     *****************************************/

    /*****************************************
     * ===节点模块 start
     */
    public static final String NOT_WIFI = "notWifi";//非wifi用户
    /**
     * This block mixes unprefixed ids, such as "pay_success", with ids carrying module prefixes
     * "1_", "2_", "4_" and "5_". The value, not this block, decides the prefix the trackers see.
     */
    public static final String PAY_SUCCESS = "pay_success";//支付成功
    public static final String JDPAY_SUCCESS = "jdpay_success";//京东支付成功
    public static final String VIEW_RECORD = "view_record";//查看记录
    /**
     * The course-report detail ids use "1_cpkbgxq". The classroom-feedback replay id and the
     * expand-all id extend their parent ids "_ktfk" and "_kdbg".
     */
    public static final String CPKBGXQ_CK = "1_cpkbgxq_ck";//用户点击 查看
    public static final String CPKBGXQ_FX = "1_cpkbgxq_fx";//用户点击 分享
    public static final String CPKBGXQ_KCGH = "1_cpkbgxq_kcgh";//课程规划
    public static final String CPKBGXQ_GRXX = "1_cpkbgxq_grxx";//个人信息
    public static final String CPKBGXQ_KTFK = "1_cpkbgxq_ktfk";//课堂反馈
    public static final String CPKBGXQ_KDBG = "1_cpkbgxq_kdbg";//课程批卡报告成绩报告
    public static final String CPKBGXQ_KTFK_CKHF = "1_cpkbgxq_ktfk_ckhf";//查看回放
    /**
     * These profile ids carry the "4_ziliao" prefix like the profile block. They follow the same
     * "_wancheng" pattern for the finish step.
     */
    public static final String DO_ZILIAO_NIANJI = "4_ziliao_nianji";//个人中心--修改年级
    public static final String DO_ZILIAO_NIANJI_WANCHENG = "4_ziliao_nianji_wancheng";//个人中心--修改年级--完成
    /**
     * The class and calendar ids here are plain words without a module prefix.
     */
    public static final String CLASS_END = "class_end";//下课
    public static final String CALENDAR_CLICK = "click_calendar";//点击日历
    public static final String CLASS_BACK = "class_back";//退出班级
    public static final String CLASS_NAME_FAIL = "class_name_fail";//退出班级失败
    /**
     * The three MP3 ids are separate events for the play tap, loading in progress and loading
     * finished.
     */
    public static final String MP3_PLAY = "mp3_play";//点击播放mp3音频
    public static final String MP3_LOADED = "mp3_loaded";//MP3音频已加载完毕
    public static final String MP3_LOADING = "mp3_loading";//MP3音频正在加载
    public static final String RTC_TYPE = "rtc_type";//视频通话类型
    public static final String PHOTOGRAPH_CHOOSEPHOTO = "photograph_choosephoto";//选择图片
    public static final String PHOTOGRAPH_USEPHOTO = "photograph_usephoto";//使用照片
    public static final String PHOTOGRAPH_BACK = "photograph_back";//返回选择图片界面
    public static final String CHANGE_PASSWORD = "change_password";//修改密码
    public static final String CPKBGXQ_KDBG_ZKQB = "1_cpkbgxq_kdbg_zkqb";//点击展开全部
    /**
     * The purchase ids share the "click_" stem. Java string comparison is case-sensitive, so the
     * capital letters in "click_Invite" and "click_Signin" are part of those ids.
     */
    public static final String CLICK_BUY = "click_buy";//点击buy按钮
    public static final String CLICK_CONFIRMORDER = "click_confirmorder";//确认订单
    public static final String CLICK_CONFIRMPAY = "click_confirmpay";//确认支付
    public static final String CLICK_INVITE = "click_Invite";//邀请朋友
    public static final String CLICK_LEAVEMESSAGE = "click_leavemessage";//点击留言
    public static final String CLICK_PAYNOW = "click_paynow";//立即支付
    public static final String CLICK_POPUP = "click_popup";//点击弹出层
    public static final String CLICK_SIGNIN = "click_Signin";//签到
    /**
     * The report-share ids extend CPKBGXQ_FX's value "1_cpkbgxq_fx" with the channel suffixes used
     * by the open-class share ids. "_qxfx" is the cancel choice.
     */
    public static final String CPKBGXQ_FX_QQ = "1_cpkbgxq_fx_qq";//QQ分享
    public static final String CPKBGXQ_FX_QXFX = "1_cpkbgxq_fx_qxfx";//取消分享
    public static final String CPKBGXQ_FX_WB = "1_cpkbgxq_fx_wb";//微博分享
    public static final String CPKBGXQ_FX_WX = "1_cpkbgxq_fx_wx";//微信分享
    public static final String CPKBGXQ_FX_PYQ = "1_cpkbgxq_fx_pyq";//朋友圈分享
    public static final String CPKBGXQ_SHITING = "1_cpkbg_0yst";//课程批卡试听课
    public static final String DO_SX_QD = "2_sx_qd";//刷新
    /**
     * The homework-report ids extend "5_zuoye_zybg", which is also the value of ZUOYE_ZYBG in the
     * homework block.
     */
    public static final String DO_ZUOYE_ZYBG_DJTH = "5_zuoye_zybg_djth";//作业报告点击题号
    public static final String DO_ZUOYE_ZYBG_DJCKXQ = "5_zuoye_zybg_djckxq";//作业报告点击查看详情
    /**
     * The constant name follows the personal-centre naming, but the value is the unprefixed
     * "click_feedback_submit". That value is what the trackers receive.
     */
    public static final String USERCENTER_SHEZHI_FANKUI_TIJIAO_CHENGGONG = "click_feedback_submit";//意见反馈提交成功
    /*
     * ===节点 end
     ****************************************/

    /*****************************************
     * ===RN模块 start
     */
    public static final String RN_COURSE_BAOGAO_ZSKBGXQ = "3_1dui1_zskbgxq";//课报告详情
    /**
     * The RN report ids mostly extend "3_1dui1_huiafang_baogao", which is KECHENG_HUIFANG_BAOGAO's
     * value. The evaluation-page ids extend "3_1dui1_kcpjxq" instead.
     */
    public static final String RN_COURSE_BAOGAO_ZYXQ = "3_1dui1_huiafang_baogao_zyxq";//作业详情
    public static final String RN_COURSE_BAOGAO_LJPJ = "3_1dui1_huiafang_baogao_ljpj";//立即评价
    public static final String RN_COURSE_BAOGAO_KCPJXQ = "3_1dui1_kcpjxq";//课程评价详情页面
    public static final String RN_COURSE_BAOGAO_QZT = "3_1dui1_huiafang_baogao_qzt";//报告
    public static final String RN_COURSE_BAOGAO_KCPJXQ_PJQ = "3_1dui1_huiafang_baogao_pjq";//评价区
    public static final String RN_COURSE_BAOGAO_KCPJXQ_ZYQ = "3_1dui1_huiafang_baogao_zyq";//作业区
    public static final String RN_COURSE_BAOGAO_ZYBG_ZYXQ = "3_1dui1_huiafang_baogao_zybgzyxq";//作业报告页面（作业报告详情）
    public static final String RN_COURSE_BAOGAO_KCPJXQ_DLSS = "3_1dui1_kcpjxq_dlss";//课程评价详情
    /**
     * The evaluation-page ids add one suffix per control to "3_1dui1_kcpjxq". Submit and
     * submit-success are separate ids, "_tj" and "_tjcg".
     */
    public static final String RN_COURSE_BAOGAO_KCPJXQ_MYDXZ = "3_1dui1_kcpjxq_mydxz";//点击【满意度】选择
    public static final String RN_COURSE_BAOGAO_KCPJXQ_KCQKXZ = "3_1dui1_kcpjxq_kcqkxz";//点击【课程情况】选择
    public static final String RN_COURSE_BAOGAO_KCPJXQ_TJ = "3_1dui1_kcpjxq_tj";//点击提交按钮
    public static final String RN_COURSE_BAOGAO_KCPJXQ_TJCG = "3_1dui1_kcpjxq_tjcg";//提交成功
    public static final String RN_COURSE_BAOGAO_KCPJXQ_CKGKG = "3_1dui1_huiafang_baogao_kcgkq";//课程评价（直播课报告详情）
    /*
     * ===RN模块 end
     *****************************************/

    public static void onEvent(Context context, String eventId) {
        // The three trackers are called one after another with no exception handling. If
        // MobclickAgent or TCAgent throws, every tracker after it misses the event and the
        // exception reaches the caller.
        MobclickAgent.onEvent(context, eventId);
        TCAgent.onEvent(context, eventId);
        // ZMTrackerAPI is given only the id. The Context is used by the first two trackers alone.
        ZMTrackerAPI.track(eventId);
    }

    /**
     * This overload sends to the same three trackers as the plain one, with the map as event
     * attributes. Umeng and TalkingData receive the caller's own instance; ZMTrackerAPI receives
     * it too when it is a HashMap, and a HashMap copy otherwise.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
        // TCAgent's four-argument form takes a label before the map. The empty string fills that
        // slot, so this overload reports attributes with no label, unlike the String-label
        // overload below.
        TCAgent.onEvent(context, eventId, "", map);
        // ZMTrackerAPI takes a HashMap. A HashMap (or subclass) or null is passed as is; any
        // other map, such as a TreeMap or one from Map.of or Collections.unmodifiableMap, is
        // copied into a new HashMap first.
        ZMTrackerAPI.track(eventId, map == null || map instanceof HashMap
                ? (HashMap) map : new HashMap<String, String>(map));
    }

    /**
     * Wraps one value under the key "type" and delegates to the map overload, so the event reaches
     * all three trackers. For example, onEventType(ctx, AgentConstant.RTC_TYPE, "audio") sends the
     * id "rtc_type" with attributes {type=audio}.
     */
    public static void onEventType(Context context, String eventId, String type) {
        // Each call builds a fresh HashMap, so nothing is shared between events. Because it is a
        // HashMap, the map overload hands this same instance to ZMTrackerAPI without copying it.
        HashMap<String, String> map = new HashMap<>();
        // HashMap accepts a null value, so a null type becomes {type=null} rather than failing
        // here.
        map.put("type", type);
        onEvent(context, eventId, map);
    }

    /**
     * This label overload calls only Umeng and TalkingData, so ZMTrackerAPI never sees events sent
     * through it. A bare null third argument matches both this String parameter and the Map
     * parameter, and neither overload is more specific. The compiler rejects such a call as
     * ambiguous, so the caller must cast.
     */
    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
        TCAgent.onEvent(context, eventId, label);
    }

    /**
     * Reports to ZMTrackerAPI alone and takes no Context, so it works where none is at hand. Umeng
     * and TalkingData receive nothing from this method.
     */
    public static void onZMEvent(String eventId) {
        ZMTrackerAPI.track(eventId);
    }
}
