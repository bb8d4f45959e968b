package org.cyredor.utility.general

fun main() {

    val pr = PropertiesReader()
    // Only the path is set and echoed. No file is read.
    pr.filePath = "ppp"
    val str = pr.filePath
    println(str)

}
