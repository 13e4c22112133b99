/*
 * Contract supplying a dialog's title, subtitle and button label text.
 */
package ad.core

interface DialogTextConfig {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getButtonText(): String
}
