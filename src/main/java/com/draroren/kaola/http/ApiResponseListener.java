/*
 * Serves as both Volley listeners for one request and is built by HttpApi.get with the request
 * code and the expected result type. onResponse parses the body, checks errcode, then maps result
 * either to a list or to one bean by reflection; any parse failure becomes error -1. toBean and
 * toList call each other, so lists of beans nested inside beans map to any depth.
 */
package com.draroren.kaola.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns one answer {"errcode":0,"result":...} into beans and calls the callback (Volley calls this
 * on the main thread). A non-zero errcode is reported as the error; a failed request reports its
 * HTTP status, or -1 without one or for an unreadable answer.
 */
class ApiResponseListener implements Response.Listener<String>, Response.ErrorListener {
	private final HttpCallback callback;
	private final int code;
	private final Class<?> type;
	private final Class<?> itemType;

	ApiResponseListener(HttpCallback callback, int code, Class<?> type, Class<?> itemType) {
		this.callback = callback;
		this.code = code;
		this.type = type;
		this.itemType = itemType;
	}

	@Override
	public void onResponse(String body) {
		Object result;
		try {
			JSONObject json = new JSONObject(body);
			int errcode = json.getInt("errcode");
			if (errcode != 0) {
				callback.onRequestError(code, errcode);
				return;
			}
			// A top-level List needs itemType for its elements, so request 8 gives a List of
			// PlayInfo; any other type maps as one object, and itemType is kept for a generic list
			// field such as PageList's list.
			result = type == List.class ? toList(json.getJSONArray("result"), itemType)
					: toBean(json.getJSONObject("result"), type, itemType);
		} catch (Exception e) {
			callback.onRequestError(code, -1);
			return;
		}
		// Called outside the try, so an exception thrown by the callback itself is not reported a
		// second time as error -1.
		callback.onRequestSuccess(code, result);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onRequestError(code, error.networkResponse != null ? error.networkResponse.statusCode : -1);
	}

	/**
	 * Sets each field of the bean (and its superclasses) from the JSON value of the same name.
	 */
	static Object toBean(JSONObject json, Class<?> type, Class<?> itemType) throws Exception {
		Object bean = type.getDeclaredConstructor().newInstance();
		// Walks up to Object, so PlayInfo beans also get the fields declared in Content.
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				String name = field.getName();
				// Static fields and absent or null JSON values are skipped, so such fields keep
				// their Java default.
				if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
					continue;
				}
				field.setAccessible(true);
				// Only int and List fields get special handling; every other field is set from
				// getString.
				if (field.getType() == int.class) {
					field.setInt(bean, json.getInt(name));
				} else if (field.getType() == List.class) {
					// A field declared as List<T> inside PageList has a type variable as its
					// argument, not a Class, so the itemType passed in is used: PageList with
					// Content.class fills its list with Content beans.
					Type item = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
					field.set(bean, toList(json.getJSONArray(name), item instanceof Class ? (Class<?>) item : itemType));
				} else {
					field.set(bean, json.getString(name));
				}
			}
		}
		return bean;
	}

	static List<Object> toList(JSONArray array, Class<?> itemType) throws Exception {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			// String elements are taken as they are, as for Radio.hostList; other elements become
			// beans with a null itemType, so their own generic list fields must name a concrete
			// class.
			list.add(itemType == String.class ? array.getString(i) : toBean(array.getJSONObject(i), itemType, null));
		}
		return list;
	}
}
