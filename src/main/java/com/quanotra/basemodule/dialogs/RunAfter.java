package com.quanotra.basemodule.dialogs;

/**
 * Empty marker interface with no methods declared on it.
 */
public interface RunAfter {
}
