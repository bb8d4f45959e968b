/*
 * Parses the COUNTRIES JSON into a CountryResponse on each call, and finds a country by dial code,
 * adding a plus when absent (44 becomes +44).
 */
package org.cyredor.utility.country.data

import org.cyredor.utility.constant.GSON
import org.cyredor.utility.country.model.response.CountryResponse

object CountryUtil {
    fun getCountries(): CountryResponse {
        return GSON.fromJson(COUNTRIES, CountryResponse::class.java)
    }

    fun getCountryFromDialCode(dialCode: String): CountryResponse.Country {
        val code = if (dialCode.contains("+")) dialCode else "+$dialCode"
        val countryFiltered = getCountries().data.filter { it.dialCode == code }
        // No match gives a Country with all fields empty; with duplicates, the first wins.
        return if (countryFiltered.isEmpty()) CountryResponse.Country("", "", "") else countryFiltered[0]
    }
}
