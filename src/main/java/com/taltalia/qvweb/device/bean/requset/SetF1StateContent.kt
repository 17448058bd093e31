/*
 * Optional password, bound to a non-required Simple XML password element.
 */
package com.taltalia.qvweb.device.bean.requset

import org.simpleframework.xml.Element

data class SetF1StateContent(
    @field:Element(name = "password", required = false)
    var password: String? = null
)
