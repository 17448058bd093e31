/*
 * Request payload carrying a friend's uuid, account and memo name.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class FriendsMemoNameEditAndAddContent(val uuid:Int,val account:String,val memo:String)
