/*
 * Hosts a local music browser with song, album and artist fragments shown one at a time in a
 * shared container, plus a play-status label and animation that open the playing screen when
 * tapped. onCreate builds views before tabs, because tab selection restyles the tab views, then
 * binds to the music service and listens for play-state broadcasts. When the service connects, its
 * controller is stored in a static field and handed to all three fragments; disconnecting finishes
 * the activity. The selected tab index is saved to the "Music" preferences on stop and restored
 * when tabs are initialised.
 */
package com.cytatia.music;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draroren.activity.BaseActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.music.MusicServiceHelper;
import com.draroren.music.MusicServiceHolder;
import com.draroren.music.MusicServiceListener;
import com.draroren.music.PlaybackController;
import com.cytatia.d591.music.ui.fragment.AlbumsFragment;
import com.cytatia.d591.music.ui.fragment.ArtistsFragment;
import com.cytatia.d591.music.ui.fragment.BaseMusicFragment;
import com.cytatia.d591.music.ui.fragment.SongFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * 本地音乐列表Activity，以曲目、专辑、艺术家三个Tab展示本地音乐。
 */
public class ListMusicActivity extends BaseActivity
                               implements View.OnClickListener,
                                          MusicServiceListener{

    /** 使用Fragment展示艺术家列表 */
    ArtistsFragment artistFragment;
    /** 使用Fragment展示专辑列表 */
    AlbumsFragment albumFragment;
    /** 使用Fragment展示曲目列表 */
    BaseMusicFragment songFragment;
    /**
     * Static and public so other classes can reach the controller; it is null until the service
     * connects and after disconnection or destruction.
     */
    public static PlaybackController musicService;
    
    private MusicServiceHolder musicServiceHolder;
    
    private final String artistTag = "artist";
    private final String albumTag = "album";
    private final String songTag = "song";


    private TextView songTab;
    private TextView albumTab;
    private TextView artistTab;
    private ImageButton playAnimButton;
    private LinearLayout playStationLayout;
    private TextView playStationText;
    
    /**
     * Registered in onCreate for play-state broadcasts and unregistered in onDestroy, so the two
     * calls stay paired.
     */
    private BroadcastReceiver receiver = new ListMusicReceiver(this);
    
    private AnimationDrawable playAnimation;
    /**
     * Song ids for which a duration load has been started, created lazily in
     * fetchDurationIfNeeded.
     */
    List<String> pendingDurationIds;
    /**
     * 当前显示的Tab索引，在onStop时保存。
     */
    int tabIndex = 0;
    /**
     * Assigned in onCreate after initTabs, which reads the same file through its own local copy;
     * onStop writes through this one.
     */
    SharedPreferences preferences;
    
    @Override
	public void onServiceConnected(PlaybackController service) { //当Service连接上时会被调用
		musicService = service; //保存该service备用
		Log.i("ListMusicActivity", "into on serviceConnected");
		// This needs the three fragments, which initTabs sets in onCreate before the service is
		// bound.
		songFragment.setController(service); //将该service传递给Fragment用于设置乐曲数据
		artistFragment.setController(service); //将该service传递给Fragment用于设置艺术家数据
		albumFragment.setController(service); //将该service传递给Fragment用于设置专辑数据
		updatePlayStationText(); // 更新“播放”或“播放中”的文字
		updatePlayAnimation(); //更新播放动画的播放、停止状态
	}

    
	@Override
	public void onServiceDisconnected() {
		musicService = null;
		finish();
	}
    
	/**
	 * 隐藏所有的FragmentTab，包括艺术家、专辑、曲目。
	 * @param transaction 用于设置是否隐藏这三个Tab的Fragment事件
	 */
	private void hideAllTabs(FragmentTransaction transaction) {
		transaction.hide(artistFragment);
		transaction.hide(albumFragment);
		transaction.hide(songFragment);
	}

	/**
	 * 初始化艺术家、专辑、曲目列表Fragment，并显示上次保存的Tab。
	 * @param pBundle 如果该值为null则创建Fragment，否则按Tag取回已有的Fragment。
	 */
	private void initTabs(Bundle pBundle) {
	
		// With a null bundle this is a fresh start, so all three fragments are added under fixed
		// tags in one transaction; after recreation the framework has restored them, and they are
		// looked up by those tags instead so no duplicates are added.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		
		if(pBundle==null){ //如果为null，则创建Fragments。
			artistFragment = new ArtistsFragment();
			transaction.add(IdResources.music_content, artistFragment, artistTag);
			albumFragment = new AlbumsFragment();
			transaction.add(IdResources.music_content, albumFragment, albumTag);
			songFragment = new SongFragment();
			transaction.add(IdResources.music_content, songFragment, songTag);
			transaction.commit();
		}else{ //如果不为null，说明Fragments已存在，按Tag取回即可
			artistFragment = (ArtistsFragment)getFragmentManager().findFragmentByTag(artistTag);
			albumFragment = (AlbumsFragment)getFragmentManager().findFragmentByTag(albumTag);
			songFragment = (SongFragment)getFragmentManager().findFragmentByTag(songTag);
		}
		
		//读取保存最后一次操作的Tab索引并将该Tab展示
		SharedPreferences preferences = getSharedPreferences("Music", MODE_PRIVATE);
		// Defaults to 0, the song tab, when nothing was saved.
		tabIndex = preferences.getInt("tab_index", 0);
		selectTab(tabIndex);
	}

    /**
     * Each valid index resets all three tab backgrounds, hides every fragment, shows one and then
     * highlights its tab; an index outside 0 to 2 commits an empty transaction and changes
     * nothing. It returns true in every case.
     */
    private synchronized boolean selectTab(final int pIndex) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch(pIndex){
        case 0:
        	resetTabBackgrounds();
        	hideAllTabs(transaction);
            transaction.show(songFragment);
            
            songTab.setBackgroundResource(DrawableRes.sel_bottom_btn_bg);
            break;
        case 1:
        	resetTabBackgrounds();
        	hideAllTabs(transaction);
            transaction.show(albumFragment);
            
            albumTab.setBackgroundResource(DrawableRes.sel_bottom_btn_bg);
            break;
        case 2:
        	resetTabBackgrounds();
        	hideAllTabs(transaction);
            transaction.show(artistFragment);
            
            artistTab.setBackgroundResource(DrawableRes.sel_bottom_btn_bg);
            break;
        }

        transaction.commit();
        return true;
    }

    final void updatePlayStationText()
    {
		if(musicService!=null){
			if(musicService.isPlaying()) //如果正在播放音乐，则标签显示为“播放中”。
				playStationText.setText("播放中");
			else //否则显示为“播放”
				playStationText.setText("播放");
		}else{ //没有Service则显示为停止播放，显示为“播放”
			playStationText.setText("播放");
		}
    }
    
    /**
	 * 根据{@link PlaybackController#isPlaying()}的返回值设置底部播放动画的状态 
	 */
    final void updatePlayAnimation(){
		//如果有播放服务在运行，则根据是否播放音乐设置播放动画状态
		if(musicService!=null){
			if(musicService.isPlaying()){
				if(playAnimation!=null){
					playAnimation.start();
				}
			}else{
				if(playAnimation!=null){
					// selectDrawable(0) before stop leaves the animation resting on its first
					// frame rather than wherever it stopped.
					playAnimation.selectDrawable(0);
					playAnimation.stop();
				}
			}
		}else{ //服务不存在则停止播放动画
			if(playAnimation!=null){
				playAnimation.selectDrawable(0);
				playAnimation.stop();
			}
		}
    }    
    
    /**
	 * 初始化界面元素
	 */
    private void initViews(){
    	playStationLayout = (LinearLayout) findViewById(IdResources.ll_playStation);
    	playStationLayout.setOnClickListener(this);
    	playAnimButton = (ImageButton) findViewById(IdResources.img_playAnim);
    	playAnimButton.setOnClickListener(this);
    	playAnimButton.setImageResource(AnimationResources.music_play_anim);
    	// The drawable set just above is expected to be an AnimationDrawable; the cast fails
    	// otherwise.
    	playAnimation = (AnimationDrawable)playAnimButton.getDrawable();
        playStationText = (TextView) findViewById(IdResources.tv_playStation);
        
        songTab = (TextView) findViewById(IdResources.tv_songtab_title);
        songTab.setOnClickListener(this);
        albumTab = (TextView) findViewById(IdResources.tv_albumtab_title);
        albumTab.setOnClickListener(this);
        artistTab = (TextView) findViewById(IdResources.tv_artisttab_title);
        artistTab.setOnClickListener(this);
    }
    
    private void resetTabBackgrounds(){
    	songTab.setBackgroundResource(DrawableRes.sel_res_focus);
        albumTab.setBackgroundResource(DrawableRes.sel_res_focus);
        artistTab.setBackgroundResource(DrawableRes.sel_res_focus);    	
    }


    /**
     * 关闭自身并通过"LocalMusic" Intent启动投屏端的CarActivity。
     */
    private void returnToCar(){
    	finish();
    	// The intent names an explicit component in another package, with the action LocalMusic.
    	Intent intent = new Intent("LocalMusic");
    	intent.setClassName("com.cytatia.d591.dalink", "com.cytatia.d591.dalink.CarActivity");
    	startActivity(intent);
    }
    
    /**
     * 按下系统返回键时返回至投屏端主界面，参照{@link #returnToCar()}。
     */
    @Override
    public void onBackPressed() {
    	// Back never pops to a previous screen here; it always leaves through returnToCar.
    	returnToCar();
    }

    
    
    public List<String> getPendingDurationIds() {
		return pendingDurationIds;
	}


	public void fetchDurationIfNeeded(String[] songArray){
		if(pendingDurationIds == null){
			pendingDurationIds = new LinkedList<String>();
		}
    	// Index 1 holds the song id used for de-duplication and index 2 a title that is only
    	// logged; the whole array goes to the task, so it needs at least three entries.
    	final String songId = songArray[1];
    	if(!pendingDurationIds.contains(songId)) {
    		Log.i("ListMusicActivity", "asyncGetDur_title:"+songArray[2]+"   id:"+songId);
    		new DurationLoadTask(this).execute(songArray);
    		// The id is recorded after the task starts; a later call for the same id starts no
    		// second task.
    		pendingDurationIds.add(songId);
    		Log.i("ListMusicActivity", "listAnyMusicID's count:"+pendingDurationIds.size());
		}
    }

	@Override
	public void onClick(View v) {
		if(v.getId()==IdResources.ll_playStation||v.getId()==IdResources.img_playAnim){ //如果点击了该区域，表示要进入播放界面（二级界面）
			Intent intent = new Intent(this, MusicPlayingActivity.class);
			startActivity(intent);
		}else if(v.getId()==IdResources.tv_songtab_title){
			// Tab taps update tabIndex so onStop saves the last choice.
			tabIndex = 0;
			selectTab(tabIndex);
		}else if(v.getId()==IdResources.tv_albumtab_title){
			tabIndex = 1;
			selectTab(tabIndex);
		}else if(v.getId()==IdResources.tv_artisttab_title){
			tabIndex = 2;
			selectTab(tabIndex);
		}
	}
	
    @Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);		
		setContentView(LayoutResources.activity_list_music);
		initViews();
        initTabs(pSavedInstanceState);
        preferences = getSharedPreferences("Music", MODE_PRIVATE);
        // The holder returned here is kept so onDestroy can unbind the same connection.
        musicServiceHolder = MusicServiceHelper.bindToService(this, this); //初始化MusicService以便能够连接到MusicService
        registerReceiver(receiver, new IntentFilter("com.android.music.playstatechanged"));
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		musicService = null;
		MusicServiceHelper.unbindFromService(musicServiceHolder); //界面销毁时取消连接MusicService
	}
	
	@Override
	protected void onResume() {
        IApplicationCtlProxy applicationCtlProxy = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
        // The connectivity proxy may be absent, in which case only the label and animation are
        // refreshed.
        if (applicationCtlProxy != null) applicationCtlProxy.notifyApplicationStarted(ApplicationType.LocalMusic);
        
        //用于在重新响应到播放界面时，更新其播放动画
        updatePlayStationText();
        // Refreshing here picks up play-state changes made while another screen was in front.
        updatePlayAnimation();
        
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("tab_index", tabIndex);
		// apply writes asynchronously, so onStop does not wait for the disk.
		editor.apply();
		super.onStop();
	}

}
