/*
 * Hosts the home screen. onCreate wires up the play-status button, the search button and four
 * bottom tabs. It then either shows the all-content fragment at once or first asks the server to
 * activate the device, and it may send content requests to resume earlier playback. Network
 * replies come back through onSuccess and onFailure, keyed by request code, and replies that carry
 * a list are handed to OnlinePlayThread or OfflinePlayThread. A PlaybackReceiver, registered in
 * onCreate and removed in onDestroy, calls updatePlayStatusAnim whenever play state changes.
 */
package com.cytatia.kaola;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.draroren.activity.BaseActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.kaola.DataManager;
import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.http.ApiCallback;
import com.draroren.kaola.http.HttpApi;
import com.draroren.kaola.http.bean.InitActiveInfo;
import com.draroren.kaola.http.bean.PageList;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtil;
import com.draroren.kaola.util.LogUtil;
import com.cytatia.d591.kaola.ui.PlayActivity;
import com.cytatia.d591.kaola.ui.SearchActivity;
import com.cytatia.kaola.ui.fragment.HomeAllFragment;
import com.cytatia.kaola.ui.fragment.HomeAttentionFragment;
import com.cytatia.kaola.ui.fragment.HomeOfflineFragment;
import com.cytatia.kaola.ui.fragment.HomeSettingFragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.tsz.afinal.FinalDb;

public class HomeActivity extends BaseActivity implements View.OnClickListener, ApiCallback, Observer{
	/**
	 * Package-visible so that PlaybackReceiver can tag its log lines with this class's simple
	 * name.
	 */
	final String className = getClass ().getSimpleName ();
	
	/**
	 * Set to this in onCreate. Both play threads read it from their own threads to pass to
	 * PlayManager.
	 */
	Context context;
	/**
	 * Shared store obtained from DataManager.getInstance, holding the device id, token, page size
	 * and resume flags. Both play threads also read their offline downloads from it.
	 */
	DataManager settings;

	/**
	 * Each instance has its own. Both network callbacks do nothing while it is false, so
	 * responses arriving after onDestroy leave the views alone.
	 */
	public boolean active = false;
	public static String appTag = "KaolaFM";
	
	private ImageButton playStatusButton;
	private AnimationDrawable playStatusAnim;
	private ImageView searchButton;
	
	private TextView allTab;//首页
	private TextView attentionTab;//我的关注
	private TextView offlineTab;//离线下载
	private TextView settingTab;//设置

	private InitActiveInfo activeInfo;
	
	private FragmentManager fragmentManager;
	private Fragment currentFragment;
	
	/**
	 * Created with the activity itself when the activity is constructed, before onCreate. It is
	 * registered in onCreate for two playback actions and unregistered after super.onDestroy.
	 */
	private BroadcastReceiver playbackReceiver = new PlaybackReceiver (this);
	
	@Override
	public void update(Observable observable, Object data) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerNetworkReceiver ();
		// The layout must be set before initPlayStatusButton and initBottomTabs; otherwise their
		// findViewById calls find no views.
		setContentView(LayoutIds.activity_home);
		
		LogUtil.log(className, "kaola home activity's taskID:" + getTaskId());
		
		context = HomeActivity.this;
		fragmentManager = getSupportFragmentManager ();
		
		settings = DataManager.getInstance(getBaseContext());
		
		initPlayStatusButton();
		initBottomTabs();
		active = true;
		
		LogUtil.log(className, "taskID:" + getTaskId());
		
		//激活设备
		boolean isDeviceActiveRequired = false;
		// A null device id and an empty one both count as not activated. In that case
		// activateDevice runs and the fragment appears only once its reply arrives; otherwise the
		// all fragment is shown at once.
		if(settings.getDeviceId() == null ||
				"".equals(settings.getDeviceId())) {
			isDeviceActiveRequired = true;
			LogUtil.log(className, "设备未激活:" + settings.getDeviceId());
		} else {
			LogUtil.log(className, "设备已经激活:" + settings.getDeviceId());
			showAllFragment();
		}
		
		if(isDeviceActiveRequired) {
			activateDevice ();
		}
		
		// Resume runs only when the stored setting asks for it and nothing is already playing. The
		// pending flag is set right after the requests are sent, before any reply arrives.
		if (settings.shouldResumeLastPlayed()) {
			LogUtil.log(className, "isPlaying:" + PlayManager.getInstance ().isPlaying ());
			if (!PlayManager.getInstance ().isPlaying ()) {
				resumeLastPlayed();
				settings.setResumePending(true);
			}
		}
		
		IntentFilter playbackFilter = new IntentFilter ();
		playbackFilter.addAction("com.draroren.kaola.music.metachanged");
		playbackFilter.addAction("com.draroren.kaola.music.playstatechanged");
		// Without this registration the button animation would refresh only in onResume, not when
		// playback starts or stops while the screen is visible.
		registerReceiver(playbackReceiver, playbackFilter);
	}
	
	/**
	 * Reads every PlayHistory and UserAttentionContent row but uses only the first row of each.
	 * Type "0" requests content with null item and category types, type "3" uses the shorter
	 * overload, and any other type sends nothing. When both tables have a usable first row, two
	 * requests go out.
	 */
	private void resumeLastPlayed () {
		List<PlayHistory> playHistories = FinalDb.create (this).findAll (PlayHistory.class);
		List<UserAttentionContent> attentionHistories = FinalDb.create (this).findAll (UserAttentionContent.class);
		
		if (playHistories != null && playHistories.size () > 0) {
			PlayHistory history = playHistories.get (0);
			
			if ("0".equals (history.getType ())) {
				loadContent (history.getCid (), null, null);
			} else if ("3".equals (history.getType ())) {
				loadContent (history.getCid ());
			} 
		}
		
		if (attentionHistories != null && attentionHistories.size () > 0) {
			UserAttentionContent content = attentionHistories.get (0);
			
			if ("0".equals (content.getType ())) {
				loadContent (content.getCid (), null, null);
			} else if ("3".equals (content.getType ())) {
				loadContent (content.getCid ());
			} 
		}
		
	}
	
	/**
	 * 初始化播放按钮
	 */
	private void initPlayStatusButton() {
		playStatusButton = (ImageButton)findViewById(ViewIds.common_play_status_btn);
		searchButton = (ImageView) findViewById (ViewIds.enter_Search);
		
		// The cast below requires kaola_play_anim to inflate to an AnimationDrawable; any other
		// drawable throws ClassCastException here.
		playStatusButton.setImageResource(AnimIds.kaola_play_anim);
		playStatusAnim = (AnimationDrawable)playStatusButton.getDrawable();
		playStatusButton.setOnClickListener(this);
		
		searchButton.setOnClickListener(this);
	}
	
	private void initBottomTabs() {
		allTab = (TextView)findViewById(ViewIds.bottom_all);
		attentionTab = (TextView)findViewById(ViewIds.bottom_attention);
		offlineTab = (TextView)findViewById(ViewIds.bottom_offline);
		settingTab = (TextView)findViewById(ViewIds.bottom_setting);
		
		allTab.setOnClickListener(this);
		attentionTab.setOnClickListener(this);
		offlineTab.setOnClickListener(this);
		settingTab.setOnClickListener(this);
	}
	
	/**
	 * 激活设备
	 */
	private void activateDevice() {
		// The reply arrives through onSuccess or onFailure. The loading dialog shown next is
		// dismissed on success for codes 0 and 1, and on failure only for code 1.
		HttpApi.activate(this, this, settings.getToken(),
				"YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
		DialogUtil.showLoading (this, "初始化中...！");
	}

	@Override
	public void onFailure(int requestCode, int errorCode) {
		// On failure, code 0 fetches the recommendation list instead, using page size from
		// settings. Code 1 closes the loading dialog and shows an error message. Other codes are
		// ignored.
		if(active) {
			switch (requestCode) {
			case 0:
				loadHomeContent();
				break;
			case 1:
				DialogUtil.dismissLoading ();
				DialogUtil.showMessage (getBaseContext(), "出错啦！");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onSuccess(int requestCode, Object obj) {
		// Codes 0 and 1 are handled the same way: store the openid from the InitActiveInfo, show
		// the all fragment, then close the loading dialog.
		if(active) {
			LogUtil.log(className, "api access ok!");
			
			switch (requestCode) {
				case 0:
					//激活设备，读取openid
					this.activeInfo = (InitActiveInfo)obj;
					settings.setOpenId(activeInfo.getOpenid());
					showAllFragment();
					DialogUtil.dismissLoading ();
					break;
				case 1:
					this.activeInfo = (InitActiveInfo)obj;
					settings.setOpenId(activeInfo.getOpenid());
					showAllFragment();
					DialogUtil.dismissLoading ();
					break;
				// Code 6 carries a PageList of album programmes. Code 8 carries a plain PlayInfo
				// list of radio programmes.
				case 6:
					PageList page = (PageList)obj;

					playAlbumList(page.getList());
					break;
				case 8:
					playRadioList((List<PlayInfo>)obj);
					break;
				default:
					break;
		}
	 }
	}
	
	/**
	 * 显示全部界面
	 */
	private void showAllFragment() {
		currentFragment = new HomeAllFragment();
		// commitAllowingStateLoss does not throw if the activity state has already been saved.
		// That matters here because this path also runs from network replies; the tab clicks in
		// onClick use plain commit.
		fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commitAllowingStateLoss();
		allTab.setBackgroundResource(DrawableIds.res_selected_bg);
	}
	
	/**
	 * 加载首页推荐内容信息
	 */
	private void loadHomeContent() {
		HttpApi.fetchRecommend (this, this, settings.getToken(),
			"0", String.valueOf(settings.getPageSize()),
			"-1", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
	}
	
	private void loadContent (String cid, String itemType, String catType) {
		HttpApi.fetchContent (this, this, settings.getDeviceId(),
				cid, itemType, catType,
				"YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
	}
	
	private void loadContent (String cid) {
		HttpApi.fetchContent (this, this, settings.getDeviceId(),
				cid,
				"YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
	}
	
	private void playAlbumList(List<PlayInfo> list) {
		// A null or empty list starts no thread. Otherwise the offline-path rewriting and the
		// PlayManager calls run off the main thread.
		if(list != null && list.size() > 0) {
			new OnlinePlayThread (this, list).start ();
		}
	}
	
	private void updateSearchVisibility(String title) {
		// Any non-empty title hides the search button, so only the all tab, which passes "", shows
		// it.
		if (title != null && !"".equals(title)) {
			searchButton.setVisibility(View.GONE);
			
			title.equals("我的关注");
		} else {
			searchButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void playRadioList(List<PlayInfo> list) {
		if(list != null && list.size() > 0) {
			new OfflinePlayThread (this, list).start ();
		}
	}
	
	private void resetTabBackgrounds() {
		// Puts every tab back on the unselected background so that onClick can then mark exactly
		// one tab as selected.
		allTab.setBackgroundResource(DrawableIds.sel_res_focus);
		attentionTab.setBackgroundResource(DrawableIds.sel_res_focus);
		offlineTab.setBackgroundResource(DrawableIds.sel_res_focus);
		settingTab.setBackgroundResource(DrawableIds.sel_res_focus);
	}
	
	final void updatePlayStatusAnim () {
		// Starts the frame animation while PlayManager reports playing. Otherwise it jumps to
		// frame 0 before stopping, so the icon rests on its first frame. It does nothing if the
		// drawable was never set.
		if (PlayManager.getInstance ().isPlaying ()) {
			if (playStatusAnim != null)
				playStatusAnim.start ();
		} else {
			if (playStatusAnim != null) {
				playStatusAnim.selectDrawable (0);
				playStatusAnim.stop ();
			}
		}
	} 
	
	public void unregisterPlaybackReceiver () {
		// The field is only assigned at construction, so this removes the instance registered in
		// onCreate. A second call makes unregisterReceiver throw IllegalArgumentException, since
		// that receiver is no longer registered.
		if (playbackReceiver != null) {
			unregisterReceiver (playbackReceiver);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		// Each tab click clears all tab backgrounds, replaces the middle container with a new
		// fragment, highlights the clicked tab and sets search visibility. The fragment is
		// recreated even when its tab is already selected.
		if(v.getId() == ViewIds.bottom_all) {
			resetTabBackgrounds();
			currentFragment = new HomeAllFragment();
			fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commit();
			allTab.setBackgroundResource(DrawableIds.res_selected_bg);
			updateSearchVisibility ("");
		} else if(v.getId() == ViewIds.bottom_attention) {
			resetTabBackgrounds();
			currentFragment = new HomeAttentionFragment();
			fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commit();
			attentionTab.setBackgroundResource(DrawableIds.res_selected_bg);
			updateSearchVisibility ("我的关注");
		} else if(v.getId() == ViewIds.bottom_offline) {
			resetTabBackgrounds();
			currentFragment = new HomeOfflineFragment();
			fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commit();
			offlineTab.setBackgroundResource(DrawableIds.res_selected_bg);
			updateSearchVisibility ("离线");
		} else if(v.getId() == ViewIds.bottom_setting) {
			resetTabBackgrounds();
			currentFragment = new HomeSettingFragment();
			fragmentManager.beginTransaction().replace(ViewIds.home_fl_middle, currentFragment).commit();
			settingTab.setBackgroundResource(DrawableIds.res_selected_bg);
			updateSearchVisibility ("设置");
		} else if (v.getId () == ViewIds.common_play_status_btn) {
			Intent intent = new Intent(this, PlayActivity.class);
			// Passes "1" under enter_player_ui_type for PlayActivity to read.
			intent.putExtra("enter_player_ui_type", "1");
			startActivity(intent);
		} else if (v.getId () == ViewIds.enter_Search) {
			startActivity(new Intent(this, SearchActivity.class));
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent carrying isClose=true finishes this instance; when the extra is absent, the
		// default false keeps the screen open.
		boolean isClose = intent.getBooleanExtra ("isClose", false);
		
		if (isClose) {
			finish ();
		}
	}

	@Override
	protected void onResume() {
		// The proxy may be absent, so the started notice goes out only when one is returned. The
		// animation is refreshed on every resume so that it matches playback changes made while
		// the screen was hidden.
		IApplicationCtlProxy proxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
		if (proxy!=null){
			proxy.notifyApplicationStarted(ApplicationType.OnlineMusic);
		}
		
		updatePlayStatusAnim ();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		LogUtil.log ("HomeActivity", "intoDestory");
		// active is cleared before anything else, so a reply that arrives during teardown is
		// ignored.
		active = false;
		super.onDestroy();
		unregisterPlaybackReceiver ();
	}
	
}
