/*
 * Builds a SendGrid HTML message from an EmailModel, attaches fileData when present, posts it to
 * the mail/send endpoint and maps the reply to a BaseResponse.
 */
package org.cyredor.utility.messaging

import com.sendgrid.Attachments
import com.sendgrid.Content
import com.sendgrid.Email
import com.sendgrid.Mail
import com.sendgrid.Method
import com.sendgrid.Request
import com.sendgrid.SendGrid
import java.net.URLConnection
import org.apache.commons.codec.binary.Base64
import org.cyredor.utility.constant.ResponseConstant
import org.cyredor.utility.model.request.EmailModel
import org.cyredor.utility.model.response.BaseResponse

fun EmailModel.sendAsEmailTo(): BaseResponse {
    val from = Email(fromEmail, fromName)
    val to = Email(toEmail)
    val content = Content("text/html", body)
    val mail = Mail(from, subject, to, content)

    // handle attachments
    val attachment = Attachments()

    // The attachment name falls back to "file" when fileName is null, so the type guess below
    // always has a name to work with.
    val fileNameModified = fileName ?: "file"

    if (fileData != null) {
        val encoder = Base64()
        val encoded = encoder.encodeAsString(fileData)
        attachment.setContent(encoded)
        attachment.setDisposition("attachment")
        attachment.setFilename(fileNameModified)
        // Any name containing "pdf" is typed as PDF; otherwise the type is guessed from the
        // extension, e.g. "notes.txt" gives "text/plain", and unrecognised names fall back to
        // octet-stream.
        attachment.setType(
            if (fileNameModified.contains("pdf")) "application/pdf"
            else URLConnection.guessContentTypeFromName(fileNameModified) ?: "application/octet-stream"
        )
        mail.addAttachments(attachment)
    }

    val sg = SendGrid(authKey)
    val request = Request()

    try {
        request.method = Method.POST
        request.endpoint = "mail/send"
        request.body = mail.build()
        val response = sg.api(request)

        // Only status 202 counts as success; any other status returns code "99" with the response
        // text.
        if(response.statusCode != 202) {
            return BaseResponse("99", "$response")
        }

        return BaseResponse(ResponseConstant.SUCCESS.responseCode, "$response")

    } catch (ex: Exception) {
        ex.printStackTrace()
        return BaseResponse("99", "$ex")
    }
}
