package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicQueryType;

/**
 * Receives the music requests of the car.
 */
public interface IMusicListener {
	void onQuery(MusicQueryType type);

	void onItemSelect(int a, int b, int c);

	void onMusicOperationRequestReceived(MusicCtlCommand command);

	void onListItems(int a, int b, int c, int d);

	void onChangeDisplayIndex(int a, int b, int c);
}
