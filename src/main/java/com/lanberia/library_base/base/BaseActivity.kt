/*
 * Base FragmentActivity whose two-argument onSaveInstanceState override is empty, so that overload
 * writes nothing into either bundle.
 */
package com.lanberia.library_base.base

import android.os.Bundle
import android.os.PersistableBundle
import androidx.fragment.app.FragmentActivity

open class BaseActivity :FragmentActivity() {
    // Intentionally does not save any state
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) { }
}
