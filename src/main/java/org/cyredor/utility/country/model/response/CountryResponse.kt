/*
 * Models the country list JSON; the dial_code key fills dialCode through SerializedName.
 */
package org.cyredor.utility.country.model.response

import com.google.gson.annotations.SerializedName

data class CountryResponse(val data: List<Country>) {
    data class Country(val code: String, @SerializedName("dial_code") val dialCode: String, val name: String)
}
