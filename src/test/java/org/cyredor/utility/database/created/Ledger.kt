/*
 * Entities that createEntity creates as real tables. Ledger has a BIGINT identity key, a
 * DECIMAL(n,c) whose c takes decimalLimit's default 2, and a unique CHAR(2) limited to CR or DR;
 * Posting has one DATETIME column.
 */
package org.cyredor.utility.database.created

import org.cyredor.utility.annotation.Column
import org.cyredor.utility.annotation.Table
import org.cyredor.utility.constant.SqlDataTypeConstant

@Table
class Ledger(
    @Column(type = SqlDataTypeConstant.BIGINT, primaryKey = true, autoIncrement = true, nullable = false)
    val id: Long,
    @Column(type = "DECIMAL(n,c)", length = 12, defaultValue = "0")
    val amount: Double,
    @Column(type = SqlDataTypeConstant.CHAR, length = 2, nullable = false, uniqueKey = true, valueList = "'CR','DR'")
    val kind: String
)

@Table
class Posting(@Column(type = SqlDataTypeConstant.DATETIME) val postedAt: String)
