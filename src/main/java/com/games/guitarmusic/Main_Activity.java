/*
 * Hands BaseActivity, through getFragments, the fragment classes GuitarSelectFragment,
 * SplashFragment and GuitarFragment, in that order; onCreate adds nothing to the inherited setup.
 */
package com.games.guitarmusic;

import android.os.Bundle;

import com.games.guitarmusic.app.BaseActivity;
import com.games.guitarmusic.fragment.GuitarFragment;
import com.games.guitarmusic.fragment.GuitarSelectFragment;
import com.games.guitarmusic.fragment.SplashFragment;

public class Main_Activity extends BaseActivity {
	@Override
	protected Class[] getFragments() {
		return fragments;
	}

    private Class[] fragments = {GuitarSelectFragment.class, SplashFragment.class, GuitarFragment.class};
	
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
}
