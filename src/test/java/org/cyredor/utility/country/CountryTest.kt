/*
 * Checks CountryUtil's country list and dial-code lookups, and the two phone formatters built on
 * them.
 */
package org.cyredor.utility.country

import org.cyredor.utility.country.data.CountryUtil
import org.cyredor.utility.country.model.response.CountryResponse
import org.cyredor.utility.general.formatPhone
import org.cyredor.utility.general.formatPhoneWithZero
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CountryTest {
    @Test
    fun `countries are found by dial code with or without plus`() {
        val countries = CountryUtil.getCountries().data
        assertTrue(countries.size > 240)
        // Every country needs a two-letter code, which formatPhone hands to libphonenumber as the
        // region.
        assertTrue(countries.all { it.code.length == 2 && it.dialCode.startsWith("+") && it.name.isNotEmpty() })
        val nigeria = CountryResponse.Country("NG", "+234", "Nigeria")
        assertEquals(nigeria, CountryUtil.getCountryFromDialCode("+234"))
        assertEquals(nigeria, CountryUtil.getCountryFromDialCode("234"))
        assertEquals("GB", CountryUtil.getCountryFromDialCode("44").code)
        // An unknown dial code gives a Country with all fields empty, instead of null or an
        // exception.
        assertEquals(CountryResponse.Country("", "", ""), CountryUtil.getCountryFromDialCode("999"))
    }

    @Test
    fun `phone numbers are formatted for the country of the dial code`() {
        assertEquals("2348031234567", "08031234567".formatPhone("234"))
        // The national form keeps the leading zero and drops the dial code.
        assertEquals("08031234567", "+2348031234567".formatPhoneWithZero("+234"))
        // Text that cannot be parsed gives an empty string from both formatters.
        assertEquals("", "not a phone".formatPhone("234"))
        assertEquals("", "not a phone".formatPhoneWithZero("234"))
    }
}
