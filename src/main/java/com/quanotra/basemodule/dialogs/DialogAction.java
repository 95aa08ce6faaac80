package com.quanotra.basemodule.dialogs;

/**
 * Callback for dialog button presses, receiving a button code and value.
 */
public interface DialogAction {
    void onAction(int actionCode, Object value);
}
