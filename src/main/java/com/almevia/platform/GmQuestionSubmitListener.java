/*
 * Forwards a tap on the question page's submit button to ActivityGmQuestion.openFeedback.
 */
package com.almevia.platform;

import android.view.View;

class GmQuestionSubmitListener implements View.OnClickListener {
    final ActivityGmQuestion owner;

    GmQuestionSubmitListener(ActivityGmQuestion activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.openFeedback();
    }
}
