/*
 * Holds a user's identity, contact and status fields, all nullable strings defaulting to null.
 */
package org.cyredor.utility.jwt.model

data class JwtUser(
        var userId:String? = null,
        var email:String? = null,
        var firstName:String? = null,
        var lastName:String? = null,
        var gender:String? = null,
        var phone:String? = null,
        var userType:String? = null,
        var status:String? = null)
