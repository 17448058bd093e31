/*
 * Holds a seek bar's bounds, its current value and whether to show it.
 */
package com.taltalia.qvfun.publico.entity

data class SeekBarInfo(var min:Int,var max:Int,var current:Int,var isShowValue:Boolean = false)
