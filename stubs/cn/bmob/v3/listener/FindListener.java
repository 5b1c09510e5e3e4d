/*
 * Stand-in for cn.bmob.v3.listener.FindListener of the Bmob cloud store SDK: the result of
 * BmobQuery.findObjects, given on the main thread. Its type argument names the table.
 */
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {
	public abstract void onSuccess(List<T> objects);

	public abstract void onError(int code, String message);
}
