/*
 * Checks the general helpers with fixed inputs and expected outputs, from case conversion and
 * amounts through encoded requests, SQL checks, JSON and XML, formatting and map conversion. It
 * also covers PropertiesReader, UniqueId, UrlUtil and TimeUtil. The nested classes serve only as
 * Gson and UrlUtil targets, and no test depends on another.
 */
package org.cyredor.utility.general

import java.io.File
import java.math.BigDecimal
import java.time.LocalDateTime
import org.cyredor.utility.binary.Base64Util
import org.cyredor.utility.date.TimeUtil
import org.json.JSONObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class GeneralTest {
    data class Person(val name: String, val age: Int = 0)
    data class Named(val name: String)
    data class Query(val name: String, val city: String)
    data class Nicknamed(val name: String, val nickname: String?)
    class NoFields

    @Test
    fun `case, amount and decimal helpers`() {
        assertEquals("foo_bar_baz", "fooBarBaz".camelToSnakeCase())
        assertEquals("fooBarBaz", "foo_bar_baz".snakeToLowerCamelCase())
        assertEquals("FooBarBaz", "foo_bar_baz".snakeToUpperCamelCase())
        assertTrue("12.50".isValidAmount())
        assertFalse("12a".isValidAmount())
        assertEquals(BigDecimal("3.14"), 3.14159.formatToDecimal("2"))
    }

    @Test
    fun `requests are read plain or from their encoded payload`() {
        // Four rounds of Base64 build the payload, matching the four decodes in filterRequest.
        val encoded = (1..4).fold("""{"name":"Ada"}""") { text, _ -> Base64Util.encodeBase64(text) }
        val body = """{"payload":"$encoded"}"""
        assertTrue(body.isEncrypted())
        assertFalse("""{"name":"Ada"}""".isEncrypted())
        assertEquals(Named("Ada"), body.filterRequest<Named>())
        // Without a payload field, the body itself is parsed as Named.
        assertEquals(Named("Ada"), """{"name":"Ada"}""".filterRequest<Named>())
    }

    @Test
    fun `sql statements with delete or drop are refused`() {
        assertEquals("00", "select * from account".validateSqlStatement().responseCode)
        // Case does not matter, and the keyword may follow another statement as long as whitespace
        // comes before it.
        assertEquals("13", "exec x; DROP table account".validateSqlStatement().responseCode)
        assertEquals("13", "select 1 delete from account".validateSqlStatement().responseCode)
        assertEquals("13", "delete from account".validateSqlStatement().responseCode)
    }

    @Test
    fun `json and xml convert both ways`() {
        // org.json reads the element text 1 as the number 1.
        assertEquals("""{"a":{"b":1}}""", "<a><b>1</b></a>".xmlToJson())
        // The empty value becomes an empty element pair, and the Header key comes back unchanged.
        assertEquals("<Header><c></c></Header>", """{"Header":{"c":""}}""".jsonToXml())
        assertTrue("""{"a":1}""".isJson())
        assertFalse("a=1".isJson())
    }

    @Test
    fun `masking, currency and sql date time`() {
        assertEquals("012*789", "01234567890".maskAccountNumber("*"))
        // US serves as the locale's country, giving a dollar sign, comma grouping and two
        // decimals.
        assertEquals("$1,234.50", "1234.5".formatCurrency("US"))
        // The nanoseconds 123456789 are cut to .123, not rounded.
        assertEquals("2024-01-02 03:04:05.123", LocalDateTime.of(2024, 1, 2, 3, 4, 5, 123_456_789).toSqlDateTime())
        assertEquals("2024-01-02 03:04:05.000", LocalDateTime.of(2024, 1, 2, 3, 4, 5).toSqlDateTime())
    }

    @Test
    fun `maps and data classes convert through json`() {
        val map = Person("Ada", 36).serializeToMap()
        assertEquals(mapOf("name" to "Ada", "age" to 36.0), map)
        // The 36.0 read back as a Double still fills Person's Int age.
        assertEquals(Person("Ada", 36), map.toDataClass<Person>())
        // Only fields with matching names carry over, so age is dropped for Named.
        assertEquals(Named("Ada"), Person("Ada", 36).convert<Person, Named>())
    }

    @Test
    fun `properties are read from the file`(@TempDir dir: File) {
        val file = File(dir, "app.properties").apply { writeText("db.name=ledger\n") }
        val reader = PropertiesReader().apply { filePath = file.path }
        assertEquals("ledger", reader.getProperty("db.name"))
        assertNull(reader.getProperty("db.user"))
        // Counts this process's open file descriptors through /proc, which exists on Linux. Fifty
        // reads must not add fifty open files, so getProperty has to close what it opens.
        val openFiles = { File("/proc/self/fd").list()!!.size }
        val before = openFiles()
        repeat(50) { reader.getProperty("db.name") }
        assertTrue(openFiles() < before + 50)
    }

    @Test
    fun `unique ids have the length asked for, capped at 50`() {
        // generateNumber gives only digits, and both generators cap the length at 50.
        assertTrue(UniqueId.generateNumber(20).matches(Regex("\\d{20}")))
        assertEquals(50, UniqueId.generateNumber(80).length)
        assertEquals(12, UniqueId.generateAlphaNumeric(12).length)
        assertEquals(50, UniqueId.generateAlphaNumeric(80).length)
    }

    @Test
    fun `query strings are url encoded`() {
        // Field values are form-encoded, a space as + and & as %26, under the field names of the
        // given class.
        assertEquals("http://h/p?name=Ada+L&city=a%26b",
            UrlUtil.objectToQueryParam("http://h/p", Query::class.java, Query("Ada L", "a&b")))
        // A class with no fields, like an empty JSON object, leaves the URL without a question
        // mark.
        assertEquals("http://h/p", UrlUtil.objectToQueryParam("http://h/p", NoFields::class.java, NoFields()))
        // A null field value is not skipped; it throws NullPointerException.
        assertThrows(NullPointerException::class.java) {
            UrlUtil.objectToQueryParam("http://h/p", Nicknamed::class.java, Nicknamed("Ada", null))
        }
        assertEquals("http://h/p?q=a%3Db", UrlUtil.jsonObjectToQueryParam("http://h/p", JSONObject().put("q", "a=b")))
        assertEquals("http://h/p", UrlUtil.jsonObjectToQueryParam("http://h/p", JSONObject()))
    }

    @Test
    fun `time converts to milliseconds past the Int range`() {
        val time = TimeUtil()
        // Each case totals 2,160,000,000 ms, above Int.MAX_VALUE of 2,147,483,647, so the
        // conversions must work in Long.
        assertEquals(2_160_000_000L, time.daysToMilliseconds(25))
        assertEquals(3_600_000L * 600, time.hoursToMilliseconds(600))
        assertEquals(60_000L * 36_000, time.minuteToMilliseconds(36_000))
        assertEquals(1000L * 2_160_000, time.secondsToMilliseconds(2_160_000))
    }
}
