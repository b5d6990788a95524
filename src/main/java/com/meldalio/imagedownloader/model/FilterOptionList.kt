/*
 * Groups a list of filter choices under a title and tag, Java-serializable.
 */
package com.meldalio.imagedownloader.model

import java.io.Serializable

data class FilterOptionList(
    val title: String = "",
    val tag: String = "",
    val filterOptionsList: List<FilterOptions>
) : Serializable
