/*
 * Entities for the DDL text test. Only classes with @Table and fields with @Column become DDL, so
 * NotATable and Account's note are absent from the expected output. GenerateQuery adds the table
 * prefix to Transfer's reference ACCOUNT(id), giving app_ACCOUNT(id).
 */
package org.cyredor.utility.database.entity

import org.cyredor.utility.annotation.Column
import org.cyredor.utility.annotation.Table
import org.cyredor.utility.constant.SqlDataTypeConstant

@Table
class Account(
    @Column(type = SqlDataTypeConstant.INT, primaryKey = true, autoIncrement = true, startValue = 100, step = 5, nullable = false)
    val id: Int,
    @Column(type = "DECIMAL(n,c)", length = 10, decimalLimit = 2, defaultValue = "0", nullable = false)
    val balance: Double,
    @Column(type = SqlDataTypeConstant.VARCHAR, length = 6, valueList = "'OPEN','CLOSED'")
    val status: String,
    @Column(type = SqlDataTypeConstant.VARCHAR, length = 80, uniqueKey = true)
    val email: String,
    val note: String
)

@Table
class Transfer(
    @Column(type = SqlDataTypeConstant.INT, foreignKey = true, reference = "ACCOUNT(id)")
    val accountId: Int
)

class NotATable(@Column(type = SqlDataTypeConstant.INT) val id: Int)
