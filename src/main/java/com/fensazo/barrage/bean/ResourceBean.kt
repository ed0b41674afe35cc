/*
 * Serializable record of one resource, with ten String properties that all default to the empty
 * string.
 */
package com.fensazo.barrage.bean

import java.io.Serializable

/**
 * 资源
 */

class ResourceBean:Serializable {
    var id  =""
    var resource_ext  =""
    var resource_img  =""
    var resource_introduce  =""
    var resource_name  =""
    var resource_size  =""
    var resource_type =""
    var resource_url  =""
    var downnum =""
    var local_url =""
}
