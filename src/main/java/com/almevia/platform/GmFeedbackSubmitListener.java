/*
 * Forwards a tap on the feedback form's submit button to ActivityGmFeedback.submitFeedback, which
 * refuses empty text.
 */
package com.almevia.platform;

import android.view.View;

class GmFeedbackSubmitListener implements View.OnClickListener {
    final ActivityGmFeedback owner;

    GmFeedbackSubmitListener(ActivityGmFeedback activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.submitFeedback();
    }
}
