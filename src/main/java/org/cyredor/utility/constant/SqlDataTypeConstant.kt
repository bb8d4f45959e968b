package org.cyredor.utility.constant

/**
 * Only the lowercase n in CHAR(n) and similar is a placeholder; GenerateQuery replaces lowercase
 * n, a, c and b, and every other letter here is uppercase.
 */
object SqlDataTypeConstant {
    // Exact numeric data types
    const val BIT = "BIT"
    const val TINYINT = "TINYINT"
    const val SMALLINT = "SMALLINT"
    const val INT = "INT"
    const val BIGINT = "BIGINT"
    const val DECIMAL = "DECIMAL"
    const val MONEY = "MONEY"
    const val SMALLMONEY = "SMALLMONEY"

    // Approximate numeric data types
    const val FLOAT = "FLOAT"
    const val REAL = "REAL"

    // Character and string data types
    const val CHAR = "CHAR(n)"
    const val VARCHAR = "VARCHAR(n)"
    const val TEXT = "TEXT"

    // Binary data types
    const val BINARY = "BINARY(n)"
    const val VARBINARY = "VARBINARY(n)"
    const val IMAGE = "IMAGE"

    // Date and time data types
    const val DATE = "DATE"
    const val TIME = "TIME"
    const val DATETIME = "DATETIME"
    const val SMALLDATETIME = "SMALLDATETIME"
    const val DATETIMEOFFSET = "DATETIMEOFFSET"

    // Other data types
    const val UNIQUEIDENTIFIER = "UNIQUEIDENTIFIER"
    const val XML = "XML"
    const val TIMESTAMP = "TIMESTAMP"
}
