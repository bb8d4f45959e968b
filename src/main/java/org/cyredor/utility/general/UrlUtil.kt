package org.cyredor.utility.general

import java.net.URLEncoder
import org.json.JSONObject

object UrlUtil {

    fun objectToQueryParam(urlString: String, clazz: Class<*>, o: Any?): String {
        var queryString = ""
        try {
            for (f in clazz.declaredFields) {
                f.isAccessible = true
                // A null field value throws, and the failure reaches the caller; URLEncoder
                // form-encodes, so spaces become '+'.
                queryString += f.name + "=" + URLEncoder.encode(f.get(o).toString(), "UTF-8") + "&"
            }
        }catch (e:Exception){
            e.printStackTrace()
            throw e
        }
        // Drops the trailing '&', or the '?' itself when the class has no fields.
        return "$urlString?$queryString".dropLast(1)
    }
    fun jsonObjectToQueryParam(urlString: String,jsonObject: JSONObject): String
    {
        val keys=jsonObject.keys()
        var queryString=""
        for(key in keys){
            queryString+=(key+'='+URLEncoder.encode(jsonObject[key].toString(),"UTF-8")+"&")
        }
        // Drops the trailing '&', or the '?' itself when the object has no keys.
        return "$urlString?$queryString".dropLast(1)
    }

}
