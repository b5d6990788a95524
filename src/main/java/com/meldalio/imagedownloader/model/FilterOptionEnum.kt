package com.meldalio.imagedownloader.model

/**
 * The filter groups; each name is the tag of one FilterOptionList.
 */
enum class FilterOptionEnum {
    TYPE, ASPECT_RATIO, TIME, SIZE, COLOR, USAGERIGHT
}
