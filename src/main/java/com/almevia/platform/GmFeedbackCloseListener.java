/*
 * Closes the feedback form when its close button is tapped; nothing typed is sent.
 */
package com.almevia.platform;

import android.view.View;

class GmFeedbackCloseListener implements View.OnClickListener {
    final ActivityGmFeedback owner;

    GmFeedbackCloseListener(ActivityGmFeedback activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
