package com.weltatra.ztdh.app.data.entities

/** The columns of a book source that listing and reordering need. */
class BookSourcePart(
    val bookSourceUrl: String,
    val bookSourceName: String,
    var customOrder: Int
)
