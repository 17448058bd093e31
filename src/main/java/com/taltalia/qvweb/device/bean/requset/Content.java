package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Root;

/**
 * The empty content of a command that takes no parameters.
 */
@Root(name = "content")
public class Content<T> {
}
