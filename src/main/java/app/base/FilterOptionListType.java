package app.base;

import com.meldalio.imagedownloader.model.FilterOptionList;

import java.util.ArrayList;

/**
 * An empty subclass. Its generic superclass keeps ArrayList<FilterOptionList> available at
 * runtime.
 */
public final class FilterOptionListType
extends i.e.d.c0.a<ArrayList<FilterOptionList>> {
}
