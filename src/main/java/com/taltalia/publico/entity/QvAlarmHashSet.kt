package com.taltalia.publico.entity

import java.util.HashSet

// Holds the excluded entries; "ALL" and "NONE" are shorthands for an unrestricted or a fully blocked set.
class QvAlarmHashSet(private var allOrNone: String): HashSet<String>() {
    init {
        if (allOrNone != "ALL" && allOrNone != "NONE") {
            addAll(allOrNone.split(","))
        }
    }

    override fun toString(): String {
        return if (allOrNone == "ALL" || allOrNone == "NONE") {
            allOrNone
        } else {
            if (this.isEmpty()) return "ALL"
            this.joinToString(",")
        }
    }

    override val size: Int
        get() = super.size

    override fun add(element: String): Boolean {
        // Adding drops the ALL shorthand; a NONE set already excludes every entry and stays as it is.
        if (allOrNone == "NONE") return false
        allOrNone = ""
        return super.add(element)
    }

    /**
     * Inverted: outside the shorthands, true means the element is not excluded.
     */
    override fun contains(element: String): Boolean {
        return when (allOrNone) {
            "ALL" -> true
            "NONE" -> false
            else -> !super.contains(element)
        }
    }

    override fun remove(element: String): Boolean {
        val flag = super.remove(element)
        // Emptying the set reverts to ALL, so nothing stays excluded.
        allOrNone = if (this.isEmpty()) "ALL" else ""
        return flag
    }


}
