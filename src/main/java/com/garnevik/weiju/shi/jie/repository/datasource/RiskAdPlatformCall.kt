/*
 * Fetches the ad platform list for one fid via a Retrofit client and maps the response code to a
 * WmResultData outcome.
 */
package com.garnevik.weiju.shi.jie.repository.datasource

import com.garnevik.weiju.shi.jie.api.WmRetrofitClient
import com.garnevik.weiju.shi.jie.bean.RiskAdPlatformBean
import com.garnevik.weiju.shi.jie.bean.base.WmResultData
import java.io.IOException

private class RiskAdPlatformCall(
    private val fid: String,
    private val dataSource: WmRemoteDataSource
) {
    suspend operator fun invoke(): WmResultData<List<RiskAdPlatformBean>> {
        val result = WmRetrofitClient(2).getService().riskAdPlatform(fid)
        return if (result.code == 200) {
            // Null data on 200 becomes Success with an empty list.
            WmResultData.Success(result.data ?: emptyList())
        } else if (result.code == -1) {
            WmResultData.ErrorMessage("-1")
        } else if (result.code == 501) {
            // 501 calls tokenFail first, then errors like other unknown codes.
            dataSource.tokenFail()
            WmResultData.Error(IOException(result.message.toString()))
        } else {
            WmResultData.Error(IOException(result.message.toString()))
        }
    }
}
