/*
 * Callback that receives one untyped payload when data changes.
 */
package com.google.android.epst.internal;

public interface DataChangeListener {
    public void onDataChange(Object data);
}
