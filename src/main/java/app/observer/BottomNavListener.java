/*
 * Bottom navigation listener that shows one of two fragments in MainActivity. The saved pictures
 * tab opens a SelectionFragment, and any other item opens a SearchHistoryFragment. Each fragment
 * is keyed by its class's canonical name.
 */
package app.observer;

import android.view.MenuItem;

import app.filter.SearchHistoryFragment;
import app.filter.SelectionFragment;

import com.meldalio.imagedownloader.R;
import com.meldalio.imagedownloader.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // switchFragment reuses the fragment added under the tag, so each tab keeps its state.
        if (item.getItemId() == R.id.saved_pictures_tab) {
            // A new fragment instance is built on every selection; what switchFragment does with
            // it is up to MainActivity.
            activity.switchFragment(new SelectionFragment(), SelectionFragment.class.getCanonicalName());
        } else {
            activity.switchFragment(new SearchHistoryFragment(), SearchHistoryFragment.class.getCanonicalName());
        }
        // Returning true marks the tapped item as selected in the bottom navigation view.
        return true;
    }
}
