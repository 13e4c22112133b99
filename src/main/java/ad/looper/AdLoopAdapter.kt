package ad.looper

import com.baidu.mobads.sdk.api.NativeResponse
import com.lanberia.library.ad.widget.looperview.TextLooperView

/**
 * 滚动轮播适配器
 */
class AdLoopAdapter: TextLooperView.TextLoopAdapter<NativeResponse>()
