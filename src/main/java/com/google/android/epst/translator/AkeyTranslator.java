/*
 * Lets the user enter a 26-digit key, checks it through native code against the cached ESN, and
 * writes it to the A-key NV item. The verifier and the write share mAkey: a successful check
 * stores the native result there, and requestWriteSettingValue later puts it into the cached item
 * as the hex key beside the typed digits. A read asks the port for the ESN item, then reports the
 * cached A-key item at once through the updater it keeps, which refreshGroupSettings also uses.
 */
package com.google.android.epst.translator;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import com.google.android.epst.InputVerifier;
import com.google.android.epst.Port;
import com.google.android.epst.R;
import com.google.android.epst.SettingItem;
import com.google.android.epst.SettingValueUpdater;
import com.google.android.epst.Utility;
import com.google.android.epst.dmcmd.DmCmdDefine;
import com.google.android.epst.internal.DataObject;
import com.google.android.epst.internal.NativeBridge;
import com.google.android.epst.nvitem.DM_NVI_ID_AKEY;
import com.google.android.epst.nvitem.DM_NVI_ID_ESN;
import com.google.android.epst.nvitem.NvItemController;
import com.google.android.epst.nvitem.NvItemDefine;

import java.util.ArrayList;
import java.util.List;

public class AkeyTranslator implements Translator {
    private NvItemController mController = NvItemController.getSingleton();
    private NativeBridge mNative = new NativeBridge();
    private String mAkey;
    private SettingValueUpdater mUpdater;
    private boolean DBG = false;

    /**
     * Inner class, so check writes the enclosing translator's mAkey; getPrompt returns whatever
     * the last failed check left in failMsg.
     */
    public class AkeyVerifier implements InputVerifier {
        String failMsg = "";

        public boolean check(String input) {
            if (DBG) Log.i("A-KEY","check:input length:"+input.length());
            boolean result = true;
            // Length is tested first, so a wrong-length input never reaches the native call and
            // gets the first prompt.
            if ( input.length() != 26 ) {
                result = false;
                failMsg = Utility.getSingleton().getResourceString(R.string.prompt_akey_valid_input1).toString();
            } else {
                // The ESN comes from the cached item, so it is only as current as the last ESN
                // read that requestReadSettingValue asked for.
                DM_NVI_ID_ESN curEsn = (DM_NVI_ID_ESN)
                        mController.getStruct(NvItemDefine.DM_NVI_ID_ESN);
                String sEsn = curEsn.getEsn();
                if (DBG) Log.i("A-KEY","check:sEsn:"+sEsn);
                // native check validates the key against the ESN and returns its hex form
                String ret = mNative.checkAKey(input,sEsn);
                // On a null result mAkey keeps whatever an earlier successful check stored.
                if ( ret == null) {
                    result = false;
                    failMsg = Utility.getSingleton().getResourceString(R.string.prompt_akey_valid_input2).toString();
                } else {
                    mAkey = ret;
                    if (DBG) Log.i("A-KEY","mAkey set");
                }
            }
            return result;
        }

        public String getPrompt() {
            return failMsg;
        }

		/**
		 * The index is ignored; both forms run the same check.
		 */
		@Override
		public boolean check(String input, int index) {
			return check(input);
		}
    }

    public InputVerifier getInputVerifier() {
        return new AkeyVerifier();
    }

    /**
     * Caps input at 26 characters and admits only digits, the length check requires.
     */
    public InputFilter[] getInputFilters() {
        InputFilter textFilter[] = new InputFilter[] {
                new InputFilter.LengthFilter(26), DigitsKeyListener.getInstance()
        };
        return textFilter;
    }

    public List getTypedInfo() {
        List ret = new ArrayList();
        ret.add(new Integer(Translator.TYPE_STRING));
        return ret;
    }

	public void refreshGroupSettings() {
		mUpdater.updateAllSettings();
	}

	/**
	 * Stores the updater before anything else, since retrieveItemAndUpdate and
	 * refreshGroupSettings call it.
	 */
	public void requestReadSettingValue(int id, SettingValueUpdater updater) {
		mUpdater = updater;
		Port.getSingleton().RequestRead(DmCmdDefine.DM_CMD_CODE_NVI_READ, NvItemDefine.DM_NVI_ID_ESN, 0, this);
		retrieveItemAndUpdate(id, DataObject.STATE_SEND_ALREADY_AND_SUCCESS);
	}

	/**
	 * The updater argument is not stored; later callbacks use the one kept by the last read. A
	 * successful check must run first, because mAkey becomes the hex key.
	 */
	public void requestWriteSettingValue(SettingItem modifiedValue,
			SettingValueUpdater updater) {
		String val = modifiedValue.getValue();
		DM_NVI_ID_AKEY key = (DM_NVI_ID_AKEY)mController.getStruct(NvItemDefine.DM_NVI_ID_AKEY);
		key.setKey(val);
		key.setHexKey(mAkey);
		Port.getSingleton().RequestWrite(DmCmdDefine.DM_CMD_CODE_NVI_WRITE, NvItemDefine.DM_NVI_ID_AKEY, 
				modifiedValue.getId(), this);
	}

	public void retrieveItemAndUpdate(int id, int reason) {
		String val = "";
		// Only a reason of 0 reads the cached item; any other reason reports an empty string with
		// that reason, and a null key is also reported as empty.
		if (reason == 0 /*Success*/) {
			DM_NVI_ID_AKEY key = (DM_NVI_ID_AKEY)mController.getStruct(NvItemDefine.DM_NVI_ID_AKEY);
			val = key.getKey();
			val = (val == null) ? "" : val; 
		}		
		mUpdater.update(id, reason, val);
	}
}
