// Stand-in for the ChinaVolvocars common dialogs library (io.github.ChinaVolvocars.common.dialogs):
// a dialog button's click, with the dialog it belongs to.
package io.github.ChinaVolvocars.common.dialogs;

import android.app.Dialog;
import android.view.View;

public abstract class DialogxOnClickListener {
    public abstract void onClick(View v, Dialog dialog);
}
