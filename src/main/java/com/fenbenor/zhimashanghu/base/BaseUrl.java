/*
 * Holds full endpoint addresses as string constants, all on one host. Most paths sit under
 * /api/merchant, with smaller groups under /api/mybank, /api/device/print, /api/info and /api/Sms.
 * Each constant repeats the host in full, so moving to another host means editing every line.
 * Being compile-time constants, these values are copied into the classes that use them, and those
 * classes must be rebuilt after any change here.
 */
package com.fenbenor.zhimashanghu.base;

/**
 * Only static constants, with no state and no methods.
 */
public class BaseUrl {



    public static final String LOGIN = "https://api.shop-service.example/api/merchant/login";// 登陆
    /**
     * HUOQU_CODE is the only path under /api/Sms, with its capital S kept as written.
     */
    public static final String HUOQU_CODE = "https://api.shop-service.example/api/Sms/send";// 获取验证码
    public static final String ZHUCE_ZHANGHAO = "https://api.shop-service.example/api/merchant/register";// 注册
    public static final String MAIN_BANNER = "https://api.shop-service.example/api/info/adBanner";// 首页的轮播图
    public static final String WUKA_LIEBIAO = "https://api.shop-service.example/api/merchant/FastPayType";// 生活服务/无卡快捷支付列表
    /**
     * SHOUKUAN_SHUNXU at pay_ways_sort and XIUGAI_ORDER at pay_ways_sort_edit form a pair for the
     * same channel ordering.
     */
    public static final String SHOUKUAN_SHUNXU = "https://api.shop-service.example/api/merchant/pay_ways_sort";// 收款通道顺序
    public static final String XIUGAI_ORDER = "https://api.shop-service.example/api/merchant/pay_ways_sort_edit";// 修改通道顺序
    // 我的
    public static final String ZHANGHU_YUE = "https://api.shop-service.example/api/merchant/MyMoney";// 账号余额
    public static final String SHOURU_MINGXI = "https://api.shop-service.example/api/merchant/MerchantWallets";// 收入明细
    public static final String JIESUAN_JILU = "https://api.shop-service.example/api/merchant/WithdrawalsOrder";// 结算记录
    public static final String MONEY_TIXIAN = "https://api.shop-service.example/api/merchant/Withdrawalsing";// 余额提现
    public static final String SHANGHU_TUIKUAN = "https://api.shop-service.example/api/merchant/payRefundapi";
    public static final String MENDIAN_TYPE = "https://api.shop-service.example/api/merchant/storeCatgories";// 门店类型

    //收银小帮手
    public static final String DUIZHANG_ZHONGIXN = "https://api.shop-service.example/api/merchant/day_order_merchant";// 总账统计
    public static final String DUIZHANG_SHOUYINYUAN = "https://api.shop-service.example/api/merchant/sub_merchant";// 收银员对账
    public static final String SHOUKUAN_ZHUSHOU = "https://api.shop-service.example/api/merchant/payca";// 收款助手


    public static final String SHENG_SHI_QU = "https://api.shop-service.example/api/merchant/city";//获取省市区
    public static final String STORE_RENZHENG = "https://api.shop-service.example/api/merchant/storeAdd";//门店认证信息
    public static final String SHANGCHUAN_PHOTO = "https://api.shop-service.example/api/merchant/upload";//上传门店照片
    public static final String TONGDAO_RUZHU =  "https://api.shop-service.example/api/merchant/openways";// 通道入住
    public static final String BANK_ZHIAHNG =  "https://api.shop-service.example/api/merchant/subbank";// 支行查询
    public static final String FEILV_LIEBIAO =  "https://api.shop-service.example/api/merchant/hb_fq_num_rate";//查询费率和期数
    public static final String RENZHENG_INFO = "https://api.shop-service.example/api/merchant/store_data";//认证信息填入
    public static final String ALI_RENZHENG = "https://api.shop-service.example/api/merchant/merchant_auth";//支付宝认证
    public static final String YINGHANG_TYPE = "https://api.shop-service.example/api/merchant/bank";// 银行类型
    public static final String BIND_BACK_CARD = "https://api.shop-service.example/api/merchant/bindbankno";// 绑定结算卡
    public static final String CHAXUN_BIND_BACK = "https://api.shop-service.example/api/merchant/banknoselect";// 查询结算卡的支行
    /**
     * RENZHENG_QUERY and SHIMING_RENZHENG further down hold the same URL, /api/merchant/isstore,
     * so both names reach one endpoint.
     */
    public static final String RENZHENG_QUERY = "https://api.shop-service.example/api/merchant/isstore";//查询是否有门店认证信息
    public static final String ALI_SHOUQUAN = "https://api.shop-service.example/api/merchant/AlipayWays";//支付宝自助授权列表
    public static final String SHOUYIN_LIEBIAO = "https://api.shop-service.example/api/merchant/getStoreMerchantInfo";//门店下的收银员列表
    /**
     * ADD_SHOUYIN and SHOUYIN_REMOVE use the short segments add and del directly under
     * /api/merchant, while the printer add and del below sit under /api/device/print.
     */
    public static final String ADD_SHOUYIN = "https://api.shop-service.example/api/merchant/add";//添加收银员
    public static final String SHOUYIN_REMOVE = "https://api.shop-service.example/api/merchant/del";//移除收银员
    public static final String SHOUYIN_XIANGQING = "https://api.shop-service.example/api/merchant/getMerchantAccount";//收银员列表详情
    public static final String ALI_JIEBANG = "https://api.shop-service.example/api/merchant/delAlipayAccount";//支付宝账号自助解绑
    public static final String ADD_ALIPAY = "https://api.shop-service.example/api/merchant/addMerchantAccount";//新增支付宝账号
    public static final String CODE_TONGDAO = "https://api.shop-service.example/api/merchant/store_pay_ways";//二维码页面的收款方式
    public static final String HUABEI_CODE = "https://api.shop-service.example/api/merchant/qrHbfq";//花呗的二维码
    /**
     * The four printer constants share /api/device/print and differ only in the last segment:
     * lists, add, del and print_tpl.
     */
    public static final String DAYIN_SHEBEI = "https://api.shop-service.example/api/device/print/lists";//打印-设备列表
    public static final String ADD_SHEBEI = "https://api.shop-service.example/api/device/print/add";//添加设备
    public static final String SHEBEI_DELETE = "https://api.shop-service.example/api/device/print/del";//解绑设备
    public static final String DAYIN_ZILIAO = "https://api.shop-service.example/api/device/print/print_tpl";//打印资料
    /**
     * KEFU_PHONE, like MAIN_BANNER, APP_INFO, YAOQINGMA and CHANGJIAN_WENTI, lives under /api/info
     * rather than /api/merchant.
     */
    public static final String KEFU_PHONE = "https://api.shop-service.example/api/info/contact";//获取客服电话
    public static final String YIDONG_XIEYI =   "https://api.shop-service.example/api/merchant/get_mybank_auth";// 获取移动授权协议
    public static final String SHIMING_RENZHENG =   "https://api.shop-service.example/api/merchant/isstore";//实名认证信息填写
    /**
     * MORE_HANGQING and the constants from YULIBAO_SHOUYI to LISHI_XIANGQING make up the
     * /api/mybank group.
     */
    public static final String MORE_HANGQING =   "https://api.shop-service.example/api/mybank/yulibaopricequery";//更多行情
    public static final String NOTICE_NEWS = "https://api.shop-service.example/api/merchant/message";//消息通知
    public static final String WANGJI_ZHIFU = "https://api.shop-service.example/api/merchant/editPayPassword";//忘记支付密码
    public static final String TUBIAOLIAN_LIANJIE = "https://api.shop-service.example/api/merchant/get_index_app";//图表链接
    public static final String ZHIFU_PASSWORD = "https://api.shop-service.example/api/merchant/addPayPassword";//支付宝自助添加支付密码接口
    public static final String YAOQINGMA = "https://api.shop-service.example/api/info/getuid";//获取员工邀请码
    /**
     * JIAOYI_LISHI at yulibaotransquery and LISHI_XIANGQING at yulibaotransdetailquery pair a
     * transaction list with the detail of one entry.
     */
    public static final String YULIBAO_SHOUYI = "https://api.shop-service.example/api/mybank/yulibaoquery";//余利宝收益
    public static final String KAITONG_YULIBAO = "https://api.shop-service.example/api/mybank/openyulibao";//开通余利宝
    public static final String ZHUANRU_YINE = "https://api.shop-service.example/api/mybank/yulibaopurchase";//转入银额
    public static final String JIAOYI_LISHI = "https://api.shop-service.example/api/mybank/yulibaotransquery";//交易历史
    public static final String JIANCHA_YULIBAO = "https://api.shop-service.example/api/mybank/is_openyulibao";//检查余利宝状态
    /**
     * ZHUANCHU_BANK and KEYONG_YUE are paired: their paths, yulibaoransom and yulibaoransombudget,
     * differ only by the budget suffix.
     */
    public static final String ZHUANCHU_BANK = "https://api.shop-service.example/api/mybank/yulibaoransom";//余利宝提现到银行
    public static final String KEYONG_YUE = "https://api.shop-service.example/api/mybank/yulibaoransombudget";//余利宝可用余额
    public static final String LISHI_XIANGQING = "https://api.shop-service.example/api/mybank/yulibaotransdetailquery";//交易历史详情


    /**
     * The password paths are easy to confuse. NEW_PASSWORD uses editPassword and XIUGAI_PASSWORD
     * uses password. The pay-password calls use addPayPassword, editPayPassword, PayPassword and
     * pay_password.
     */
    public static final String NEW_PASSWORD = "https://api.shop-service.example/api/merchant/editPassword";//重置密码
    /**
     * XIUGAI_INFO at editStore and XIUGAI_STORE_RENZHENG at editstoreinfo are separate paths that
     * differ in both wording and case.
     */
    public static final String XIUGAI_INFO = "https://api.shop-service.example/api/merchant/editStore";//修改门店信息
    public static final String MY_SHARE = "https://api.shop-service.example/api/merchant/s";//享收款二维码
    public static final String HUABEI_FEILV = "https://api.shop-service.example/api/merchant/hbrate";//花呗费率
    public static final String APP_INFO = "https://api.shop-service.example/api/info/getAppMsg";//推广文案接口
    public static final String SHANGHU_XINXI = "https://api.shop-service.example/api/merchant/me";//商户信息 可获取 我的界面的头像以及银行卡个数
    public static final String MAIN_LIUSHUI = "https://api.shop-service.example/api/merchant/order_query";//首页订单流水
    public static final String MY_CODE = "https://api.shop-service.example/api/merchant/PayQr";//我的收款码
    public static final String KUAIJI_SHOUKUAN = "https://api.shop-service.example/api/merchant/FastPay";//快捷收款
    public static final String SAOMA_SHOUKUAN = "https://api.shop-service.example/api/merchant/ScanPay";//扫码收款
    /**
     * MAIN_SAOMA at scan and SAOMA_SHOUKUAN at ScanPay are two different paths.
     */
    public static final String MAIN_SAOMA = "https://api.shop-service.example/api/merchant/scan";//顾客扫码
    public static final String CHANGJIAN_WENTI = "https://api.shop-service.example/api/info/wd";//常见问题
    public static final String TUIKUAN_FANGSHI = "https://api.shop-service.example/api/merchant/SettleModeType";//退款方式
    public static final String SHOUYINGUANGLI = "https://api.shop-service.example/api/merchant/store";//门店认证状态
    public static final String XINYONGKA_FENLEI = "https://api.shop-service.example/api/merchant/CreditType";//信用卡列表分类
    public static final String XINYONGKA_LIEBIAO = "https://api.shop-service.example/api/merchant/CreditList";//信用卡列表
    public static final String XINYONGKA_GUANGGAO = "https://api.shop-service.example/api/merchant/CreditAd";//信用卡顶部广告
    public static final String YANZHENG_PASSWORD = "https://api.shop-service.example/api/merchant/PayPassword";//支付宝支付密码校验
    public static final String YINHANGKA_INFO = "https://api.shop-service.example/api/merchant/bankcard";//银行卡信息
    public static final String XIUGAI_PASSWORD = "https://api.shop-service.example/api/merchant/password";//修改登陆密码
    public static final String XIUGAI_PJONR = "https://api.shop-service.example/api/merchant/editPhone";//修改手机号
    public static final String UPDATA = "https://api.shop-service.example/api/merchant/appUpdate";// 软件更新
    public static final String XIUGAI_TOUXIANG = "https://api.shop-service.example/api/merchant/editLogo";// 修改头像
    public static final String XIUGAI_STORE_RENZHENG = "https://api.shop-service.example/api/merchant/editstoreinfo";// 修改商戶信息
    public static final String ZHIFU_FANGSHI = "https://api.shop-service.example/api/merchant/hbfq_ways";//支付方式
    /**
     * HUABEI_FEILV at hbrate and SHEZHI_FEILV at hbrateset pair reading a rate with setting it.
     */
    public static final String SHEZHI_FEILV = "https://api.shop-service.example/api/merchant/hbrateset";//设置通道费率
    /**
     * HUABEIFENQI, HUABEI_LIUSHUI, HUABEI_QISHU and ZHIFU_FANGSHI build on hbfq or hb_fq with the
     * suffixes _query, _num and _ways; FEILV_LIEBIAO uses hb_fq_num_rate and HUABEI_CODE uses
     * qrHbfq.
     */
    public static final String HUABEIFENQI = "https://api.shop-service.example/api/merchant/hbfq";//花呗分期
    public static final String HUABEI_LIUSHUI = "https://api.shop-service.example/api/merchant/hbfq_query";//花呗交易流水
    public static final String HUABEI_QISHU = "https://api.shop-service.example/api/merchant/hb_fq_num";//花呗期数的配置
    public static final String XIUGAI_ALI_PASS = "https://api.shop-service.example/api/merchant/pay_password";//支付宝密码的修改
    /**
     * CODE_TONGDAO at store_pay_ways and SHENQING_TONGDAO at store_pay_ways_all differ only by the
     * _all suffix.
     */
    public static final String SHENQING_TONGDAO = "https://api.shop-service.example/api/merchant/store_pay_ways_all";// 申请通道列表


}
