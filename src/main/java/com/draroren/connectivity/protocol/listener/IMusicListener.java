/*
 * FrameParser calls these on the parse thread. The int arguments are unsigned payload bytes, 0 to
 * 255, and the enums come from payload codes used as ordinals.
 */
package com.draroren.connectivity.protocol.listener;

import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicQueryType;

/**
 * Receives the music requests of the car.
 */
public interface IMusicListener {
	void onQuery(MusicQueryType type);

	void onItemSelect(int listIndex, int itemQueueIndex, int itemIndex);

	void onMusicOperationRequestReceived(MusicCtlCommand command);

	void onListItems(int listIndex, int queueIndex, int startItemIndex, int numberOfItems);

	void onChangeDisplayIndex(int firstDisplayedItemQueueIndex, int firstDisplayedItemIndex, int itemCount);
}
