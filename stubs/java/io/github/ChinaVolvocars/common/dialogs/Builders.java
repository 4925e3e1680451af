// Stand-in for the ChinaVolvocars common dialogs library (io.github.ChinaVolvocars.common.dialogs):
// a message dialog with a negative and a positive button. A button's listener decides whether the
// dialog closes; a button without a listener closes it.
package io.github.ChinaVolvocars.common.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Wraps a platform AlertDialog and rebinds each button once the dialog shows, because the dialog's
 * own button handling would dismiss it before the listener could decide.
 */
public final class Builders {
    private final Activity activity;
    private CharSequence message;
    private boolean cancelOutside = true;
    private CharSequence negativeText, positiveText;
    private DialogxOnClickListener negativeListener, positiveListener;

    private Builders(Activity activity) {
        this.activity = activity;
    }

    public static Builders x(Activity activity) {
        return new Builders(activity);
    }

    public Builders withMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public Builders setCanceledOutsideClick(boolean cancel) {
        this.cancelOutside = cancel;
        return this;
    }

    public Builders withNegativeText(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    public Builders withNegativeListener(DialogxOnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public Builders withPositiveText(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    public Builders withPositiveListener(DialogxOnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public Dialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (negativeText != null) builder.setNegativeButton(negativeText, null);
        if (positiveText != null) builder.setPositiveButton(positiveText, null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setOnShowListener(d -> {
            bind(dialog, DialogInterface.BUTTON_NEGATIVE, negativeListener);
            bind(dialog, DialogInterface.BUTTON_POSITIVE, positiveListener);
        });
        return dialog;
    }

    private static void bind(AlertDialog dialog, int which, DialogxOnClickListener listener) {
        Button button = dialog.getButton(which);
        if (button == null) return;
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v, dialog);
            else dialog.dismiss();
        });
    }
}
