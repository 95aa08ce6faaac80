/*
 * Fills a grid with TextView cells. Names come from the places_name array, read once in the
 * constructor, and icons come from PlacesAdapter.placeIcons.
 */
package com.obmevo.gpsmappaid.nearestplaces.comp;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmevo.gpsmappaid.R;
import com.obmevo.gpsmappaid.nearestplaces.PlacesAdapter;

/**
 * The category grid: one cell per category, its icon above its name. A category's key is its
 * index into PlacesAdapter.placeIcons, R.array.places_name and the NPI arrays.
 */
public class ImageAdapter extends BaseAdapter {

	private final Context context;
	private final String[] placeNames;

	public ImageAdapter(Context context) {
		this.context = context;
		this.placeNames = context.getResources().getStringArray(R.array.places_name);
	}

	public int getCount() {
		// The shorter array bounds the grid, so getView never indexes past either one: 10 names
		// and 12 icons give 10 cells.
		return Math.min(placeNames.length, PlacesAdapter.placeIcons.length);
	}

	/**
	 * The category's Integer key.
	 */
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell;
		// Only a TextView is reused; anything else gets a fresh cell with one-time layout
		// settings.
		if (convertView instanceof TextView) {
			cell = (TextView) convertView;
		} else {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			// 4 dp in pixels, truncated: a density of 1.5 gives 6.
			int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
			cell.setPadding(pad, pad, pad, pad);
			cell.setCompoundDrawablePadding(pad);
		}
		// Set on every call because a reused cell still shows its previous category. The top slot
		// places the icon above the text.
		cell.setCompoundDrawablesWithIntrinsicBounds(0, PlacesAdapter.placeIcons[position], 0, 0);
		cell.setText(placeNames[position]);
		return cell;
	}
}
