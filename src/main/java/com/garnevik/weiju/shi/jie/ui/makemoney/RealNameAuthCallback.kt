/*
 * Takes name, phone and ID from the authentication dialog, shows the fragment's loader and passes
 * them to getRealNameAuth.
 */
package com.garnevik.weiju.shi.jie.ui.makemoney

internal class RealNameAuthCallback(
    private val fragment: MakeMoneyFragment
) : (String, String, String) -> Unit {
    override fun invoke(name: String, tel: String, id: String) {
        fragment.loading.show()
        fragment.mViewModel.getRealNameAuth(
            name,
            tel,
            id
        )
    }
}
