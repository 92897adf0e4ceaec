package com.google.android.epst.wimax;

import android.util.Log;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Singleton class to hold WiMax  list.
 * Only the modified property will be put into this list.
 * @see WiMaxController
 */
//WiMaxRecord List 
public class WiMaxRecordList {
	
    private static ArrayList<WiMaxRecord> list = new ArrayList<WiMaxRecord>();
    private boolean DBG = true;
    private String LOG_TAG = "WiMaxRecordList";

    // Singleton
    private static WiMaxRecordList mInstance;
    
    /**
     * Lazy singleton without locking; two threads calling this at once can each build an instance,
     * though the list itself is static and shared by all instances.
     */
    public static WiMaxRecordList getSingleton() {
    	if (mInstance == null) {
    		mInstance = new WiMaxRecordList();
    	}    
    	return mInstance;
    }
    
    /**
     * when store modified property, put the modified propety into this list. 
     * @param iRecord
     *     "WiMaxRecord " contains the modified property ID and property value 
     */
    public void storeModifiedWiMaxID(WiMaxRecord iRecord) {
    	// Drops any earlier record with the same wimaxID first, so the list keeps only the latest
    	// value per ID and it moves to the end.
    	checkDuplicate(iRecord, true);
    	list.add(iRecord);
    	if(DBG) Log.d(LOG_TAG, "storeModifiedWiMaxID>remove this rec ID:" + iRecord.wimaxID);
    }
    
    /**
     * to check the inputed modified property duplicate in this list
     * @param record
     * @param isRemove
     */
    private void checkDuplicate(WiMaxRecord record, boolean isRemove) {
        ListIterator<WiMaxRecord> itr = list.listIterator();
        while (itr.hasNext()) {
            WiMaxRecord rec = itr.next();
            // A record with a null wimaxID already in the list throws here.
            if ( rec.wimaxID.equals(record.wimaxID) && isRemove) {
            	if(DBG) Log.d(LOG_TAG, "isDuplicate>remove this rec ID:" + rec.wimaxID);
                // Returning right after the remove keeps the iterator from throwing a concurrent
                // modification error; only the first match is removed.
                list.remove(rec);
                return;
            }
        }
    }
    
   /**
    * get property value by property ID 
    * 
    * @param name ID
    *   The input parameter is mapped with the property ID 
    * @return property value
    */
    public String getValueByWiMaxID(String name) {
        ListIterator<WiMaxRecord> itr = list.listIterator();
        while (itr.hasNext()) {
            WiMaxRecord base = itr.next();
            // Returns the first match; with storeModifiedWiMaxID in use there is at most one per
            // ID.
            if (base.wimaxID.equals(name)) {
            	if(DBG) Log.d(LOG_TAG, "base.propertyvalue:" + base.propertyvalue);
                return base.propertyvalue;
            }
        }
        
        return null;
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= location < count().
     */
    public WiMaxRecord getWiMaxRecord(int location) {
    	return list.get(location);
    }
    
    /**
     * to get the size 
     * @return list size 
     */
    public int count() {
        return list.size();
    }
    
    /**
     * clear the list
     */
    public void clear() {
        if (list != null) {
        	list.clear();
        }
    }
}
