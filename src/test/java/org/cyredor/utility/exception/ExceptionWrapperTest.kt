/*
 * Checks exceptionWrapper, which returns a block's result as text or, when the block throws, the
 * BaseResponse JSON for that exception's code. wrap parses that JSON back so the tests can compare
 * its fields.
 */
package org.cyredor.utility.exception

import java.security.InvalidKeyException
import org.cyredor.utility.constant.GSON
import org.cyredor.utility.model.response.BaseResponse
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ExceptionWrapperTest {
    private fun wrap(ex: Exception): BaseResponse =
        GSON.fromJson(exceptionWrapper { throw ex }, BaseResponse::class.java)

    @Test
    fun `a result comes back as its text`() {
        assertEquals("42", exceptionWrapper { 42 })
    }

    @Test
    fun `each exception maps to its response code`() {
        // Both access exceptions share 11, and java.security's InvalidKeyException maps to 10.
        // ApiErrorException, and any exception outside the list such as IllegalStateException,
        // fall back to 08.
        val expected = listOf(
            OtpExpiredException() to "01", UnableToLocateRecordException() to "02", InvalidOtpException() to "03",
            BadRequestException() to "04", RecordAlreadyExistException() to "05", BadConnectionException() to "20",
            FailedToCreateRecord() to "06", FailedToUpdateRecord() to "07", SuspectedMalfunction() to "08",
            AccountDeletedException() to "09", InvalidKeyException() to "10", UnauthorizedAccessException() to "11",
            AccessNotAllowedException() to "11", InvalidPathException() to "12", IncorrectPasswordException() to "14",
            InvalidTransaction() to "15", NotSufficientFundsException() to "16", DuplicateTransactionException() to "17",
            HonourWithIdentification() to "18", ActivityAlreadyPerformedException() to "19",
            ApiErrorException() to "08", IllegalStateException() to "08"
        )
        // The class name is the assertion message, so a failure names the wrong mapping.
        expected.forEach { (ex, code) -> assertEquals(code, wrap(ex).responseCode, ex.javaClass.simpleName) }
    }

    @Test
    fun `the message is carried over and the default is back for the next exception`() {
        assertEquals("""{"responseCode":"04","responseMessage":"name is missing"}""",
            exceptionWrapper { throw BadRequestException("name is missing") })
        // After one exception set a message, the next one without a message must give the default
        // again.
        assertEquals(BaseResponse("04", "Bad request"), wrap(BadRequestException()))
    }
}
