package com.google.android.epst;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model class of a setting group. A setting group contains stuffs can be
 * updated by a translator invocation
 */
public class SettingGroup implements Serializable, Comparable<SettingGroup> {

    private static final long serialVersionUID = -6262539484306381620L;

    private String mTitleIdString = "";

    private String mName = "";

    private List<SettingItem> mSettingItems = new ArrayList<SettingItem>();

    /**
     * Stays null until setItemBeginId is called.
     */
    private Integer mItemBeginId;

    /**
     * The title id is fixed at construction because ordering depends on it; only the display name
     * can change later.
     */
    public SettingGroup(String titleIdString, String titleString) {
        mTitleIdString = titleIdString;
        mName = titleString;
    }

    public Integer getItemBeginId() {
        return mItemBeginId;
    }

    public void setItemBeginId(Integer itemBeginId) {
        this.mItemBeginId = itemBeginId;
    }

    public List<SettingItem> getSettingItems() {
        return mSettingItems;
    }

    public String getTitleIdString() {
        return mTitleIdString;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Groups sort by title id string with plain String ordering, so "g10" comes before "g2";
     * choose the ids with that in mind.
     */
    @Override
    public int compareTo(SettingGroup another) {
        // compare with the title id string. So make the title id string carefully
        return getTitleIdString().compareTo(another.getTitleIdString());
    }
}
