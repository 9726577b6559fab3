/*
 * Closes the question page when its close button is tapped, with no request made.
 */
package com.almevia.platform;

import android.view.View;

class GmQuestionCloseListener implements View.OnClickListener {
    final ActivityGmQuestion owner;

    GmQuestionCloseListener(ActivityGmQuestion activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
