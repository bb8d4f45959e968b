/*
 * Opens one sql2o connection at construction, either from a JNDI data source or from the URL and
 * credentials of an AWS secret response, then runs stored procedures over its JDBC connection.
 * Both procedure methods put the return value at index 1 and the JSON request at index 2, and
 * register index 3 as a CLOB output. Each returns one string: the first column of the first row
 * when a result set comes back, else the CLOB text, else a success JSON when rows were updated.
 */
package org.cyredor.utility.database

import java.rmi.ConnectIOException
import java.sql.CallableStatement
import java.sql.Types
import javax.naming.InitialContext
import javax.sql.DataSource

import org.cyredor.utility.aws.model.response.AwsSecretResponse
import org.cyredor.utility.constant.GSON
import org.cyredor.utility.constant.ResponseConstant
import org.cyredor.utility.exception.SuspectedMalfunction
import org.sql2o.Connection
import org.sql2o.Sql2o

class DatabaseUtil(awsSecret: AwsSecretResponse?, isDatasource: Boolean) {
    /**
     * Assigned in init; both procedure methods throw ConnectIOException when it is null.
     */
    var sql2oConnection: Connection? = null
    /**
     * All four settings stay null when awsSecret is null.
     */
    var dbUrl: String? = awsSecret?.pwbUrl
    var dbUsername: String? = awsSecret?.pwbUsername
    var dbPassword: String? = awsSecret?.pwbPassword
    var jndiName: String? = awsSecret?.jndi

    /**
     * Runs after the property initializers above, so createConnection already sees dbUrl, the
     * credentials and jndiName.
     */
    init {
        sql2oConnection = createConnection(isDatasource)
    }

    /**
     * Calling stored procedure
     */
    fun callStoredProcedure(name: String, request: Map<String, Any>): String {

        val statement = sql2oConnection?.jdbcConnection?.prepareCall("{?=call $name (?,?)}")

        // The block always returns, so the ?: branch runs only when there is no connection; use
        // closes the statement, and its result set with it, on every path out of the block.
        statement?.use { cs: CallableStatement ->
            println("SP_REQUEST:::${request["jsonrequest"]}")
            // Only the jsonrequest entry is sent; a missing key becomes the text "null" through
            // toString.
            cs.setString(2, request["jsonrequest"].toString())
            cs.registerOutParameter(1, Types.VARCHAR)
            // Index 3 is registered only as an output, and the procedure writes its CLOB reply
            // there.
            cs.registerOutParameter(3, Types.CLOB)
            val hasResultSet = cs.execute() //TRUE = ResultSet, FALSE = Count
            val response: String
            if (hasResultSet) {
                val resultSet = cs.resultSet
                println(resultSet)
                // Reads only the first column of the first row; an empty result set yields {}.
                response = if (resultSet.next())
                    resultSet.getString(1)
                else "{}"
            } else {
                // Without a result set, a non-empty CLOB wins; otherwise an update count of, say,
                // 2 gives the SUCCESS JSON, while 0 or -1 raises SuspectedMalfunction.
                response = if (!cs.getString(3).isNullOrEmpty())
                    cs.getString(3)
                else if (cs.updateCount > 0)
                    GSON.toJson(ResponseConstant.SUCCESS)
                else throw SuspectedMalfunction("Failed to handle request now... try again  later!")
            }
            println("SP_NAME:::$name")
            println("SP_RESPONSE:::$response")
            return response
        } ?: throw ConnectIOException("No Connection Found")
    }

    /**
     * Follows the same flow as callStoredProcedure but binds three arguments: the JSON at 2, the
     * schema dbo at 3 and the table at 4.
     */
    fun callStoredProcedureExecuteQuery(name: String, table: String, request: Map<String, Any>): String {

        val statement = sql2oConnection?.jdbcConnection?.prepareCall("{?=call $name (?,?,?)}")

        statement?.use { cs: CallableStatement ->
            println("SP_REQUEST:::${request["jsonrequest"]}")
            cs.setString(2, request["jsonrequest"].toString())
            cs.setString(3, "dbo")
            cs.setString(4, table)
            cs.registerOutParameter(1, Types.VARCHAR)
            // Index 3 carries dbo in and the CLOB reply out, so it works as an in-out parameter.
            cs.registerOutParameter(3, Types.CLOB)
            val hasResultSet = cs.execute() //TRUE = ResultSet, FALSE = Count
            val response: String
            if (hasResultSet) {
                val resultSet = cs.resultSet
                println(resultSet)
                response = if (resultSet.next())
                    resultSet.getString(1)
                else "{}"
            } else {
                response = if (!cs.getString(3).isNullOrEmpty())
                    cs.getString(3)
                else if (cs.updateCount > 0)
                    GSON.toJson(ResponseConstant.SUCCESS)
                else throw SuspectedMalfunction("Failed to handle request now... try again  later!")
            }
            println("SP_NAME:::$name")
            println("SP_RESPONSE:::$response")
            return response
        } ?: throw ConnectIOException("No Connection Found")
    }

    /**
     * Builds a new Sql2o from the stored URL and credentials, apart from the open connection and
     * from the JNDI choice.
     */
    fun getSql2o(): Sql2o = Sql2o(dbUrl, dbUsername, dbPassword)

    /**
     * Open a connection, from the JNDI data source or from the configured URL
     */
    private fun createConnection(isDatasource: Boolean): Connection {
        return if (isDatasource) {
            val context = InitialContext()
            // The lookup or the cast throws when jndiName is not bound to a DataSource, so the
            // constructor throws as well.
            val dataSource: DataSource = context.lookup(jndiName) as DataSource
            Sql2o(dataSource).open()
        } else {
            println("dbUrl::::$dbUrl")
            Sql2o(dbUrl, dbUsername, dbPassword).open()
        }
    }
}
