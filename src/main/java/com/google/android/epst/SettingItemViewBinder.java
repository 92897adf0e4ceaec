/*
 * Fills one list row for a SettingItem: its name, a value or status text, and an icon. In edit
 * mode, some values are replaced by a mask, and editable items get an icon that depends on their
 * translator's type code. In view mode the icon is always hidden.
 */
package com.google.android.epst;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.epst.internal.DataObject;
import com.google.android.epst.translator.Translator;

class SettingItemViewBinder implements SimpleAdapter.ViewBinder {

    // 0: view mode, 1: edit mode
    private int mMode = 0;

    /**
     * Must be a ListItemsActivity, because setViewValue casts it whenever an item's status is
     * success.
     */
    private Activity mActivity;

    public SettingItemViewBinder(int mode, Activity activity) {
        mMode = mode;
        mActivity = activity;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        // Setup name
        SettingItem settingItem = (SettingItem) data;
        // The row layout must contain the android.R.id.text1, text2 and selectedIcon views that
        // are looked up here.
        TextView nameView = (TextView) view.findViewById(android.R.id.text1);
        nameView.setText(settingItem.getName());

        // Setup value
        TextView valueView = (TextView) view.findViewById(android.R.id.text2);
        String valueString;
        // Only a successful read shows the real value; failed, no response and every other status
        // map to fixed resource messages.
        if (settingItem.getStatus() == DataObject.STATE_SEND_ALREADY_AND_SUCCESS) {
            // Get current value of this item
            valueString = settingItem.getValue();

            // EPST Security : lock the value of PDESRCH and SCRTN when display these values
            ListItemsActivity itemsActivity = (ListItemsActivity) mActivity;
            // Masking happens only in edit mode (1); in view mode the raw value is shown.
            if (mMode == 1) {
                // Items are matched by comparing their display name with the localized resource
                // text, so a name that differs from the string resource is never masked.
                if (itemsActivity.LBSPDELOCK) {
                    if (settingItem.getName().equals(
                            mActivity.getText(R.string.g_item_i_pde_port).toString())) {
                        valueString = ListItemsActivity.MASK;
                    }
                    else if (settingItem.getName().equals(
                            mActivity.getText(R.string.g_item_i_pde_ip).toString())) {
                        valueString = ListItemsActivity.MASK;
                    }
                }

                // Shared secrets are only masked on the SCRTN, data user name and WiMAX groups.
                boolean bmisSimpleIPSCRTN = itemsActivity.getItemTitle()
                        .equals("epst_scrtn")
                        || itemsActivity.getItemTitle().equals(
                                "d_data_username")
                        || itemsActivity.getItemTitle().equals("d_data_wimax");

                // Shared secrets are masked only when both the activity's encode flag is set and
                // the group title is one of the three checked above.
                if (itemsActivity.bmEncodeShareSecret && bmisSimpleIPSCRTN) {
                    if (settingItem.getName().equals(
                            mActivity.getText(R.string.g_item_i_ha_shared_secret).toString())) {
                        valueString = ListItemsActivity.MASK;
                    }
                    else if (settingItem.getName().equals(
                            mActivity.getText(R.string.g_item_i_aaa_shared_secret).toString())) {
                        valueString = ListItemsActivity.MASK;
                    }
                    else if (settingItem.getName().equals(
                            mActivity.getText(R.string.g_item_i_scrtn_mn_aaa_spi_value).toString())) {
                        valueString = ListItemsActivity.MASK;
                    }
                }
            }

        }
        else if (settingItem.getStatus() == DataObject.STATE_SEND_ALREADY_AND_FAILED) {
            valueString = mActivity.getText(R.string.status_get_failed).toString();
        }
        else if (settingItem.getStatus() == DataObject.STATUS_NO_RESPONSE) {
            valueString = mActivity.getText(R.string.status_no_response).toString();
        }
        else {
            // Any other status, show a "not available"
            valueString = mActivity.getText(R.string.status_not_available).toString();
        }
        valueView.setText(valueString);

        // Setup image
        ImageView imageView = (ImageView) view.findViewById(android.R.id.selectedIcon);
        if (mMode == 1) {
            if (settingItem.isEditable()) {
                // The first typed-info element is taken as an Integer type code, so every editable
                // item needs a translator whose typed info starts with one.
                int type = (Integer) settingItem.getTranslator().getTypedInfo().get(0);
                // String, IP address and SID/NID items are edited in place, the rest open a selection
                if (type == Translator.TYPE_STRING) {
                    imageView.setImageResource(android.R.drawable.ic_menu_edit);
                } else if (type == Translator.TYPE_IP_ADDRESS) {
                    imageView.setImageResource(android.R.drawable.ic_menu_edit);
                } else if (type == Translator.TYPE_SID_NID) {
                    imageView.setImageResource(android.R.drawable.ic_menu_edit);
                } else {
                    imageView.setImageResource(android.R.drawable.ic_menu_more);
                }
                imageView.setVisibility(View.VISIBLE);
            }
            else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        else {
            // In VIEW MODE, just hide the image
            imageView.setVisibility(View.INVISIBLE);
        }

        // Returning true tells SimpleAdapter this binder handled the row, so its default binding
        // is skipped.
        return true;
    }
}
