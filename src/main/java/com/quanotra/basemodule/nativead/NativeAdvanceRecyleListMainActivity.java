/*
 * Abstract base screen that extends the ad activity, inflates the native-ad layout, keeps its top
 * and bottom containers in fields for subclasses, and places a RecycleListFragment into the
 * content frame.
 */
package com.quanotra.basemodule.nativead;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.quanotra.basemodule.activities.FacebookAdsActivity;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import recyclelist.RecycleListFragment;

public abstract class NativeAdvanceRecyleListMainActivity extends FacebookAdsActivity 
{
	protected LinearLayout topLayout2,bottomLayout2;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.module_nativead_main);
		
		topLayout2 = findViewById(ViewIds.llTop);
		bottomLayout2 = findViewById(ViewIds.llBottom);
		// Only on a fresh start: after recreation the fragment manager restores the fragment
		// itself, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			//show recyle list view fragment container
			RecycleListFragment fragment = new RecycleListFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(ViewIds.flContent, fragment);
			transaction.commit();
		}
	}
}
