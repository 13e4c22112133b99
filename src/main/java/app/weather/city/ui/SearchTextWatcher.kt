/*
 * Runs a city search each time the search box text changes. The trimmed keyword drives the UI. An
 * empty keyword shows the empty layout and hides the clear icon. Otherwise the empty layout is
 * hidden, any in-flight search call stored on the view model is cancelled, and a new one is
 * enqueued whose results go to SearchCityCallback.
 */
package app.weather.city.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.network.api.ApiService
import app.weather.city.callback.SearchCityCallback
import com.lanberia.library_weather.weather.city.SelectCityActivity

// 搜索框输入监听，关键字更改
class SearchTextWatcher(private val activity: SelectCityActivity) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // 一般同步的时候，利用该函数，输入的同时，修改另外的值或者获取数据
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            // 获取绑定的view
            val mBinding = activity.binding
            val viewModel = activity.viewModel

            // 去除左右空格获取输入关键字
            val keyword = mBinding?.searchInput?.text?.toString()?.trim()
            mBinding?.apply {
                // 未输入内容
                if (keyword.isNullOrEmpty()) {
                    // 搜索清空图标不显示
                    clearIcon.visibility = View.GONE
                    // 空页面加载
                    emptyLayout.visibility = View.VISIBLE
                } else {
                    // 搜索清空图标显示
                    clearIcon.visibility = View.VISIBLE
                    // 空页面隐藏
                    emptyLayout.visibility = View.GONE
                    if (viewModel != null) {
                        // Cancelling the previous call first means only the latest keyword's
                        // results arrive: typing "be" then "bei" leaves just the "bei" request
                        // running.
                        viewModel.searchCityResult?.cancel()
                        viewModel.searchCityResult = ApiService.ApiServiceHolder.getInstance()
                            .searchCity(keyword)
                        viewModel.searchCityResult?.enqueue(
                            SearchCityCallback(viewModel, keyword)
                        )
                    }
                }
            }
        }
    }
}
