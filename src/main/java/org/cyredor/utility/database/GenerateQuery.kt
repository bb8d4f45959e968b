package org.cyredor.utility.database

import java.io.File

import org.cyredor.utility.annotation.Column
import org.cyredor.utility.annotation.Table
import org.cyredor.utility.general.createQueryWithoutOnMappingFailure
import org.sql2o.Connection

class GenerateQuery {
    /** ---------------------------------------------------------------------------------------------------------------
     * Create MSSQL code from the entity models
     *
     * packageName: the location containing the data model using the annotated "table" and "column".
     * entityPrefix: add a string before each table name
     * ---------------------------------------------------------------------------------------------------------------*/
    fun createEntity(packageName: String, entityPrefix: String, connection: Connection, createTable: Boolean = false): String {
        val classes: MutableList<Class<*>> = mutableListOf()
        // Get the list of classes in the specified package
        val classLoader: ClassLoader = ClassLoader.getSystemClassLoader()
        // Dots become slashes for the resource lookup; only paths the system class loader can see
        // are scanned.
        val resources = classLoader.getResources(packageName.replace('.', '/'))

        while (resources.hasMoreElements()) {
            val resource = resources.nextElement()
            val file = File(resource.file)
            // Only file-system directories are read, so a package inside a JAR is skipped;
            // subpackages are not searched.
            if (file.isDirectory) {
                file.listFiles { _, name: String -> name.endsWith(".class") }?.forEach { classFile ->
                    val className = classFile.nameWithoutExtension
                    val fullClassName = "$packageName.$className"
                    val loadedClass = Class.forName(fullClassName)
                    classes.add(loadedClass)
                }
            }
        }

        val annotatedClasses: List<Class<*>> = classes.filter {
            it.isAnnotationPresent(Table::class.java)
        }

        var query = ""

        for (cls in annotatedClasses) {
            // The prefix and class name are uppercased too: prefix app_ and class User give CREATE
            // TABLE APP_USER(.
            query += "CREATE TABLE $entityPrefix${cls.simpleName}(\n".uppercase()

            for (field in cls.declaredFields) {
                val column = field.getAnnotation(Column::class.java)

                if (column != null) {
                    // Each lowercase n, a, c and b in the type is replaced in that order, e.g.
                    // DECIMAL(n,c) with length 10 and decimalLimit 2 becomes DECIMAL(10,2).
                    query += "\t${field.name} " +
                            column.type.replace("n", column.length.toString())
                                .replace("a", column.startValue.toString())
                                .replace("c", column.decimalLimit.toString())
                                .replace("b", column.step.toString()) +
                            " ${if (column.nullable) "" else "NOT NULL"}" +
                            (if (column.primaryKey) " PRIMARY KEY " else "") +
                            (if (column.foreignKey) " FOREIGN KEY REFERENCES $entityPrefix${column.reference} " else "") +
                            (if (column.uniqueKey) " UNIQUE " else "") +
                            (if (column.autoIncrement) " IDENTITY(${column.startValue},${column.step}) " else "") +
                            (if (column.defaultValue.isNotEmpty()) " DEFAULT ${column.defaultValue}" else "") +
                            (if (column.valueList.isNotEmpty()) " CHECK (${field.name} IN (${column.valueList}))" else "") +
                            ",\n"

                }
            }
            // Strips only the final column's comma before closing the table; GO alone on its line
            // separates the batches in sqlcmd and SQL Server Management Studio.
            query = query.removeSuffix(",\n").plus("\n);\nGO\n")
        }

        if (createTable) {
            // GO is no T-SQL statement, so the script runs without it as one batch, and only when
            // createTable is set.
            connection.createQueryWithoutOnMappingFailure(query.replace("\nGO\n", "\n")).executeUpdate()
            println(query)
        }

        return query
    }
}
