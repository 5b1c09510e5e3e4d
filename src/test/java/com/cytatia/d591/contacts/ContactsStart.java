/*
 * Fills the test providers with three contacts and one call of each type, then runs
 * ProgramStart.start with the activity system property naming the activity to open.
 */
package com.cytatia.d591.contacts;

import com.cytatia.d591.dalink.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the phone app (-Dactivity, default ActivityContacts) as ProgramStart does, with the test
 * providers holding a few contacts and calls: mvn -q test -Dtest=ContactsStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ContactsStart {

	@Test
	public void start() throws Exception {
		ContactsHost.start();
		long now = System.currentTimeMillis();
		ContactsHost.phone(1, "张三", "ZHANG 张 SAN 三", "13800000001");
		ContactsHost.phone(2, "李四", "LI 李 SI 四", "13900000002");
		ContactsHost.phone(3, "王五", "WANG 王 WU 五", "13700000003");
		// A missed call ten minutes old, a made call one day old and a received call three days
		// old.
		ContactsHost.call(3, "张三", "13800000001", now - 600000);
		ContactsHost.call(2, null, "10086", now - 24 * 3600000L);
		ContactsHost.call(1, "李四", "13900000002", now - 3 * 24 * 3600000L);
		// A property given on the command line is kept. Only the default set here is cleared
		// afterwards, even if start throws, so it does not linger in the JVM.
		boolean given = System.getProperty("activity") != null;
		if (!given) {
			System.setProperty("activity", ActivityContacts.class.getName());
		}
		try {
			new ProgramStart().start();
		} finally {
			if (!given) {
				System.clearProperty("activity");
			}
		}
	}
}
