/*
 * Takes name and ID number from the newer authentication dialog and sends them to userSign as a
 * map with the keys realName and idCard, in that order.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

internal class RealNameSubmitCallback(
    private val fragment: MakeMoneyFragment
) : (String, String) -> Unit {
    override fun invoke(name: String, id: String) {
        fragment.mainViewModel.userSign(
            linkedMapOf<String, Any>(
                Pair(
                    "realName",
                    name// 姓名
                ),
                Pair(
                    "idCard",
                    id// 身份证
                )
            )
        )
    }
}
