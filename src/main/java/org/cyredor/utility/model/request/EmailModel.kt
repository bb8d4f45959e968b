/*
 * Carries the data for one outgoing email: addresses, subject, HTML body, credentials, and an
 * optional attachment's bytes and name, with every field nullable and mutable.
 */
package org.cyredor.utility.model.request

data class EmailModel(
        var toEmail:String? = null,
        var fromEmail:String? = null,
        var fromName:String? = null,
        var subject:String? = null,
        var body:String? = null,
        var username:String? = null,
        var password:String? = null,
        var ip:String? = null,
        var port:String? = null,
        var authKey:String? = null,
        var fileData:ByteArray? = null,
        var fileName:String? = null
)
