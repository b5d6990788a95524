package com.meldalio.stubs.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One picture of the stand-in catalog (catalog.json beside this class), with the rules the
 * search service's filters apply to it.
 */
public final class CatalogEntry {
    public String id;
    public String title;
    public List<String> tags = new ArrayList<>();
    public int width;
    public int height;
    /** photo, face, clipart, lineart or animated (the `itp:` values). */
    public String type;
    /** colour, gray or trans (the `ic:` values besides colour). */
    public String colour;
    /** Letters of the rights granted: f free to use or share, m modify, c commercially. */
    public String licence = "";
    /** Days since the picture appeared (qdr:d 1, w 7, m 31, y 365). */
    public int age;
    /** Left out when safe search is on. */
    public boolean explicit;
    /** Its full-size image answers 500. */
    public boolean broken;

    public boolean animated() {
        return "animated".equals(type);
    }

    public String extension() {
        return animated() ? "gif" : "png";
    }

    public String imageUrl() {
        return "https://" + SearchServiceStub.IMAGE_HOST + "/img/" + id + "." + extension();
    }

    public String thumbnailUrl() {
        return "https://" + SearchServiceStub.IMAGE_HOST + "/thumb/" + id + ".png";
    }

    public String pageUrl() {
        return "https://" + SearchServiceStub.IMAGE_HOST + "/page/" + id;
    }

    /** The document id the results carry as `rid` (and the imgres page takes as `docid`). */
    public String docId() {
        return id + "-doc";
    }

    /** True when every word of the query starts a word of the title or of a tag. */
    public boolean matches(String query) {
        List<String> words = new ArrayList<>(Arrays.asList(title.toLowerCase(Locale.ROOT).split("\\W+")));
        for (String tag : tags) words.addAll(Arrays.asList(tag.toLowerCase(Locale.ROOT).split("\\W+")));
        for (String asked : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!asked.isEmpty() && words.stream().noneMatch(word -> word.startsWith(asked))) return false;
        }
        return true;
    }

    /** Whether the entry passes one `tbs` item such as itp:face or iar:w; unknown items pass. */
    public boolean passes(String item) {
        int colon = item.indexOf(':');
        if (colon < 0) return true;
        String value = item.substring(colon + 1);
        double ratio = (double) width / height;
        int side = Math.max(width, height);
        switch (item.substring(0, colon)) {
            case "itp":
                return value.equals(type);
            case "iar":
                return value.equals(ratio < 0.9 ? "t" : ratio <= 1.1 ? "s" : ratio < 2 ? "w" : "xw");
            case "qdr":
                return age <= ("d".equals(value) ? 1 : "w".equals(value) ? 7 : "m".equals(value) ? 31 : 365);
            case "isz":
                return value.equals(side <= 256 ? "i" : side < 1024 ? "m" : "l");
            case "ic":
                return value.equals(colour);
            case "sur":
                return value.chars().allMatch(letter -> licence.indexOf(letter) >= 0);
            default:
                return true;
        }
    }

    /** The JSON the app reads from a result's `.rg_meta` element. */
    public Map<String, Object> meta() {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("id", id);
        meta.put("rid", docId());
        meta.put("ity", extension());
        meta.put("oh", height);
        meta.put("ou", imageUrl());
        meta.put("ow", width);
        meta.put("pt", title);
        meta.put("ru", pageUrl());
        meta.put("tu", thumbnailUrl());
        return meta;
    }
}
