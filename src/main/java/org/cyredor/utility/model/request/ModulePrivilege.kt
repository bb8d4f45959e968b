/*
 * Pairs a module name with a privilege string, both required.
 */
package org.cyredor.utility.model.request

data class ModulePrivilege(
        val module:String,
        val privilege:String
)
