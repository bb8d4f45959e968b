/*
 * Lists the library's response codes and messages as getters, and each getter builds its
 * BaseResponse on every read. exceptionWrapper maps exceptions onto these codes, as
 * ExceptionWrapperTest shows, and validateSqlStatement reads the code of SUCCESS.
 */
package org.cyredor.utility.constant

import org.cyredor.utility.model.response.BaseResponse

/**
 * Each read gives a fresh BaseResponse, so a message written into one never becomes the default
 * of the next.
 */
object ResponseConstant {
    val SUCCESS get() = BaseResponse("00", "Success")
    val ERROR_TOKEN_EXPIRED get() = BaseResponse("01", "Token has expired")
    val UNABLE_TO_LOCATE_RECORD get() = BaseResponse("02", "Unable to locate record")
    val INVALID_TOKEN get() = BaseResponse("03", "Invalid token")
    val BAD_REQUEST get() = BaseResponse("04", "Bad request")
    val RECORD_ALREADY_EXISTS get() = BaseResponse("05", "Record already exists")
    val FAILED_TO_CREATE_RECORD get() = BaseResponse("06", "Failed to create record")
    val FAILED_TO_UPDATE_RECORD get() = BaseResponse("07", "Failed to update record")
    /**
     * ExceptionWrapperTest also expects 08 for ApiErrorException and for exceptions outside this
     * list, such as IllegalStateException.
     */
    val SUSPECTED_MALFUNCTION get() = BaseResponse("08", "Suspected malfunction")
    val ACCOUNT_DELETED get() = BaseResponse("09", "Account has been deleted")
    val ERROR_INVALID_AUTHORIZATION_TOKEN get() = BaseResponse("10", "Invalid authorization token")
    /**
     * UnauthorizedAccessException and AccessNotAllowedException both map to 11.
     */
    val ACCESS_DENIED get() = BaseResponse("11", "Access denied")
    val ERROR_INVALID_PATH get() = BaseResponse("12", "Invalid path")
    /**
     * validateSqlStatement builds code 13 directly, so it is not listed here.
     */
    val ERROR_INVALID_CREDENTIAL get() = BaseResponse("14", "Invalid credential")
    val INVALID_TRANSACTION get() = BaseResponse("15", "Invalid transaction")
    val NOT_SUFFICIENT_FUNDS get() = BaseResponse("16", "Not sufficient funds")
    val DUPLICATE_RECORD get() = BaseResponse("17", "Duplicate record")
    val HONOUR_WITH_IDENTIFICATION get() = BaseResponse("18", "Honour with identification")
    val ERROR_ACTIVITY_ALREADY_PERFORMED get() = BaseResponse("19", "Activity already performed")
    /**
     * BadConnectionException maps to this code.
     */
    val BAD_CONNECTION get() = BaseResponse("20", "Bad connection")
}
