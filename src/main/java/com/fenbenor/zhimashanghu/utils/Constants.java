/*
 * Central table of names shared across the app: string keys for stored preferences, broadcast
 * actions and intent extras, int codes, a screenshot path, and mutable static strings that screens
 * use to pass area, identity and image-URL data to each other. MyReceiver, for example, reads and
 * clears several of these keys and uses the DAYIN and JPUSH pairs as broadcast action and extra
 * names. Only the fields without final can change at run time; every other field is fixed once the
 * class is initialized.
 */
package com.fenbenor.zhimashanghu.utils;

import android.os.Environment;

import java.io.File;

/**
 * The static final String and int fields with literal values are compile-time constants, so Java
 * copies their values into every class that uses them; after changing one, every user must be
 * recompiled or it keeps the old value.
 */
public class Constants {
    //sp存储使用
    public static final String LOGIN_NAME = "login_name_shang";//登录名称
    public static final String LOGIN_PASSWORD = "login_password_shang";//登录密码


    public static final String LOGIN_TYPE = "login_type_shang";//登录
    public static final String DIANPU_JIANCHEGN = "dianpu_jianchegn_shang";
    public static final String SHANGPIN_JIAGE = "shangpin_jiage_shang";
    public static final String SHANGPIN_PINPAI = "shangpin_pinpai_shang";
    public static final String SHANGPIN_XIANGQING = "shangpin_xiangqing_shang";
    /**
     * MyReceiver removes this key by the literal string rather than through this field, so a
     * change to the value here must be matched there.
     */
    public static final String TOKEN = "token_shang";
    public static final String SHIJI_JINE = "shiji_jine_shang";
    public static final String FENQI_QISHU = "fenqi_qishu_shang";
    public static final String SHOUXUFEI_CHENGDAN = "shouxufei_chengdan_shang";
    public static final String QIANBAO_BIYAN = "qianbao_biyan_shang";
    public static final String SHOURU_XIANGQING = "shouru_xiangqing_s";
    public static final String STORE_ID = "store_id_shang";
    /**
     * Written as false by both buttons of MyReceiver's logout dialog.
     */
    public static final String LOGIN_TYPE_EXIT = "login_type_exit_shang";//登录标记
    public static final String SHOUDAN_XIEYI = "shoudan_xieyi";//协议
    public static final String SHEBEI_SHOUYIN_NAME = "shebei_shouyin_name_s";//设备归属收银员名称
    public static final String SHEBEI_SHOUYIN_ID = "shebei_shouyin_id_s";//设备归属收银员id
    public static final String SHEBEI_SHOUYIN_POSITION = "shebei_shouyin_position_s";//设备归属收银员位置
    public static final String SHEBEI_SHOUYIN_POSITION_N = "shebei_shouyin_position_n_s";//设备归属收银员位置
    public static final String SHEBEI_SHOUYIN_STORE_ID = "shebei_shouyin_store_id_s";//设备归属收银员门店id

    public static final String SHEBEI_MENDIAN_NAME = "shebei_mendian_name_s";//设备归属门店名称
    public static final String SHEBEI_MENDIAN_ID = "shebei_mendian_id_s";//设备归属门店id
    public static final String SHEBEI_MENDIAN_POSITION = "shebei_mendian_position_s";//设备归属门店位置
    public static final String SHEBEI_MENDIAN_POSITION_N = "shebei_mendian_position_n_s";//设备归属门店位置
    public static final String MERCHANT_PHONT = "merchant_phont_s";//商户电话
    public static final String MERCHANT_PHONT_NEIRONG = "merchant_phont_neirong_s";//商户电话内容
    /**
     * The value ends in an upper-case S, and keys match case-sensitively, so it must be written
     * exactly as here.
     */
    public static final String YINHANGKA_INFO = "yinghangka_info_S";//银行卡信息
    public static final String SHIBAI_YUANYIN = "shibai_yuanyin_s";//失败原因
    public static final String SUCCESS_MONEY = "success_money_s";//交易金额
    public static final String END_RIQI = "end_riqi_shang";//交易完成时间信息
    public static final String YINGHANG_TPPE_INFO = "yinhang_bank_info_s";
    public static final String SHANGHU_NAME = "shanghu_name_shang";
    public static final String SHANGHU_TYPE = "sahnghu_type_shang";
    public static final String SHANGHU_PHONE = "shanghu_phone_shang";
    public static final String SHANGHU_ADDRESS = "shanghu_address_shang";

    public static final String SHANGHU_QIANBAO = "shanghu_qianbao_shang";
    public static final String SHANGHU_XINXI_ID = "shanghu_xinxi_id_shang";
    public static final String SHANGHU_JIANCHENG_NEIRONG = "shanghu_jiancheng_neirong_s";//商户简称内容

    public static final String JIESUAN_XIANGQING = "jiesuan_xiangqing_s";
    public static final String ZHUANCHU_SUCCESS_JINE = "zhuanchu_success_jine_s";
    public static final String ZHUANCHU_SUCCESS_WEIHAO = "zhuanchu_success_weihao_s";
    public static final String RENZHENG_ID = "renzheng_id_s";
    public static final String RENZHENG_HUIXIAN = "renzheng_huixian_s";//认证回显
    public static final String ALI_BANGDING_DATA = "ali_bangding_data_shang";
    public static final String ALI_BANGDING_NAME = "ali_bangding_name_shang";
    /**
     * RECEIVER_CODE and RECEIVER_NEME pair a code key with a name key; the SHI and QU pairs
     * further down follow the same pattern.
     */
    public static final String RECEIVER_CODE = "receiver_code_s";//添加收款  在此处声明静态变量
    public static final String RECEIVER_NEME = "receiver_name_s";

    /**
     * The values of the HANGXING keys begin with hangqing, so a search by the field name does not
     * match the stored string.
     */
    public static final String HANGXING_RECEIVER = "hangqing_receiver_s";
    public static final String HANGXING_START_RECEIVER = "hangqing_start_receiver_s";//行情分析开始日期名称
    public static final String HANGXING_END_RECEIVER = "hangqing_end_receiver_s";//行情分析结束日期名称
    /**
     * Holds exactly the same string as YULIBAO_FANGSHI_RECEIVER, so both fields address one key
     * and a write through either is seen through the other.
     */
    public static final String HANGXING_FENLEI_RECEIVER = "yulibao_fangshi_receiver_s";//行情分析分类
    /**
     * WEBVIEW, WEBVIEW_S and WEBVIEW4_S hold three different strings, so each names a separate
     * key.
     */
    public static final String WEBVIEW_S = "webview3_s";
    public static final String WEBVIEW4_S = "webview34_s";

    public static final String ZHAUNRU_DINGDAN = "zhuanru_dingdan_s";//流水转入订单
    public static final String FLOW_DETAILS = "flow_details_s";//流水详情
    public static final String TIXIAN_DATA = "tixian_data_s";//提现数据
    public static final String LEIJI_SHOUYI = "leiji_shouyi_s";//收益
    public static final String LEIJI_SHOUYI_MONTH = "leiji_shouyi_month_s";//月度收益
    public static final String KEYONG_YUE = "keyong_yue_s";//可用余额
    /**
     * Int codes like this one sit among the string keys; every int value in this class differs
     * from every other, so any two can be told apart when compared.
     */
    public static final int TONGDAO_RUZHU = 7272;//通道入驻
    public static final int YANZHENG_MIMA = 7777;//验证密码
    public static final String KAITONG_TONGDAO = "kaitong_tongdao_s";//开启通道
    public static final String TONGDAO_TYPE = "tongdao_type_s";//通道类型
    public static final String WEBVIEW = "webview_s";

    public static final String ZHUSHOU_XIANSHI = "zhushou_xianshi_s";//助手页面显示
    public static final String XUAN_MOREN = "xuan_moren_s";//默认选中
    public static final String LISHI_TYPE = "lishi_type_s";//判断转账还是退款
    public static final String FANGSHI_RECEIVER = "fangshi_receiver_s";//方式
    public static final String START_RECEIVER = "start_receiver_s";//开始日期名称
    public static final String END_RECEIVER = "end_receiver_s";//结束日期名称
    public static final String TIME_RECEIVER = "time_receiver_s";//时间
    public static final String TYPE_RECEIVER = "type_receiver_s";//开始刷新 
    public static final String ZHANGTAI_RECEIVER = "zhangtai_receiver_s";//开始刷新
    public static final String YULIBAO_START_RECEIVER = "yulibao_start_receiver_s";//开始日期名称
    public static final String YULIBAO_END_RECEIVER = "yulibao_end_receiver_s";//结束日期名称
    public static final String YULIBAO_RECEIVER = "yulibao_receiver_s";
    public static final String YULIBAO_FANGSHI_RECEIVER = "yulibao_fangshi_receiver_s";//方式
    public static final String YULIBAO_ZHANGTAI_RECEIVER = "yulibao_zhangtai_receiver_s";
    public static final String RECEIVER_CODE_SHI = "receiver_code_shi_s";//市代码
    public static final String RECEIVER_NEME_SHI = "receiver_name_shi_s";//市名称
    public static final String RECEIVER_CODE_QU = "receiver_code_qu_s";//区代码
    public static final String RECEIVER_NEME_QU = "receiver_name_qu_s";//区名称
    public static final String YINHANG_ZHIHANG_TEXT = "yinhang_zhihang_text_s";//支行信息
    public static final String YINHANG_ZHIHANG_SHI_TEXT = "yinhang_zhihangshi_text_s";//区域
    public static final String YINHANG_TYPE_TEXT = "yinhang_bank_text_s";
    public static final String YINHANG_TYPE_TEXT_SOUSUO = "yinhang_bank_text_sousuo_s";
    public static final String YINHANG_ZHIHANGHAO_TEXT = "yinhang_zhihanghao_text_s";
    public static final String YINHANG_ZHIHAN_SHENG_TEXT = "yinhang_zhihang_sheng_text_s";
    public static final String START_RIQI = "start_riqi_shang";
    public static final String ZHUANCHU_SHIBAI_TEXT = "zhuanchu_shibai_text_s";
    public static final String SEARCH_ZHIHANG_BANK = "search_zhihang_bank_s";
    public static final String SEARCH_ZHIHANG_NAME = "search_zhihang_name_s";
    public static final String SEARCH_ZHIHANG_CODE = "search_zhihang_code_s";
    public static final String SEARCH_ZHIHANG_SHENG = "search_zhihang_sheng_s";
    public static final String SEARCH_ZHIHANG_SHI = "search_zhihang_shi_s";
    public static final String SEARCH_ZHIHANG_QU = "search_zhihang_qu_s";
    public static final String MESSAGE_TEXT = "message_text_s";
    /**
     * START_YEAR, START_MONTH and START_DAY are three separate keys, so a date stored through them
     * is read back as three values.
     */
    public static final String START_MONTH = "start_month_shang";//月
    public static final String START_YEAR = "start_year_shang";//年
    public static final String START_DAY = "start_day_shang";//日
    public static final String CHONGZHI_ZHIFU = "chongzhi_zhifu_s";//充值支付
    public static final String SHOUXU_FEIYONG = "shouxu_feiyong_shang";//手续费用
    //银行卡类型
    public static final int YINHANG_TYPE = 7070;//银行卡类型
    public static final int BANK_DIQU = 6767;//银行卡类地区
    public static final int BANK_DIQU_SHI = 6666;//银行卡类市
    public static final int BANK_DIQU_QU = 6262;//银行卡类区
    public static final int YINHANG_ZHIHANG = 6868;//银行支行
    public static final int SEARCH_ZHIHANG = 6565;//搜索支行
    public static final int ZHUANCHU_CHENGGONG = 6363;//转出成功
    public static final int SEARCH_BANK = 5959;//搜索银行
    public static final int SHIMING_RENZHENG = 6464;//实名认证
    public static final int BANGDING_YINHANGKA = 7474;//绑定银行卡
    public static final int SHENG_SELECTION = 9696;
    public static final int SHI_SELECTION = 9797;
    public static final int QU_SELECTION = 9898;
    public static final int MERCHANT_PHONT_BIAO = 9595;
    public static final int SIREN_BANK_SHENG = 9998;
    public static final int SIREN_BANK_SHI = 9997;
    /**
     * These three values, like SHOUDAN_XIEYI and the XINYONGKA keys, carry no _s or _shang suffix,
     * unlike most keys here.
     */
    public static final String SIREN_BANK_TEXT_SHI = "siren_bank_text_shi";
    public static final String SIREN_BANK_TEXT_SHENG = "siren_bank_text_sheng";
    public static final String SIREN_BANK_CODE = "siren_bank_code";

    /**
     * Not a compile-time constant: it is built once, when the class is initialized, by appending a
     * separator and a folder name to the external storage root, and keeps that value for the life
     * of the process; unlike the literal fields, reading it makes this class load.
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator
            + "Android截屏";
    /**
     * Holds only a file name with no directory part.
     */
    public static final String SCREEN_SHOT = "code_me_s.png";

    //地址信息
    public static String BANK_SHENG_AREA = "";//省份
    public static String BANK_SHI_AREA = "";//地市
    public static String BANK_QU_AREA = "";//区县
    public static String BANK_SHENG_CODE = "";//省份
    public static String BANK_SHI_CODE = "";//地市
    public static String BANK_QU_CODE = "";//区县
    //地址信息
    public static String SHENG_AREA = "";//省份
    public static String SHI_AREA = "";//地市
    public static String QU_AREA = "";//区县
    public static String SHENG_CODE = "";//省份
    public static String SHI_CODE = "";//地市
    public static String QU_CODE = "";//区县
    //实名认证存储使用信息
    public static String MINGCHENG = "";//实名认证信息
    public static String ZHENGJIANHAO = "";//实名认证信息
    public static String FUZEREN = "";//实名认证信息
    //存储资质信息使用
    public static String ZHENGMIAN_URL = "";//正面
    public static String FANMIAN_URL = "";//反面
    public static String MENTOU_URL = "";//门头
    public static String YINGYE_URL = "";//营业执照
    public static String XUKEZHENG_URL = "";//许可证
    public static String QITA_URL = "";//其他信息
    public static String DIANNEI_URL_1 = "";//店内照片
    public static String DIANNEI_URL_2 = "";//店内照片

    public static final int ADD_SAOMABOX = 5151;//添加扫码盒子
    public static final int SHEBEI_XIUGAI = 5252;//设备标签修改
    public static final int SHEBEI_XIANGQING = 5353;//设备具体信息
    public static final int ADD_DAYINSHEBEI = 5454;//添加打印设备
    public static final int SHEBEI_SHOUYIN = 5555;//设备归属收银员
    public static final int SHEBEI_MENDIAN = 5656;//设备归属门店
    public static final int ADD_FANHUI = 9393;//返回使用
    public static final int SHANGHU_JIANCHENG = 9494;//商户简称
    public static final int SHANGHU_TUIKUAN = 5757;//商户退款
    public static final int START_TIME = 9191;//开始时间
    public static final int END_TIME = 9292;//结束时间


    public static final int DUIZHANG_SHAIXUAN = 7171;//收银员使用
    public static final int BOX_XIANGQING = 5050;//盒子详情
    public static final int BACK_INFO = 7373;//销毁信息同步
    public static final int XIUGAI_MIMA = 9999;//修改密码

    public static final int BOX_XIUGAI = 5550;//盒子修改
    public static final int XIUGAI_RENZHENG = 6161;//修改实名认证
    public static final int XIUGAI_RENZHENG_INFO = 6060;//修改实名认证
    public static final int WEBVIEW_UPDATA = 6969;//用于更新webview
    public static final int SHANGHU_SHOUYIN = 7575;//商户收银
    public static final int SHANGHU_YUE = 7676;//商户余额
    public static final String XITONG_XIAOQI = "xitong_xiaoxi_s";//系统消息

    public static final String LISHI_DINGDAN = "lishi_dingdan_s";//流水订单


    /**
     * DAYIN_MESSAGE is the broadcast action MyReceiver sends, and DAYIN_NAME is the extra carrying
     * the text before the first underscore of a pushed message.
     */
    public static final String DAYIN_NAME = "dayin_name_s";
    public static final String DAYIN_MESSAGE = "dayin_message_s";
    //将页面传值使用
    public static final String DAYIN_SHEBEI_XIANGQING = "dayin_shebei_xaingqing_s";
    //推送使用
    public static final String JPUSH_MESSAGE = "JPUSH_message_s";
    public static final String JPUSH_RECEIVER = "JPUSH_RECEIVER_s";

    public static final String SHOUYINYUAN_DUI = "shouyinyuan_dui_s";
    public static final String SHOUYINYUAN_XUAN = "shouyinyuan_xuan_s";

    /**
     * MyReceiver's logout dialog stores this key as false on either button.
     */
    public static final String MESSAGE_TYPE = "message_type_s";//余额

    public static final String XIUGAI_PHONE = "xiugai_phone_s";
    public static final String XIUGAI_ALI_PASS = "xiugai_ali_pass_s";
    public static final String XIUGAI_MIMA_CHENGGONG = "xiugai_mima_chenggong_shang";

    public static final String WHETHER_BANGKA = "whrther_bangka_s";//是否绑卡
    public static final String CODE_MONEY = "code_money_s";
    public static final String CODE_PHONE = "code_phone_s";
    public static final String CODE_RECEIVER = "code_receiver_s";
    public static final String BANGDING_BIND = "bangding_bind_s";//绑定
    /**
     * Read by MyReceiver as a boolean that defaults to false, where true mutes spoken messages;
     * both logout buttons remove the key.
     */
    public static final String BOBAO_SHEZHI = "bobao_shezhi_s";//播报设置
    public static final String XINYONGKA_XIANGQING = "xingyongka_xiangqing";//信用卡详情
    public static final String XINYONGKA_FENLEI = "xingyongka_fenlei";//信用卡分类


}
