/*
 * Runs a dream search on every text change. It first cancels the activity's pending call. For a
 * non-blank keyword, it enqueues a new search whose result goes to DreamSearchCallback and shows
 * the search layout; otherwise it shows the history layout.
 */
package app.dream.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.lanberia.library_weather.wnl.module.dream.DreamSearchActivity

import app.network.api.ApiService

class DreamSearchTextWatcher(
    private val activity: DreamSearchActivity?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Drop the previous search request before starting a new one
        if (activity!!.pendingCall != null) {
            activity.pendingCall!!.cancel()
        }
        val keyword = s?.toString() ?: ""
        // isBlank treats whitespace-only input like empty text, so typing only spaces brings the
        // history back without sending a request.
        if (!keyword.isBlank()) {
            activity.pendingCall = ApiService.Companion.getInstance().searchDream(keyword)
            activity.pendingCall?.enqueue(DreamSearchCallback(activity))
            activity.historyLayout?.visibility = View.GONE
            activity.searchLayout?.visibility = View.VISIBLE
        } else {
            activity.historyLayout?.visibility = View.VISIBLE
            activity.searchLayout?.visibility = View.GONE
        }
    }
}
