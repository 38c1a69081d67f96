/*
 * Stand-in for AndroidX AppCompat's AlertDialog: only its Builder, which wraps the framework
 * android.app.AlertDialog.Builder.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            // The builder makes a framework dialog, so AppCompat theming never applies, unlike
            // AppCompat, whose Builder creates its own AlertDialog.
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Builds the framework dialog, shows it and returns it.
         */
        public android.app.AlertDialog show() {
            return builder.show();
        }
    }
}
