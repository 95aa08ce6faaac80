package com.quanotra.basemodule.adapter;

/**
 * The interface Item click listener for recycler click handling.
 */
public interface ItemClickListener {
}
