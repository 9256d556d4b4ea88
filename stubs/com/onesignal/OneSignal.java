// Stand-in for the OneSignal push SDK: init does nothing; setEmail fails, as no push server can be reached.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface EmailUpdateHandler {
        void onSuccess();

        void onFailure(EmailUpdateError error);
    }

    public static class EmailUpdateError {
        private final String message;

        public EmailUpdateError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void setEmail(String email, String emailAuthHash, EmailUpdateHandler handler) {
        if (handler != null) {
            handler.onFailure(new EmailUpdateError("Email not set: no push server here"));
        }
    }
}
