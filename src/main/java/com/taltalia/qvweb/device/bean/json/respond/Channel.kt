/*
 * Holds one channel's number, optional name and its lock list.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class Channel(val number: Int, val name: String?, val locks: List<Lock>)
