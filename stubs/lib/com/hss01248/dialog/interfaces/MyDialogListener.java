// Stand-in for StyledDialog's MyDialogListener (not served by any registry), written for this app:
// the two button callbacks of an alert.
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {

    /** The first button ("确定"). */
    public abstract void onFirst();

    /** The second button ("取消"). */
    public abstract void onSecond();
}
