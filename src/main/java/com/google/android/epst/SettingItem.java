package com.google.android.epst;

import com.google.android.epst.internal.DataObject;
import com.google.android.epst.translator.Translator;

import java.io.Serializable;

/**
 * Model class of a setting item. A setting item has a id, an item name, an item
 * value. The value are retrieved by an translator.
 */
public class SettingItem implements Serializable {

    private static final long serialVersionUID = 4258983025909108663L;

    private String mTranslatorClassName;

    private int mId;

    private String mName;

    private String mValue;

    // Read status set when the corresponding translator updates the item
    private int mStatus = DataObject.STATE_SEND_ALREADY_AND_SUCCESS;

    private boolean mIsEditable;

    /**
     * The translator instance is held alongside its class name, so this field only makes sense
     * after setTranslator has been called.
     */
    private Translator mTranslator;

    /**
     * The id defaults to 0, which Port treats as no item to update.
     */
    public SettingItem(String name) {
        mName = name;
    }

    public String getTranslatorClassName() {
        return mTranslatorClassName;
    }

    public void setTranslatorClassName(String translatorClassName) {
        this.mTranslatorClassName = translatorClassName;
    }

    public Translator getTranslator() {
        return mTranslator;
    }

    public void setTranslator(Translator translator) {
        this.mTranslator = translator;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String valueString) {
        this.mValue = valueString;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public void setEditable(boolean isEditable) {
        this.mIsEditable = isEditable;
    }
}
