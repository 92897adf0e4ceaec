/*
 * Common base for the NV item classes; it sets the TYPE inherited from StructBase to 0 on
 * construction.
 */
package com.google.android.epst.nvitem;

import com.google.android.epst.internal.StructBase;

public abstract class NvItemBase extends StructBase {
	public NvItemBase() {
		super();
		super.TYPE = 0;
	}
}
