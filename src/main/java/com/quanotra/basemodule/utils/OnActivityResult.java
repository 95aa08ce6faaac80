/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.quanotra.basemodule.utils;

public interface OnActivityResult{
}
