/*
 * String constants naming the three API styles: SOAP, XML and REST.
 */
package org.cyredor.utility.api

object ApiTypeUtil{
    val SOAP = "SOAP"
    val XML = "XML"
    val REST = "REST"
}
