/*
 * HTTP method name constants, plus keys pairing each method with an API style.
 */
package org.cyredor.utility.api

object MethodUtil{
    val POST = "POST"
    val GET = "GET"
    val PUT = "PUT"
    val PATCH = "PATCH"
    val DELETE = "DELETE"

    /**
     * Each key is a method, a pipe, then an API style, so GET with REST gives GET|REST.
     */
    val POST_REST = "POST|REST"
    val GET_REST = "GET|REST"
    val PUT_REST = "PUT|REST"
    val PATCH_REST = "PATCH|REST"
    val DELETE_REST = "DELETE|REST"

    val POST_XML = "POST|XML"
    val GET_XML = "GET|XML"
    val PUT_XML = "PUT|XML"
    val PATCH_XML = "PATCH|XML"
    val DELETE_XML = "DELETE|XML"

    val POST_SOAP = "POST|SOAP"
    val GET_SOAP = "GET|SOAP"
    val PUT_SOAP = "PUT|SOAP"
    val PATCH_SOAP = "PATCH|SOAP"
    val DELETE_SOAP = "DELETE|SOAP"
}
