package app.imagesearch;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.meldalio.imagedownloader.R;
import com.meldalio.imagedownloader.model.FilterOptionList;
import com.meldalio.imagedownloader.model.FilterOptions;
import com.meldalio.imagedownloader.model.SearchImageResponse;

import app.network.ApiService;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Data layer class for making calls to the ApiService
 */
public final class ImageRepository {

    public final ApiService apiService;
    public final Context context;
    public SharedPreferences preferences;

    public ImageRepository(ApiService apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
        this.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Searches images for the query and resumes the continuation
     * with the result code and the parsed search results
     */
    public final Object searchImages(String query, int page, List<FilterOptionList> filters, Continuation<? super Pair<Integer, ? extends List<SearchImageResponse>>> continuation) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));

        ArrayList<SearchImageResponse> results = new ArrayList<>();

        String urlTemplate = "https://www.google.com/search?q=%1$s&tbm=isch&ijn=%2$s&start=%3$s&tbs=%4$s&hl=en&asearch=ichunk&async=_id:rg_s,_pms:qs,_fmt:pc";
        // The safe_search_key preference defaults to false. When true, the only change is
        // "&safe=active", and both templates keep the four placeholders in the same order.
        if (preferences.getBoolean(context.getString(R.string.safe_search_key), false)) {
            urlTemplate = "https://www.google.com/search?q=%1$s&tbm=isch&ijn=%2$s&start=%3$s&tbs=%4$s&safe=active&hl=en&asearch=ichunk&async=_id:rg_s,_pms:qs,_fmt:pc";
        }

        ApiService service = apiService;
        Object[] formatArgs = new Object[4];
        formatArgs[0] = query;
        formatArgs[1] = page;
        // start is always 100 whatever page is. page only fills ijn.
        formatArgs[2] = 100;
        if (filters == null || filters.isEmpty()) {
            formatArgs[3] = "";
        } else {
            // the first selected option of every filter group
            ArrayList<String> selectedValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));
            for (FilterOptionList filterOptionList : filters) {
                FilterOptions filterOptions = null;
                Iterator<FilterOptions> it = filterOptionList.getFilterOptionsList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    FilterOptions next = it.next();
                    if (next.isSelected()) {
                        filterOptions = next;
                        break;
                    }
                }
                // A group with no selected option contributes an empty value, which is skipped below.
                selectedValues.add(filterOptions != null ? filterOptions.getFilerValue() : "");
            }
            ArrayList<String> nonEmptyValues = new ArrayList<>();
            for (String value : selectedValues) {
                Intrinsics.checkNotNull(value);
                // Only non-empty values reach the tbs parameter.
                if (value.length() > 0) {
                    nonEmptyValues.add(value);
                }
            }
            formatArgs[3] = CollectionsKt.joinToString(nonEmptyValues, ",", "", "",
                    -1, "...", null);
        }
        // E.g. query "cats", page 2 and no filters give
        // "...q=cats&tbm=isch&ijn=2&start=100&tbs=&hl=en...". query is inserted exactly as
        // given.
        String url = String.format(urlTemplate, Arrays.copyOf(formatArgs, 4));

        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");

        // The callback appends into results, the list created above for this call only.
        service.getText(url).enqueue(new SearchPageCallback(safeContinuation, results));
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    /**
     * Reads the image width and height without decoding the pixels,
     * or returns zeros when the image cannot be read
     */
    public final int[] getImageSize(Uri uri, ContentResolver resolver) {
        int[] result = new int[]{0, 0};
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills only outWidth and outHeight and allocates no bitmap.
            options.inJustDecodeBounds = true;
            InputStream inputStream = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            // If the stream cannot be decoded but nothing is thrown, BitmapFactory sets outWidth
            // and outHeight to -1, so the result is {-1, -1}, not zeros.
            result = new int[]{options.outWidth, options.outHeight};
        } catch (Exception e) {
            // the size stays zero
        }
        return result;
    }
}
