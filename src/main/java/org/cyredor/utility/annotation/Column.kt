package org.cyredor.utility.annotation

/**
 * Kept at runtime on the backing field, where GenerateQuery reads it. type takes a
 * SqlDataTypeConstant; its lowercase n, a, c and b stand for length, startValue, decimalLimit and
 * step.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Column(
    val type: String,
    val length: Int = 255,
    val startValue: Int = 1,
    val decimalLimit: Int = 2,
    val step: Int = 1,
    val nullable: Boolean = true,
    val primaryKey: Boolean = false,
    val foreignKey: Boolean = false,
    val reference: String = "",
    val uniqueKey: Boolean = false,
    val autoIncrement: Boolean = false,
    val defaultValue: String = "",
    val valueList: String = ""
)
