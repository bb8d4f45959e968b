/*
 * Turns an action into a string reply. On success it returns the action's result via toString. On
 * failure it returns a GSON-built JSON error body from a ResponseConstant chosen by the
 * exception's type. Each exception type is paired with one constant, whose responseMessage is
 * replaced by the exception's message when that message is not null.
 */
package org.cyredor.utility.exception

import java.security.InvalidKeyException

import org.cyredor.utility.constant.GSON
import org.cyredor.utility.constant.ResponseConstant

/**
 * Runs [action] and returns its result as a string. On an exception, returns the matching
 * response as JSON, using the exception message when it has one.
 */
inline fun exceptionWrapper(action: () -> Any): String {
  // Only Exception is caught, so Errors such as OutOfMemoryError still reach the caller; being
  // inline, the action body is expanded at the call site.
  return try {
    // An action that returns Unit yields the string "kotlin.Unit".
    action.invoke().toString()
  } catch (ex: Exception) {
    // The first matching branch wins. UnauthorizedAccessException and AccessNotAllowedException
    // both give ACCESS_DENIED, and any type not listed falls to SUSPECTED_MALFUNCTION. Example:
    // InvalidOtpException("code mismatch") gives INVALID_TOKEN with responseMessage "code
    // mismatch", while InvalidOtpException() leaves INVALID_TOKEN's current message as it is.
    val response = when (ex) {
      is OtpExpiredException -> ResponseConstant.ERROR_TOKEN_EXPIRED.apply { responseMessage = ex.message ?: this.responseMessage }
      is UnableToLocateRecordException -> ResponseConstant.UNABLE_TO_LOCATE_RECORD.apply { responseMessage = ex.message ?: this.responseMessage }
      is InvalidOtpException -> ResponseConstant.INVALID_TOKEN.apply { responseMessage = ex.message ?: this.responseMessage }
      is BadRequestException -> ResponseConstant.BAD_REQUEST.apply { responseMessage = ex.message ?: this.responseMessage }
      is RecordAlreadyExistException -> ResponseConstant.RECORD_ALREADY_EXISTS.apply { responseMessage = ex.message ?: this.responseMessage }
      is BadConnectionException -> ResponseConstant.BAD_CONNECTION.apply { responseMessage = ex.message ?: this.responseMessage }
      is FailedToCreateRecord -> ResponseConstant.FAILED_TO_CREATE_RECORD.apply { responseMessage = ex.message ?: this.responseMessage }
      is FailedToUpdateRecord -> ResponseConstant.FAILED_TO_UPDATE_RECORD.apply { responseMessage = ex.message ?: this.responseMessage }
      is SuspectedMalfunction -> ResponseConstant.SUSPECTED_MALFUNCTION.apply { responseMessage = ex.message ?: this.responseMessage }
      is AccountDeletedException -> ResponseConstant.ACCOUNT_DELETED.apply { responseMessage = ex.message ?: this.responseMessage }

      is InvalidKeyException -> ResponseConstant.ERROR_INVALID_AUTHORIZATION_TOKEN.apply { responseMessage = ex.message ?: this.responseMessage }
      is UnauthorizedAccessException -> ResponseConstant.ACCESS_DENIED.apply { responseMessage = ex.message ?: this.responseMessage }
      is InvalidPathException -> ResponseConstant.ERROR_INVALID_PATH.apply { responseMessage = ex.message ?: this.responseMessage }
      is IncorrectPasswordException -> ResponseConstant.ERROR_INVALID_CREDENTIAL.apply { responseMessage = ex.message ?: this.responseMessage }

      is AccessNotAllowedException -> ResponseConstant.ACCESS_DENIED.apply { responseMessage = ex.message ?: this.responseMessage }

      is InvalidTransaction -> ResponseConstant.INVALID_TRANSACTION.apply { responseMessage = ex.message ?: this.responseMessage }
      is NotSufficientFundsException -> ResponseConstant.NOT_SUFFICIENT_FUNDS.apply { responseMessage = ex.message ?: this.responseMessage }
      is DuplicateTransactionException -> ResponseConstant.DUPLICATE_RECORD.apply { responseMessage = ex.message ?: this.responseMessage }
      is HonourWithIdentification -> ResponseConstant.HONOUR_WITH_IDENTIFICATION.apply { responseMessage = ex.message ?: this.responseMessage }

      is ActivityAlreadyPerformedException -> ResponseConstant.ERROR_ACTIVITY_ALREADY_PERFORMED.apply { responseMessage = ex.message ?: this.responseMessage }

      else -> ResponseConstant.SUSPECTED_MALFUNCTION.apply { responseMessage = ex.message ?: this.responseMessage }
    }
    // The stack trace is printed to standard error before the JSON is built.
    ex.printStackTrace()
    // This is the catch block's value, so errors are returned as JSON rather than rethrown.
    GSON.toJson(response)

  }
}
