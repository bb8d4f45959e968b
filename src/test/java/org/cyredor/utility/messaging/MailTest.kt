/*
 * Sends an EmailModel through sendAsEmailTo to the local SendGridStandIn HTTPS server and checks
 * both the responseCode it reports and the JSON that server recorded. One server serves every test
 * in the class, and its list of accepted mails grows across tests, so the checks read the newest
 * entry or compare counts.
 */
package org.cyredor.utility.messaging

import java.util.Base64
import org.cyredor.utility.model.request.EmailModel
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import stubs.SendGridStandIn

class MailTest {
    companion object {
        /**
         * Built with the same key that email carries, so only a changed authKey is refused. It is
         * shared by the whole class because it binds port 443 by default, and a second instance
         * could not bind that port.
         */
        private val standIn = SendGridStandIn("SG.test-key")

        @JvmStatic
        @AfterAll
        fun stop() = standIn.close()
    }

    private val pdf = "%PDF-1.4\n1 0 obj <<>> endobj\ntrailer <<>>\n%%EOF\n".toByteArray()
    private val email = EmailModel(toEmail = "ada@example.com", fromEmail = "bank@example.com", fromName = "Bank",
        subject = "Statement", body = "<p>Your statement</p>", authKey = "SG.test-key", fileData = pdf, fileName = "statement.pdf")

    @Test
    fun `a mail with its attachment is sent`() {
        assertEquals("00", email.sendAsEmailTo().responseCode)
        // The list is shared by every test, and the tests do not rely on running in any order, so
        // this test's mail is the newest entry.
        val mail = standIn.mails.last()
        assertEquals("ada@example.com", mail.getJSONArray("personalizations").getJSONObject(0).getJSONArray("to").getJSONObject(0).getString("email"))
        assertEquals("bank@example.com", mail.getJSONObject("from").getString("email"))
        assertEquals("Bank", mail.getJSONObject("from").getString("name"))
        assertEquals("Statement", mail.getString("subject"))
        assertEquals("<p>Your statement</p>", mail.getJSONArray("content").getJSONObject(0).getString("value"))
        val attachment = mail.getJSONArray("attachments").getJSONObject(0)
        // The attachment travels Base64-encoded, so the expected content is the encoding of the
        // raw PDF bytes.
        assertEquals(Base64.getEncoder().encodeToString(pdf), attachment.getString("content"))
        assertEquals("statement.pdf", attachment.getString("filename"))
        assertEquals("application/pdf", attachment.getString("type"))
    }

    @Test
    fun `a refused key gives 99 without throwing`() {
        // A refused request must add no mail, so the count is taken before the send and compared
        // after it.
        val before = standIn.mails.size
        // The server answers a wrong key with 401. The test expects this to come back as
        // responseCode 99 rather than as a thrown exception.
        assertEquals("99", email.copy(authKey = "SG.wrong").sendAsEmailTo().responseCode)
        assertEquals(before, standIn.mails.size)
    }
}
