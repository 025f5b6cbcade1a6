/*
 * Builds POST requests to one server for the job app's account, job listing, referral, withdrawal
 * and points features, and hands each reply to the caller's asynchronous response handler. Every
 * request goes through one shared AsyncHttpClient. Its cookie store and the stored Context are
 * both set by setContext, so that call must come first. Methods that read the city code, the
 * version source or the package info all depend on that Context. Each public method fills a
 * RequestParams, usually logs it, and passes it to the private post helper, which sets the timeout
 * and prefixes BASE_URL. Calls that need the user id read it from the current user returned by
 * AppContext.
 */
package com.PeldaVan.Api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.PeldaVan.bean.UserEntity;
import com.PeldaVan.dagong.AppConfig;
import com.PeldaVan.dagong.AppContext;

import java.io.File;

/**
 * API客户端接口：用于访问网络数据
 * 
 */
public class ApiClient {

	/**
	 * Log tag for the per-request debug lines; post itself logs the relative path under a separate
	 * tag.
	 */
	private static final String TAG = "ApiClient";

	/** 超时时间 */
	private static final int TIMEOUT = 100000;

	private static final String PAGESIZE = "15";

	/** 服务器地址 */
	public static final String BASE_URL = System.getProperty("appapi.baseUrl",
			"http://www.jobs-app.example/");
	/**
	 * Static field that setContext assigns; until that call it is null, so every method reading
	 * AppConfig or package info must run after setContext.
	 */
	private static Context mContext;
	/**
	 * One client shared by every request, so timeout and cookie settings made on it apply to all
	 * calls; it is public so other code reaches the same instance.
	 */
	public static AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Attached to the shared client, so cookies the server sets are sent again on later requests.
	 */
	private static PersistentCookieStore myCookieStore;

	/**
	 * Stores the Context and builds a new PersistentCookieStore bound to it, then attaches it to
	 * the shared client. Calling it again replaces the store object used for later requests.
	 */
	public static void setContext(Context context) {
		mContext = context;
		myCookieStore = new PersistentCookieStore(context);
		client.setCookieStore(myCookieStore);
	}

	/**
	 * Returns the store created by setContext, or null if setContext has not run yet.
	 */
	public static PersistentCookieStore getCookieStore() {
		if (myCookieStore != null) {
			return myCookieStore;
		}
		return null;
	}

	/**
	 * Sends the params as a GET to the absolute URL. It uses the same timeout step as post.
	 */
	private static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// The timeout is reset on the shared client before each request; AsyncHttpClient takes
		// milliseconds, so 100000 means 100 seconds.
		client.setTimeout(TIMEOUT);
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Every public request method in this class ends here. Only the relative path is logged, under
	 * the POSTURL tag.
	 */
	private static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.setTimeout(TIMEOUT);
		Log.d("POSTURL", url);
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * This is plain string concatenation, so it relies on BASE_URL ending with a slash and the
	 * relative path having none. For example, "AppApi/Login" is appended directly after BASE_URL.
	 */
	private static String getAbsoluteUrl(String relativeUrl) {
		return BASE_URL + relativeUrl;
	}

	public static void getValidateCode(String phone,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		Log.d(TAG, "getValidateCode params: " + params);
		post("AppApi/getValidateCode", params, responseHandler);
	}

	/**
	 * Five-argument overload that sends the phone under phoneCode together with the password
	 * fields and verification code. The two-argument overload posts to the same endpoint but sends
	 * the phone under "phone".
	 */
	public static void BindingInviteCode(String phone, String InviteCode,
			String Password, String ConfirmPassword, String PhoneVerifCode,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("phoneCode", phone);
		params.put("InviteCode", InviteCode);
		params.put("Password", Password);
		params.put("ConfirmPassword", ConfirmPassword);
		params.put("PhoneVerifCode", PhoneVerifCode);
		Log.d(TAG, "BindingInviteCode");
		post("AppApi/BindingInviteCode", params, responseHandler);
	}

	public static void CheckPhone(String phone, String PhoneVerifCode,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("PhoneVerifCode", PhoneVerifCode);
		Log.d(TAG, "BindingInviteCode params: " + params);
		post("AppApi/CheckPhone", params, responseHandler);
	}

	/**
	 * Adds a Source value from getVersionSource, so the Context must already be set or building
	 * the params fails.
	 */
	public static void RegisterUser(String phone, String Password,
			String ConfirmPassword, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("phoneCode", phone);
		params.put("Password", Password);
		params.put("ConfirmPassword", ConfirmPassword);
		params.put("Source", getVersionSource());
		Log.d(TAG, "RegisterUser");
		post("AppApi/RegisterUser", params, responseHandler);
	}

	public static void BindingInviteCode(String phone, String InviteCode,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("InviteCode", InviteCode);
		Log.d(TAG, "BindingInviteCode params: " + params);
		post("AppApi/BindingInviteCode", params, responseHandler);
	}

	/**
	 * Username and password are posted as form fields; any session cookie in the reply is kept by
	 * the shared cookie store.
	 */
	public static void Login(String UserName, String Password,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("UserName", UserName);
		params.put("Password", Password);
		Log.d(TAG, "userLogin");
		post("AppApi/Login", params, responseHandler);
	}

	public static void GetvalidationLoginCode(String phone,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		Log.d(TAG, "userLogin params: " + params);
		post("AppApi/GetvalidationLoginCode", params, responseHandler);
	}

	/**
	 * Sends the phone under UserName, the same key Login uses, paired with the code under
	 * PhoneCode.
	 */
	public static void LoginCode(String phone, String code,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("UserName", phone);
		params.put("PhoneCode", code);
		Log.d(TAG, "userLogin params: " + params);
		post("AppApi/LoginCode", params, responseHandler);
	}

	/**
	 * The city code comes from AppConfig, read through the stored Context; all other filters are
	 * passed through as given.
	 */
	public static void JobList(String type, String DistrictID,
			String PositionsId, String NatureId, String companyId,
			String companyName, String pageIndex,
			AsyncHttpResponseHandler responseHandler) {
		String CityCode = AppConfig.getAppConfig(mContext).getCityCode();
		RequestParams params = new RequestParams();
		params.put("type", type);
		// CityCode is sent only when it is longer than one character. An empty or one-character
		// code such as "" or "0" is left out, so the request carries no city filter.
		if (CityCode.length() > 1) {
			params.put("CityCode", CityCode);
		}
		params.put("DistrictID", DistrictID);
		params.put("pageIndex", pageIndex);
		params.put("PositionsId", PositionsId);
		params.put("NatureId", NatureId);
		params.put("companyId", companyId);
		params.put("companyName", companyName);

		Log.d(TAG, "JobList params: " + params);
		post("AppApi/JobList", params, responseHandler);
	}

	/**
	 * Unlike JobList, this sends CityCode every time, even when it is empty.
	 */
	public static void GetSearchClass(AsyncHttpResponseHandler responseHandler) {
		String CityCode = AppConfig.getAppConfig(mContext).getCityCode();
		RequestParams params = new RequestParams();
		params.put("CityCode", CityCode);
		Log.d(TAG, "GetSearchClass params: " + params);
		post("AppApi/GetSearchClass", params, responseHandler);
	}

	/**
	 * A logged-in user is required here: uid is taken from user.Data.ID of the user that
	 * AppContext returns for this activity.
	 */
	public static void SendRecommend(String Name, String Phone,
			String Requirements, String Sex, String FreeHomeAdderss,
			String Jid, Activity activity,
			AsyncHttpResponseHandler responseHandler) {
		UserEntity user = new AppContext().CurrentUser(activity, false);
		RequestParams params = new RequestParams();
		params.put("Name", Name);
		params.put("Phone", Phone);
		params.put("Requirements", Requirements);
		params.put("Sex", Sex);
		params.put("FreeHomeAdderss", FreeHomeAdderss);
		params.put("uid", String.valueOf(user.Data.ID));
		params.put("id", Jid);
		params.put("Source", getVersionSource());
		Log.d(TAG, "Recommend params: " + params);
		post("AppApi/Recommend", params, responseHandler);
	}

	/**
	 * Builds the same fields as SendRecommend plus BirthDateTime, and posts them to the Apply
	 * endpoint instead.
	 */
	public static void SendApply(String Name, String Phone,
			String Requirements, String Sex, String FreeHomeAdderss,
			String BirthDateTime, String Jid, Activity activity,
			AsyncHttpResponseHandler responseHandler) {
		UserEntity user = new AppContext().CurrentUser(activity, false);
		RequestParams params = new RequestParams();
		params.put("Name", Name);
		params.put("Phone", Phone);
		params.put("Requirements", Requirements);
		params.put("Sex", Sex);
		params.put("FreeHomeAdderss", FreeHomeAdderss);
		params.put("uid", String.valueOf(user.Data.ID));
		params.put("id", Jid);
		params.put("BirthDateTime", BirthDateTime);
		params.put("Source", getVersionSource());
		Log.d(TAG, "Recommend params: " + params);
		post("AppApi/Apply", params, responseHandler);
	}

	public static void GetPositionCode(AsyncHttpResponseHandler responseHandler) {
		String CityCode = AppConfig.getAppConfig(mContext).getCityCode();
		RequestParams params = new RequestParams();
		params.put("CityCode", CityCode);
		Log.d(TAG, "GetPositionCode params: " + params);
		post("AppApi/GetPositionCode", params, responseHandler);
	}

	public static void GetPositions(AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		Log.d(TAG, "GetPositions params: " + params);
		post("AppApi/GetPositions", params, responseHandler);
	}

	public static void GetNature(AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		Log.d(TAG, "GetNatures params: " + params);
		post("AppApi/GetNatures", params, responseHandler);
	}

	/**
	 * isSelf is sent as the string "true" or "false". The log line runs before any field is added,
	 * so it shows empty params.
	 */
	public static void GetMyJob(Activity activity, boolean isSelf,
			String pageIndex, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		Log.d(TAG, "MyJob params: " + params);
		UserEntity user = new AppContext().CurrentUser(activity, false);
		params.put("uid", String.valueOf(user.Data.ID));
		params.put("pageIndex", pageIndex);
		params.put("isSelf", String.valueOf(isSelf));
		post("AppApi/MyJob", params, responseHandler);
	}

	public static void GetMyRebate(Activity activity, String pageIndex,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		Log.d(TAG, "MyJob params: " + params);
		UserEntity user = new AppContext().CurrentUser(activity, false);
		params.put("uid", String.valueOf(user.Data.ID));
		params.put("pageIndex", pageIndex);
		post("AppApi/MyRebate", params, responseHandler);
	}

	public static void GetWithdrawhistory(Activity activity, String pageIndex,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		Log.d(TAG, "GetWithdrawhistory params: " + params);
		UserEntity user = new AppContext().CurrentUser(activity, false);
		params.put("uid", String.valueOf(user.Data.ID));
		params.put("pageIndex", pageIndex);
		post("AppApi/Withdrawhistory", params, responseHandler);
	}

	/**
	 * Numbers are converted with String.valueOf. For example, longitude 113.25 becomes "113.25"
	 * and distance 5000 becomes "5000". The key names Sourcelng and Sourcellat are sent exactly as
	 * spelled.
	 */
	public static void GetNearbyJob(double Sourcelng, double Sourcellat,
			int pageIndex, int distance, int number,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		Log.d(TAG, "GetWithdrawhistory params: " + params);
		params.put("Sourcelng", String.valueOf(Sourcelng));
		params.put("Sourcellat", String.valueOf(Sourcellat));
		params.put("distance", String.valueOf(distance));
		params.put("number", String.valueOf(number));
		params.put("pageIndex", String.valueOf(pageIndex));
		post("AppApi/GetNearbyJob", params, responseHandler);
	}

	/**
	 * Page index is sent as a string and searchkey as given; neither depends on the Context or the
	 * user.
	 */
	public static void CarList(int pageIndex, String searchkey,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		Log.d(TAG, "CarList params: " + params);
		params.put("searchkey", searchkey);
		params.put("pageIndex", String.valueOf(pageIndex));
		post("AppApi/CarList", params, responseHandler);
	}

	/**
	 * Amount is a boxed Double, so String.valueOf turns 100.0 into "100.0" and a null into the
	 * text "null". uid again requires a logged-in user.
	 */
	public static void Withdraw(Double Amount, String Identity,
			String BankName, String CardNumber, String Cardholder,
			String Remarks, Activity activity,
			AsyncHttpResponseHandler responseHandler) {
		UserEntity user = new AppContext().CurrentUser(activity, false);
		RequestParams params = new RequestParams();
		Log.d(TAG, "CarList params: " + params);
		params.put("Identity", Identity);
		params.put("BankName", BankName);
		params.put("CardNumber", CardNumber);
		params.put("Cardholder", Cardholder);
		params.put("Remarks", Remarks);
		params.put("Amount", String.valueOf(Amount));
		params.put("uid", String.valueOf(user.Data.ID));
		post("AppApi/Withdraw", params, responseHandler);
	}

	/**
	 * Integra is a boxed Integer and follows the same conversion; ExchangeType is a primitive int
	 * sent as its decimal text, for example 1 becomes "1".
	 */
	public static void ExchangeIntegral(Integer Integra, int ExchangeType,
			String BankName, String CardNumber, String Cardholder,
			String PhoneNumbar, Activity activity,
			AsyncHttpResponseHandler responseHandler) {
		UserEntity user = new AppContext().CurrentUser(activity, false);
		RequestParams params = new RequestParams();
		Log.d(TAG, "CarList params: " + params);
		params.put("BankName", BankName);
		params.put("CardNumber", CardNumber);
		params.put("Cardholder", Cardholder);
		params.put("PhoneNumbar", PhoneNumbar);
		params.put("Integra", String.valueOf(Integra));
		params.put("ExchangeType", String.valueOf(ExchangeType));
		params.put("uid", String.valueOf(user.Data.ID));
		post("AppApi/ExchangeIntegral", params, responseHandler);
	}

	/**
	 * Posts an empty parameter set; it needs neither the Context nor a user.
	 */
	public static void getCityList(AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		post("AppApi/getCityList", params, responseHandler);
	}

	/**
	 * Reads the current user before building the request, so uid and workStatus are sent together
	 * in one call.
	 */
	public static void SetUserWorkStatus(String workStatus, Activity activity,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		UserEntity user = new AppContext().CurrentUser(activity, false);
		params.put("workStatus", workStatus);
		params.put("uid", String.valueOf(user.Data.ID));
		Log.d(TAG, "SetUserWorkStatus params: " + params);
		post("AppApi/SetUserWorkStatus", params, responseHandler);
	}

	public static void SendStatus(AsyncHttpResponseHandler responseHandler) {

	}

	public static void SendStopWatchImage(String OrderID, String Itype,
			Handler handler, File ordermileageImage) {

	}

	public static void AcceptOrder(AsyncHttpResponseHandler responseHandler) {

	}

	public static void StartWait(AsyncHttpResponseHandler responseHandler) {

	}

	public static void StartOrder(String customName, String carCardNumber,
			String Orderstartmileage, Handler handler) {

	}

	public static void OrderEnd(String orderEndmileage, Handler handler) {

	}

	public static void OrderEnd(AsyncHttpResponseHandler responseHandler) {

	}

	public static void StartOrderByRealTime(String customName,
			String carCardNumber, AsyncHttpResponseHandler responseHandler) {

	}

	/**
	 * 获取版本来源
	 * */
	private static String getVersionSource() {
		// Joins "android_", the channel from AppConfig and the version name with no separator. For
		// example, channel "abc" and version "1.2" give "android_abc1.2".
		return "android_" + AppConfig.getAppConfig(mContext).getCHANNEL() + getVersionName();
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	private static String getVersionName() {
		// Looks up this app's own package through the application Context, with flags 0, to read
		// versionName. A lookup failure is only printed to the stack trace.
		PackageManager manager = mContext.getApplicationContext()
				.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(mContext.getApplicationContext()
					.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.versionName;
	}
}
