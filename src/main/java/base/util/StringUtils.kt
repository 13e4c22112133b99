package base.util

import android.content.Context
import android.content.Intent

object StringUtils {

    /**
     * Intent for the given activity carrying one string extra.
     */
    @JvmStatic
    fun buildIntent(context: Context, cls: Class<*>, key: String, value: String?): Intent {
        val intent = Intent(context, cls)
        intent.putExtra(key, value)
        return intent
    }
}
