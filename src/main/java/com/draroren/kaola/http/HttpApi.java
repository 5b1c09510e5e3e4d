/*
 * Builds GET requests to the radio server and sends them through one shared Volley queue. Each
 * public method chooses a path, a request code, the expected result type and the query parameters,
 * then hands them to get. ApiResponseListener parses the answer and calls back with that same
 * code, so one callback can serve several requests and tell them apart. For example, album and
 * radio details both use the path detail but come back as 3 and 7.
 */
package com.draroren.kaola.http;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.draroren.kaola.http.bean.Category;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.InitActiveInfo;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.http.bean.Radio;
import com.draroren.kaola.http.bean.Search;

import java.util.List;

/**
 * 电台接口。每个请求都在调用返回之后、在主线程回调，结果和错误都带上请求编号：
 * 1 激活, 2 分类, 3 专辑详情, 4 分类内容, 5 推荐, 6 专辑节目（分页）, 7 电台详情, 8 电台节目,
 * 9 节目详情, 10 搜索内容, 11 搜索节目。
 * The server's base URL is the system property kaola.api.url.
 */
public class HttpApi {
	/**
	 * Set with System.setProperty before making requests; the value must end with a slash, because
	 * get appends the path directly.
	 */
	public static final String BASE_URL_PROPERTY = "kaola.api.url";
	/**
	 * Used whenever the property is unset: port 8090 on this device's loopback address.
	 */
	public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";

	/**
	 * Created on first use and shared by every request.
	 */
	private static RequestQueue queue;

	/**
	 * Synchronized so that two threads calling at once cannot create and start two queues.
	 */
	private static synchronized RequestQueue queue() {
		if (queue == null) {
			// NoCache sends every request to the network; HurlStack performs it with
			// HttpURLConnection.
			queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			// Starting the queue launches its dispatcher threads; requests added to an unstarted
			// queue would never run.
			queue.start();
		}
		return queue;
	}

	/**
	 * params are name/value pairs; a null value is left out.
	 */
	private static void get(HttpCallback callback, int code, String path, Class<?> type, Class<?> itemType,
			String... params) {
		Uri.Builder uri = Uri.parse(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL) + path).buildUpon();
		// params must alternate name and value; ("uid", "u1", "cid", null) yields ?uid=u1, because
		// a null value drops its name too.
		for (int i = 0; i < params.length; i += 2) {
			if (params[i + 1] != null) {
				// Uri.Builder percent-encodes names and values, so keywords with spaces or
				// non-ASCII text are sent intact.
				uri.appendQueryParameter(params[i], params[i + 1]);
			}
		}
		// A new listener for each request carries that request's code and types.
		ApiResponseListener listener = new ApiResponseListener(callback, code, type, itemType);
		// The same object is passed as both success and error listener, so exactly one of its
		// callbacks runs for each request.
		queue().add(new StringRequest(Request.Method.GET, uri.build().toString(), listener, listener));
	}

	/**
	 * 激活设备（1）：InitActiveInfo
	 */
	public static void activate(Context context, ApiCallback callback, String token, String clientId, String secret) {
		get(new ApiCallbackAdapter(callback), 1, "activate", InitActiveInfo.class, null,
				"token", token, "clientid", clientId, "secret", secret);
	}

	/**
	 * 首页推荐（5）：PageList&lt;Content&gt;
	 */
	public static void fetchRecommend(Context context, ApiCallback callback, String token, String type,
			String pageSize, String pageNum, String clientId, String secret) {
		get(new ApiCallbackAdapter(callback), 5, "recommend", PageList.class, Content.class, "token", token,
				"type", type, "pagesize", pageSize, "pagenum", pageNum, "clientid", clientId, "secret", secret);
	}

	/**
	 * 专辑节目第一页（6）：PageList&lt;PlayInfo&gt;
	 */
	public static void fetchContent(Context context, ApiCallback callback, String userId, String cid,
			String itemType, String catType, String clientId, String secret) {
		// Always asks for the first page of ten, passing "1" as pageNum and "10" as pageSize; the
		// answer arrives with code 6 like any other album list.
		getAlbumPlayList(context, new ApiCallbackAdapter(callback), userId, cid, "1", "10", clientId, secret);
	}

	/**
	 * 电台节目（8）：List&lt;PlayInfo&gt;
	 */
	public static void fetchContent(Context context, ApiCallback callback, String userId, String cid,
			String clientId, String secret) {
		// Same name as the album variant but with fewer parameters; this overload fetches the
		// whole radio list, which comes back with code 8.
		getRadioPlayList(context, new ApiCallbackAdapter(callback), userId, cid, clientId, secret);
	}

	/**
	 * 分类（2）：List&lt;Category&gt;
	 */
	public static void requestCategories(Context context, HttpCallback callback, String token, String parentId,
			String appId, String secret) {
		get(callback, 2, "categories", List.class, Category.class,
				"token", token, "parentid", parentId, "clientid", appId, "secret", secret);
	}

	/**
	 * 分类下的内容（4）：PageList&lt;Content&gt;
	 */
	public static void getCategoryContents(Context context, HttpCallback callback, String userId,
			String categoryId, String pageNum, String pageSize, String appId, String secret) {
		get(callback, 4, "contents", PageList.class, Content.class, "uid", userId, "categoryid", categoryId,
				"pagenum", pageNum, "pagesize", pageSize, "clientid", appId, "secret", secret);
	}

	/**
	 * 专辑详情（3）：Radio
	 */
	public static void getAlbumDetail(Context context, HttpCallback callback, String userId, String cid,
			String appId, String secret) {
		get(callback, 3, "detail", Radio.class, null, "uid", userId, "cid", cid, "clientid", appId, "secret", secret);
	}

	/**
	 * 电台详情（7）：Radio
	 */
	public static void getRadioDetail(Context context, HttpCallback callback, String userId, String cid,
			String appId, String secret) {
		get(callback, 7, "detail", Radio.class, null, "uid", userId, "cid", cid, "clientid", appId, "secret", secret);
	}

	/**
	 * 专辑节目（6）：PageList&lt;PlayInfo&gt;
	 */
	public static void getAlbumPlayList(Context context, HttpCallback callback, String userId, String cid,
			String pageNum, String pageSize, String appId, String secret) {
		get(callback, 6, "programmes", PageList.class, PlayInfo.class, "uid", userId, "cid", cid,
				"pagenum", pageNum, "pagesize", pageSize, "clientid", appId, "secret", secret);
	}

	/**
	 * 电台全部节目（8）：List&lt;PlayInfo&gt;
	 */
	public static void getRadioPlayList(Context context, HttpCallback callback, String userId, String cid,
			String appId, String secret) {
		get(callback, 8, "programmes/all", List.class, PlayInfo.class,
				"uid", userId, "cid", cid, "clientid", appId, "secret", secret);
	}

	/**
	 * 节目详情（9）：PlayInfo
	 */
	public static void getAudioDetail(Context context, HttpCallback callback, String userId, String appId,
			String secret, String aid) {
		get(callback, 9, "audio", PlayInfo.class, null, "uid", userId, "aid", aid, "clientid", appId, "secret", secret);
	}

	/**
	 * 按关键字搜索内容（10）：PageList&lt;Search&gt;
	 */
	public static void searchContentList(Context context, HttpCallback callback, String userId, String keyword,
			String pageNum, String pageSize, String appId, String secret) {
		get(callback, 10, "search/contents", PageList.class, Search.class, "uid", userId, "keyword", keyword,
				"pagenum", pageNum, "pagesize", pageSize, "clientid", appId, "secret", secret);
	}

	/**
	 * 按关键字搜索节目（11）：PageList&lt;Search&gt;
	 */
	public static void searchPlayList(Context context, HttpCallback callback, String userId, String keyword,
			String pageNum, String pageSize, String appId, String secret) {
		get(callback, 11, "search/programmes", PageList.class, Search.class, "uid", userId, "keyword", keyword,
				"pagenum", pageNum, "pagesize", pageSize, "clientid", appId, "secret", secret);
	}
}
