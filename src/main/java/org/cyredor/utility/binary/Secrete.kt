/*
 * Returns one fixed string constant from key().
 */
package org.cyredor.utility.binary

object Secrete {
    fun key(): String {
        return "ZXlKeVpYTndiMjV6WldOdlpHVWlPaUl3TUNJc0luSmxjM0J2Ym5ObGJXVnpjMkZuWlNJNklsVnpaWElnWkc4Z1pYaHBjM1FpZlE="
    }
}
