/*
 * Reads the tapped row's map from the user-center adapter and opens the setting named by its "id"
 * value.
 */
package com.almevia.platform;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.util.Map;

class UserCenterItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityUserCenter owner;
    final SimpleAdapter adapter;

    UserCenterItemClickListener(ActivityUserCenter activity, SimpleAdapter adapter) {
        owner = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Each row must be a Map whose "id" value is a String, or the casts throw
        // ClassCastException.
        Map item = (Map) adapter.getItem(position);
        owner.openSettingItem((String) item.get("id"));
    }
}
