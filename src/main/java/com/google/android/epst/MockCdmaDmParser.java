/*
 * Stands in for a device settings parser without touching hardware. Each getter sleeps 100 ms,
 * then reports value 0 for the requested item to the translator. Each setter sleeps 50 ms, then
 * asks the translator to refresh the group settings. One instance is created at class load and
 * shared.
 */
package com.google.android.epst;

import com.google.android.epst.translator.Translator;

public class MockCdmaDmParser {
	
	private static MockCdmaDmParser instance;
	
	static {
		instance = new MockCdmaDmParser();
	}
	
	public static MockCdmaDmParser getSingleton() {
		return instance;
	}

	public void getSetting(int itemId, Translator commander) {
		 try {
			// Blocks the calling thread for the delay. An interrupt cuts the wait short and is
			// only printed; the callback below still runs.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Every item gets the value 0, whatever itemId is asked for.
		commander.retrieveItemAndUpdate(itemId, 0);  
	}

	public void setSetting(SettingItem setting, Translator commander) {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		commander.refreshGroupSettings();
	}

	/**
	 * Same timing and callback as getSetting.
	 */
	public void getEsnSetting(int itemId, Translator commander) {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		commander.retrieveItemAndUpdate(itemId, 0);  
	}

	/**
	 * Same timing and callback as setSetting.
	 */
	public void setEsnSetting(SettingItem setting, Translator commander) {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		commander.refreshGroupSettings();
		
	}

	/**
	 * Same timing and callback as getSetting.
	 */
	public void getMsidSetting(int itemId, Translator commander) {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		commander.retrieveItemAndUpdate(itemId, 0);  
	}

	/**
	 * Same timing and callback as setSetting.
	 */
	public void setMsidSetting(SettingItem setting, Translator commander) {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		commander.refreshGroupSettings();
		
	}
}
