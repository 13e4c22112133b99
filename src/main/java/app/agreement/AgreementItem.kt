package app.agreement

/**
 * 隐私协议弹框中的一行权限说明
 */
data class AgreementItem(val iconRes: Int, val title: String, val description: String)
