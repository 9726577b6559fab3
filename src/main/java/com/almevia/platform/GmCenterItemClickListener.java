/*
 * Passes the tapped row's position straight to openTopic, so the row order in the topics array
 * decides which screen opens.
 */
package com.almevia.platform;

import android.view.View;
import android.widget.AdapterView;

class GmCenterItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityGmCenter owner;

    GmCenterItemClickListener(ActivityGmCenter activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.openTopic(position);
    }
}
