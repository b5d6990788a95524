/*
 * Empty-state button action that switches MainActivity to tab 6 and starts a search with an empty
 * query.
 */
package app.filter

import com.meldalio.imagedownloader.activity.MainActivity

class SearchHistoryEmptyAction(val fragment: SearchHistoryFragment): Function0<Unit> {
    override fun invoke() {
        (fragment.activity as MainActivity).selectedTab = 6
        (fragment.activity as MainActivity).startSearch("")
    }
}
