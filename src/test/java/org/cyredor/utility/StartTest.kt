/*
 * Runs the example's main and two library mains with System.out captured, then looks for expected
 * lines in what they printed.
 */
package org.cyredor.utility

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.cyredor.utility.binary.AesGcm
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {
    /**
     * Output goes to an autoflushing stream, and System.out is restored in finally even if run
     * throws.
     */
    private fun printed(run: () -> Unit): List<String> {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try { run() } finally { System.setOut(console) }
        return out.toString().lines()
    }

    @Test
    fun `the example and the shipped mains run`() {
        // The name Grace travels through the stored procedure and the AES round trip, so it must
        // appear in both lines.
        val example = printed { examples.main(arrayOf("""{"name":"Grace"}""")) }
        val answer = """{"responseMessage":"Welcome, Grace","responseCode":"00"}"""
        assertTrue("Procedure answered: $answer" in example, example.toString())
        assertTrue("Decrypted: $answer" in example)
        assertTrue("Phone 0803 123 4567 (+234): 2348031234567" in example)
        assertTrue("""BadRequestException: {"responseCode":"04","responseMessage":"name is missing"}""" in example)

        assertTrue(printed { AesGcm.main(arrayOf()) }.contains("""  "reference":"123",  "narration":"TEST TRANSFER",  "source":"MOBILE",  "trncode":"INT"}"""))
        assertEquals("ppp", printed { org.cyredor.utility.general.main() }[0])
    }
}
