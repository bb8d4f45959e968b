/*
 * Runs DatabaseUtil and GenerateQuery against an in-memory H2 database in SQL Server mode. H2
 * aliases make the Kotlin functions greet and describe callable as the procedures GREET and
 * DESCRIBE, and both answer with result sets built by result. Every DatabaseUtil comes from
 * database, which can first bind a data source in Simple-JNDI. All of them share one URL, and
 * DB_CLOSE_DELAY=-1 keeps that database, with its tables and aliases, alive between connections.
 */
package org.cyredor.utility.database

import java.sql.ResultSet
import java.sql.Types
import javax.naming.InitialContext
import org.cyredor.utility.aws.model.response.AwsSecretResponse
import org.h2.jdbcx.JdbcDataSource
import org.h2.tools.SimpleResultSet
import org.json.JSONObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** H2 procedure: greets the name in the request; no name, no row. Three columns, as the out parameter 3 needs. */
fun greet(request: String?, out: String?): ResultSet = result(
    JSONObject(request ?: "{}").optString("name").takeIf { it.isNotEmpty() }?.let { """{"greeting":"Hello $it"}""" })

/** H2 procedure: answers with the schema and table that it was handed and the request's id. */
fun describe(request: String?, schema: String?, table: String?): ResultSet =
    result(JSONObject().put("schema", schema).put("table", table).put("id", JSONObject(request ?: "{}").opt("id")).toString())

/**
 * A null answer leaves columns but no row, and GREET's test shows that callStoredProcedure then
 * returns "{}".
 */
private fun result(answer: String?) = SimpleResultSet().apply {
    listOf("RESPONSE", "RETURN_VALUE", "OUTPUT").forEach { addColumn(it, Types.VARCHAR, 0, 0) }
    if (answer != null) addRow(answer, null, null)
}

class DatabaseTest {
    private val bankUrl = "jdbc:h2:mem:bank;MODE=MSSQLServer;DB_CLOSE_DELAY=-1"
    private val secret = AwsSecretResponse(pwbUrl = bankUrl, pwbUsername = "sa", pwbPassword = "", jndi = "jdbc/bank")

    private fun database(isDatasource: Boolean): DatabaseUtil {
        if (isDatasource) {
            // Simple-JNDI becomes the initial context factory, and shared mode lets later
            // InitialContext instances see the binding made here.
            System.setProperty("java.naming.factory.initial", "org.osjava.sj.SimpleJndiContextFactory")
            System.setProperty("org.osjava.sj.jndi.shared", "true")
            // rebind replaces an existing binding instead of throwing, so database(true) can run
            // more than once.
            InitialContext().rebind("jdbc/bank", JdbcDataSource().apply { setURL(bankUrl); user = "sa" })
        }
        return DatabaseUtil(secret, isDatasource).apply {
            sql2oConnection!!.jdbcConnection.createStatement().use {
                // A top-level function lives in the JVM class DatabaseTestKt, which is the name H2
                // needs.
                it.execute("CREATE ALIAS IF NOT EXISTS GREET FOR \"org.cyredor.utility.database.DatabaseTestKt.greet\"")
                it.execute("CREATE ALIAS IF NOT EXISTS DESCRIBE FOR \"org.cyredor.utility.database.DatabaseTestKt.describe\"")
            }
        }
    }

    @Test
    fun `stored procedures answer through a url or a jndi connection`() {
        for (isDatasource in listOf(false, true)) {
            val database = database(isDatasource)
            assertEquals("""{"greeting":"Hello Ada"}""", database.callStoredProcedure("GREET", mapOf("jsonrequest" to """{"name":"Ada"}""")))
            assertEquals("{}", database.callStoredProcedure("GREET", mapOf("jsonrequest" to "{}")))
        }
    }

    @Test
    fun `execute query hands the procedure the request, dbo and the table`() {
        // The table name is passed through and DatabaseUtil supplies dbo as the schema, which
        // describe echoes back.
        val answer = database(false).callStoredProcedureExecuteQuery("DESCRIBE", "ACCOUNT", mapOf("jsonrequest" to """{"id":7}"""))
        // opt keeps the JSON type, so id comes back as the number 7.
        assertEquals(mapOf("schema" to "dbo", "table" to "ACCOUNT", "id" to 7), JSONObject(answer).toMap())
    }

    @Test
    fun `getSql2o reaches the same database`() {
        // executeUpdate returns the sql2o Connection, so the insert chains onto the same
        // connection.
        database(false).sql2oConnection!!.createQuery("CREATE TABLE IF NOT EXISTS CUSTOMER(NAME VARCHAR(20))").executeUpdate()
            .createQuery("INSERT INTO CUSTOMER VALUES (:name)").addParameter("name", "Ada").executeUpdate()
        database(false).getSql2o().open().use {
            assertEquals("Ada", it.createQuery("SELECT NAME FROM CUSTOMER").executeScalar(String::class.java))
        }
    }

    @Test
    fun `createEntity renders the ddl of each table`() {
        // With prefix app_, only Account and Transfer render, because NotATable lacks @Table and
        // Account's note lacks @Column. DECIMAL(n,c) with length 10 and decimalLimit 2 gives
        // DECIMAL(10,2), startValue 100 and step 5 give IDENTITY(100,5), and valueList becomes
        // CHECK IN. The reference keeps the lowercase prefix. Tables are split at GO lines and
        // compared as a set, so their order does not matter.
        val ddl = GenerateQuery().createEntity("org.cyredor.utility.database.entity", "app_", database(false).sql2oConnection!!)
        assertEquals(setOf(
            "CREATE TABLE APP_ACCOUNT(\n" +
                "\tid INT NOT NULL PRIMARY KEY  IDENTITY(100,5) ,\n" +
                "\tbalance DECIMAL(10,2) NOT NULL DEFAULT 0,\n" +
                "\tstatus VARCHAR(6)  CHECK (status IN ('OPEN','CLOSED')),\n" +
                "\temail VARCHAR(80)  UNIQUE \n);\n",
            "CREATE TABLE APP_TRANSFER(\n\taccountId INT  FOREIGN KEY REFERENCES app_ACCOUNT(id) \n);\n"
        ), ddl.split("GO\n").filter { it.isNotEmpty() }.toSet())
    }

    @Test
    fun `createEntity with createTable creates every table`() {
        val connection = database(false).sql2oConnection!!
        GenerateQuery().createEntity("org.cyredor.utility.database.created", "t_", connection, createTable = true)
        val sql = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = :name"
        // Each created table must be listed once in INFORMATION_SCHEMA.TABLES under its upper-case
        // name.
        assertEquals(listOf(1, 1), listOf("T_LEDGER", "T_POSTING").map {
            connection.createQuery(sql).addParameter("name", it).executeScalar(Int::class.java)
        })
    }
}
