/*
 * Handles the feedback reply: code 0 thanks the user and closes the form, while any other code
 * shows the server's message and keeps the form open.
 */
package com.almevia.platform;

class GmFeedbackCallback extends UiCallback<ActivityGmFeedback> {
    GmFeedbackCallback(ActivityGmFeedback activity) {
        super(activity);
    }

    @Override
    public void run() {
        if (code == 0) {
            DialogUtil.showToast(owner, "提交成功，感谢您的反馈");
            owner.finish();
        } else {
            DialogUtil.showToast(owner, msg);
        }
    }
}
