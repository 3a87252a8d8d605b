/*
 * Shows a two-page pager: position 0 builds HomeFragment.newInstance(1) and any other position
 * builds NewsfeedFragment.newInstance(2). FragmentPagerAdapter calls getItem only when the
 * fragment manager holds no fragment for a position, so each page is built once and then reused.
 */
package com.zenvetix.vot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dravera.votP.R;

public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				if (position == 0) {
					return HomeFragment.newInstance(1);
				}
				return NewsfeedFragment.newInstance(2);
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}
}
