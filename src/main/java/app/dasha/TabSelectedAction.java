/*
 * Reacts to a tab selection by dispatching on index to one of three fragments held as target. For
 * the dasha year switcher, the tab position becomes a year-type string, which is saved in settings
 * before the list is rebuilt. The other two owners read their own tabLayout's selected position
 * and show that page.
 */
package app.dasha;

import com.google.android.material.tabs.TabLayout;
import dorrotec.DorrotecPagerFragment;
import dorrotec.LandscapeDorrotecFragment;

public final class TabSelectedAction implements TabLayout.OnTabSelectedListener  {
	public final int index;
	public final Object target;

	public TabSelectedAction(int index, Object target) {
		this.index = index;
		this.target = target;
	}

	// index selects the owner: 0 dasha year switcher, 1 dorrotec pager, otherwise landscape dorrotec
	@Override
	public void onTabSelected(TabLayout.Tab tabItem) {
		switch(index) {
			case 0:
				int position = tabItem.getPosition();
				String dashaYearType;
				// Positions must match the order in which VimshottariDashaFragment.onViewCreated
				// adds the tabs; for example, position 2 gives "nakshatra_year". Any other
				// position stores null.
				switch (position) {
					case 0:
						dashaYearType = "saura_year";
						break;
					case 1:
						dashaYearType = "savana_year";
						break;
					case 2:
						dashaYearType = "nakshatra_year";
						break;
					case 3:
						dashaYearType = "lunar_year";
						break;
					default:
						dashaYearType = null;
				}
				// target must be the type that matches index, or the cast throws
				// ClassCastException.
				VimshottariDashaFragment fragment = (VimshottariDashaFragment)target;
				fragment.dorrotecSettings.setDorrotecVimshottariYear(dashaYearType);
				fragment.beginViewPopulation();
				break;
			case 1:
				DorrotecPagerFragment pagerFragment = (DorrotecPagerFragment)target;
				int selectedTabPosition = pagerFragment.tabLayout.getSelectedTabPosition();
				pagerFragment.showGrahaBhavaCardsPager(selectedTabPosition);
				break;
			default:
				LandscapeDorrotecFragment fragment2 = (LandscapeDorrotecFragment)target;
				selectedTabPosition = fragment2.tabLayout.getSelectedTabPosition();
				LandscapeDorrotecFragment.getViewPager(fragment2).setCurrentItem(selectedTabPosition);
				break;
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tabItem) {
		//Does nothing
	}

	@Override
	public void onTabReselected(TabLayout.Tab tabItem) {
		//Does nothing
	}
}
