package com.garnevik.weiju.shi.jie.bean.base

/**
 * Outcome of a server call: Success carries the data, the others carry no data and so fit any T.
 * Not sealed, so a when over it may leave cases out.
 */
abstract class WmResultData<out T> {
    data class Success<out T>(val data: T) : WmResultData<T>()
    // transient: Gson writes failures into the log file, and a Throwable cannot be serialized
    data class Error(@Transient val exception: Exception) : WmResultData<Nothing>() {
        val message: String? get() = exception.message
    }
    data class ErrorMessage(val message: String) : WmResultData<Nothing>()
    data class IsSuccess(val isSuccess: Boolean) : WmResultData<Nothing>()
}
