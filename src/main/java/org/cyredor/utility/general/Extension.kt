/*
 * Collects stateless helpers used across the library. They cover phone formatting through
 * libphonenumber, with CountryUtil turning a dial code into a region, and detecting and decoding
 * requests whose JSON carries a Base64 payload. They also cover JSON and XML conversion, a keyword
 * check on SQL text, and formatting of decimals, currency, masked account numbers and SQL
 * date-times. Most build a new Gson or org.json object per call, while isEncrypted uses the shared
 * GSON constant. Phone parse failures, isJson and filterRequest end in a fallback value, while
 * createQueryWithoutOnMappingFailure turns any failure into SuspectedMalfunction.
 */
package org.cyredor.utility.general

import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.LocalDateTime
import java.util.Locale
import org.apache.commons.codec.binary.Base64
import org.json.JSONObject
import org.json.XML
import org.cyredor.utility.constant.GSON
import org.cyredor.utility.constant.ResponseConstant
import org.cyredor.utility.country.data.CountryUtil
import org.cyredor.utility.country.model.response.CountryResponse
import org.cyredor.utility.exception.SuspectedMalfunction
import org.cyredor.utility.model.request.BaseEncryptedRequest
import org.cyredor.utility.model.response.BaseResponse
import org.sql2o.Connection
import org.sql2o.Query

/**
 * The text from String.format is parsed back, so the BigDecimal's scale equals the requested
 * places: 2.5 with "2" gives 2.50.
 */
fun Double.formatToDecimal(noOfDecimalPlaces: String): BigDecimal {
    // The decimal count goes into the format pattern, so 3.14159 with "2" gives 3.14.
    return BigDecimal(String.format("%.${noOfDecimalPlaces}f", this))
}

fun String.formatPhone(countryCode: String): String {
    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    return try {
        // The dial code is mapped to a region code so numbers written in national form can be
        // parsed.
        val country: CountryResponse.Country = CountryUtil.getCountryFromDialCode(countryCode)
        // An unknown dial code gives a Country with empty fields, so a national number then has no
        // region, parse throws NumberParseException and "" comes back; a number written with a
        // leading plus needs no region.
        val phoneNumber: Phonenumber.PhoneNumber = phoneUtil.parse(this, country.code)
        val formattedPhone = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
        // The E.164 result has its leading plus removed, leaving only digits.
        formattedPhone.replace("+", "")
    } catch (enfe: NumberParseException) {
        // Only parse failures give an empty string. Other exceptions, such as from the country
        // lookup, reach the caller.
        System.err.println("NumberParseException was thrown: $enfe")
        ""
    }
}

/**
 * Returns true when the JSON has a non-empty payload field; a plain body such as {"name":"Ada"}
 * gives false.
 */
fun String.isEncrypted(): Boolean {
    val data: BaseEncryptedRequest = GSON.fromJson(this, BaseEncryptedRequest::class.java)
    return !data.payload.isNullOrEmpty()
}

/**
 * Uses the same lookup and parse as formatPhone but national format, so "+2348031234567" with
 * "+234" gives "08031234567".
 */
fun String.formatPhoneWithZero(countryCode: String): String {

    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    return try {
        val country: CountryResponse.Country = CountryUtil.getCountryFromDialCode(countryCode)
        val phoneNumber: Phonenumber.PhoneNumber = phoneUtil.parse(this, country.code)
        val formattedPhone = phoneUtil.format(
            phoneNumber,
            PhoneNumberUtil.PhoneNumberFormat.NATIONAL
        )
        // National format keeps the trunk prefix, for example a leading zero. The spaces are
        // removed.
        formattedPhone.replace(" ", "")
    } catch (enfe: NumberParseException) {
        System.err.println("NumberParseException was thrown: $enfe")
        ""
    }
}

fun Connection.createQueryWithoutOnMappingFailure(queryText: String, returnGeneratedKeys: Boolean = true): Query {
    return try {
        // throwOnMappingFailure(false) makes sql2o ignore result columns that match no field
        // instead of failing the mapping.
        this.createQuery(queryText, returnGeneratedKeys)
            .throwOnMappingFailure(false)
    } catch (ex: Exception) {
        println("e.printStackTrace() :: 0001")
        ex.printStackTrace()
        // Any failure is logged and then rethrown as SuspectedMalfunction with the original
        // message.
        throw SuspectedMalfunction(ex.message)
    }
}

fun String.validateSqlStatement(): BaseResponse {
    // After lowercasing, a keyword counts only when whitespace or the start or end of the text
    // surrounds it, so "DROP table" matches and "deleted_at" does not.
    if (this.lowercase().contains(Regex("(^|\\s)delete(\\s|$)"))
        || this.lowercase().contains(Regex("(^|\\s)drop(\\s|$)"))
    ) {
        return BaseResponse("13", "Unsafe statement: Statement with 'create table', 'delete', and 'drop' is not allow")
    }
    return BaseResponse(ResponseConstant.SUCCESS.responseCode, "Statement is safe")
}

/**
 * Filter request to determine if it is encoded or not
 * This is the reverse of how the payload is encoded
 *
 */
inline fun <reified T> String.filterRequest(): T {
    // A non-empty payload marks the body as encoded, so the payload is Base64-decoded four times.
    // If that fails, the raw string is parsed instead.
    val payload = Gson().fromJson(this, BaseEncryptedRequest::class.java).payload
    return if (!payload.isNullOrEmpty())
        try {
            // The four decodes undo four Base64 encodings, as GeneralTest builds the payload.
            Gson().fromJson(payload.decodeBase64().decodeBase64().decodeBase64().decodeBase64(), T::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The fallback parses the whole body, payload field included, as T.
            Gson().fromJson(this, T::class.java)
        }
    else Gson().fromJson(this, T::class.java)

}

fun String.decodeBase64(): String {
    // Bytes are turned back into text with the platform's default charset.
    val decodedToken = Base64.decodeBase64(this.toByteArray())
    return String(decodedToken)
}

fun String.xmlToJson(): String {
    return XML.toJSONObject(this).toString()
}

fun String.jsonToXml(): String {
    // Empty strings and "Header" keys are swapped for placeholders before conversion and restored
    // in the XML afterwards.
    val json = this.replace("\"\"", "\"xxx:xxx:xxx:xxx:xxx\"").replace("\"Header", "\"aaaaaaaaaaaHeader")
    val xml = XML.toString(JSONObject(json))
    // GeneralTest: {"Header":{"c":""}} becomes <Header><c></c></Header>.
    return xml.replace("xxx:xxx:xxx:xxx:xxx", "").replace("aaaaaaaaaaaHeader", "Header")
}

fun String.isJson(): Boolean {
    // Only a JSON object counts: an array or a bare value also makes JSONObject throw, which gives
    // false after the stack trace is printed.
    return try {
        JSONObject(this)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

}

/**
 * accept maskCharacter
 * e.g *
 *
 * accept string
 * e.g 01234567890
 *
 * return masked string
 * e.g 012*789
 */
fun String.maskAccountNumber(maskCharacter: String): String{
  // Keeps characters 0 to 2 and 7 to 9, so the input needs at least 10 characters. "01234567890"
  // with "*" gives "012*789".
  return StringBuilder().append(this.substring(0,3)).append(maskCharacter)
    .append(this.substring(7,10)).toString()
}

/**
 * The currency argument is used as the locale's country.
 */
fun String.formatCurrency(currency: String): String {
    val amt = this.toDouble()
    val format = NumberFormat.getCurrencyInstance(
      Locale("en", currency)
    )
    return format.format(amt)
}

fun LocalDateTime.toSqlDateTime(): String{
    // The "T" becomes a space and the fraction is cut to three digits, which gives milliseconds;
    // a time without a fraction gets 000.
    return "${this.toString().substringBeforeLast(".").replace("T", " ")}.${this.toString().substringAfterLast(".", "000").take(3)}"
}
