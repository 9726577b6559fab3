/*
 * Holds the server endpoints and the form field names used by the request code. The fields are
 * mutable statics, so any assignment made before a request changes where or how it is sent.
 */
package com.almevia.platform;

public class Config {
	/**
	 * The only final field here; every other value can be reassigned at run time.
	 */
	public final static String SDK_VERSION = "1.13";
	
	public static String entryUrl = "https://sdk.example/platform/v1/entry.php";

    /**
     * PlatformApi posts its device and tracking reports to analyseUrl.
     */
    public static String analyseUrl = "https://sdk.example/platform/v1/analyse/entry.php";

	public static String epayUrl = "https://sdk.example/platform/v1/epay/epay.php";
	public static String weixinUrl = "https://sdk.example/platform/v1/weixin/weixin.php";
	public static String alipayUrl = "https://sdk.example/platform/v1/alipay/alipay.php";
	public static String alipayNotifyUrl = "https://sdk.example/platform/v1/alipay/notify_url.php";

	public static String agreementUrl = "https://sdk.example/platform/v1/agreementProtocal.html";
	
	/**
	 * Pages reached from the floating menu: giftUrl is opened by the gift button, and mainUrl is
	 * passed to DialogUtil.createShortcut on device activation.
	 */
	public static String forumUrl = "https://sdk.example/platform/v1/url/forum.php";
    public static String mainUrl = "https://sdk.example/platform/v1/url/main.php";
    public static String giftUrl = "https://sdk.example/platform/v1/url/gift.php";

	/**
	 * Names of the POST form fields. buildParams always sends app_id, app_key, channel and func,
	 * and the other names are added per request.
	 */
	public static String appIdKey = "app_id";
    public static String appKeyKey = "app_key";
    public static String accountKey = "account";
    public static String pwdKey = "pwd";
    public static String newPwdKey = "pwdnew";
    public static String funcKey = "func";
    public static String uidKey = "uid";
    public static String tokenKey = "token";
    public static String codeKey = "code";
    public static String isGuestKey = "is_guest";
    public static String channelKey = "channel";
    public static String phoneKey = "phone";
    public static String deviceIdKey = "device_id";
    public static String deviceTypeKey = "device_type";
    public static String serverIdKey = "server_id";
    public static String roleIdKey = "role_id";
    public static String eventKey = "event";
    public static String countKey = "count";             
    public static String minNidKey = "min_nid";          
    public static String contentKey = "content";
    
    /**
     * Field names of a pay record; PayLogAdapter reads the product name and the fee, which it
     * divides by 100 for display.
     */
    public static String cpOrderIdKey = "cp_order_id";
    public static String cpProductNameKey = "cp_product_name";
    public static String cpProductDescKey = "cp_product_desc";
    public static String cpPayFeeKey = "cp_pay_fee";
}
