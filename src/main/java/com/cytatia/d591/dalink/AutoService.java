/*
 * Runs a bound and started service whose binder lets other processes register contact-change
 * listeners, and a content observer on the contacts table passes each change on to every
 * registered listener. The observer is registered in onCreate and removed in onDestroy, where the
 * callback list is also killed, so listeners only hear of changes while the service lives.
 */
package com.cytatia.d591.dalink;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.draroren.contacts.IContactsListener;
import com.draroren.contacts.IContactsManager;

/**
 * The session service, running while the home screen lives. Its binder is the contacts manager
 * (action com.cytatia.d591.dalink.IContactsManager): each registered listener is told when the
 * phone's contacts change.
 */
public class AutoService extends Service
{
	/**
	 * RemoteCallbackList drops a listener by itself when the listening process dies, so a dead
	 * client never stays in the broadcast.
	 */
	private final RemoteCallbackList<IContactsListener> listeners = new RemoteCallbackList<>();

	private final IContactsManager.Stub binder = new IContactsManager.Stub()
	{
		@Override
		public void registerListener(IContactsListener listener) throws RemoteException
		{
			listeners.register(listener);
		}

		@Override
		public void unregisterListener(IContactsListener listener) throws RemoteException
		{
			listeners.unregister(listener);
		}
	};

	/**
	 * The handler on the main looper means onChange always runs on the main thread, so two
	 * broadcasts never overlap; RemoteCallbackList allows only one broadcast at a time.
	 */
	private final ContentObserver contactsObserver = new ContentObserver(new Handler(Looper.getMainLooper()))
	{
		@Override
		public void onChange(boolean selfChange)
		{
			// beginBroadcast takes a snapshot of the listeners, and the finishBroadcast below must
			// always follow it, or the next beginBroadcast throws.
			int count = listeners.beginBroadcast();
			for(int i = 0; i < count; i++)
			{
				try
				{
					listeners.getBroadcastItem(i).onContactChanged();
				}
				catch(RemoteException e)
				{
					// A failed listener is only logged, so one broken client does not stop the
					// rest from being told.
					e.printStackTrace();
				}
			}
			listeners.finishBroadcast();
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Passing true also reports changes under descendant URIs, so an edit to a single contact
		// fires the observer too.
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// START_STICKY makes the system restart the service after it is killed, with a null
		// intent, which this method ignores anyway.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onDestroy()
	{
		getContentResolver().unregisterContentObserver(contactsObserver);
		listeners.kill();
		super.onDestroy();
	}
}
