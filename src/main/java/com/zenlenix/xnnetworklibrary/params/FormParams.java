package com.zenlenix.xnnetworklibrary.params;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;

/**
 * A request's form: text values (query string for GET, form or multipart fields for POST) and the
 * files that make a POST multipart.
 */
public class FormParams {

    public final Map<String, Object> values = new LinkedHashMap<>();
    public final Map<String, FileItem> files = new LinkedHashMap<>();

    /** Adds the other form's values and files over this one's. */
    public FormParams addAll(FormParams other) {
        if (other != null) {
            values.putAll(other.values);
            files.putAll(other.files);
        }
        return this;
    }

    public static class FileItem {
        public MediaType mediaType;
        public byte[] bytes;
        public String fileName;
    }
}
