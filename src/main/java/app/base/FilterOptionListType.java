/*
 * Captures ArrayList<FilterOptionList> as a full generic type, so Gson can deserialize typed
 * lists.
 */
package app.base;

import com.meldalio.imagedownloader.model.FilterOptionList;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class FilterOptionListType
extends TypeToken<ArrayList<FilterOptionList>> {
}
