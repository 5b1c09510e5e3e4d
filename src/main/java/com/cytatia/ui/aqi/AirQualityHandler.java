/*
 * Turns messages into updates on the air quality activity. A message with what 0 carries an
 * AirQualityInfo, which is shown and, if the static voice manager is set, spoken aloud. A message
 * with what 1 carries an AirQualityResultCode, which the activity shows or which appears as a
 * toast. Both cases first dismiss the activity's dialog, and other codes are ignored. The
 * no-argument Handler constructor binds to the Looper of the thread that creates the handler, so
 * these calls run there.
 */
package com.cytatia.ui.aqi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;
import com.draroren.aqi.entity.AirQualityInfo;
import com.draroren.aqi.query.AirQualityResultCode;
import com.cytatia.d591.aqi.ui.VoiceServiceBinder;

class AirQualityHandler extends Handler {

	final AirQualityActivity activity;

	AirQualityHandler(final AirQualityActivity airActivity) {
		this.activity = airActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.dismissDialog();
			AirQualityInfo info = (AirQualityInfo) msg.obj;
			activity.showReading(info);
			Log.i("测试", "准备语音" + VoiceServiceBinder.voiceManager);

			// Announce the result by voice when the voice service is bound
			if(VoiceServiceBinder.voiceManager!=null){
				try {
					// For example, name "A", level "良" and aqi 75 give "A的空气质量等级为良,指数为75". Any
					// exception from building or speaking is printed, and the message still
					// completes.
					StringBuffer speaktext = new StringBuffer();
					speaktext.append(info.getCityName());
					speaktext.append("的空气质量等级为");
					speaktext.append(info.getLevel());
					speaktext.append(",指数为");
					speaktext.append(info.getAqi());
					Log.i("测试","正在语音"+speaktext.toString());
					VoiceServiceBinder.voiceManager.speak(speaktext.toString(),0);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			break;
		case 1:
			activity.dismissDialog();
			// With arg1 == 1 the code goes to the activity, and the method returns before any
			// toast.
			if(msg.arg1 == 1){
				activity.showError((AirQualityResultCode)msg.obj);
				return;
			}
			
			AirQualityResultCode errorResult = (AirQualityResultCode) msg.obj;
		
			if (errorResult == AirQualityResultCode.CITY_ERROR) {
				Toast.makeText(activity, "该城市还未有PM2.5数据。。。", Toast.LENGTH_LONG)
						.show();
			} else if (errorResult == AirQualityResultCode.COUNT_ERROR) {
				Toast.makeText(activity,
						"Sorry，您这个小时内的API请求次数用完了，休息会再来吧！。。。", Toast.LENGTH_LONG)
						.show();
			} else if (errorResult == AirQualityResultCode.PARA_ERROR) {
				Toast.makeText(activity, "参数不能为空。。。", Toast.LENGTH_LONG)
						.show();
			} else if (errorResult == AirQualityResultCode.TOKEN_ERROR) {
				Toast.makeText(activity,
								"You need to sign in or sign up before continuing."+ "。。。", Toast.LENGTH_LONG)
						.show();
			}else{
				// Every other code, including a null obj, ends here.
				Toast.makeText(activity,
						"网络不给力", Toast.LENGTH_LONG).show();
			}
			break;
			
		default:
			break;
		}
	}

}
