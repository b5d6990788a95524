/*
 * Holds one image search result as string fields plus mutable flags for local saving and
 * selection, Java-serializable.
 */
package com.meldalio.imagedownloader.model

import java.io.Serializable

data class SearchImageResponse(
        var id: String = "",
        var rid: String = "",
        var ity: String = "",
        var oh: String = "",
        var ou: String = "",
        var ow: String = "",
        var pt: String = "",
        var ru: String = "",
        var tu: String = "",
        var isLocallySaved: Boolean = false,
        var isSelected: Boolean = false
) : Serializable {
    companion object {
        /**
         * Returns the given id unchanged, so a result's transition name equals its id string.
         */
        fun transitionName(id: String) = id
    }
}
