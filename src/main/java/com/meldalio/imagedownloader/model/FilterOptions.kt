/*
 * One filter choice with an id, label, value and a mutable selected flag, Java-serializable.
 */
package com.meldalio.imagedownloader.model

import java.io.Serializable

data class FilterOptions(
    var id: Int = 0,
    var title: String = "",
    var filerValue: String = "",
    var isSelected: Boolean = false
) : Serializable
