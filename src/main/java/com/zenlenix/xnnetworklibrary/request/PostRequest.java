/*
 * POST request whose body is either a raw payload with a media type or a form built from params.
 * The form is URL-encoded when there are no files and multipart when there are. buildRequest
 * stores the body's length as a Content-Length header before applying all headers, then posts to
 * the URL as given.
 */
package com.zenlenix.xnnetworklibrary.request;

import com.zenlenix.xnnetworklibrary.params.FormParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST方式请求
 */

public class PostRequest extends HttpRequest<PostRequest> {

    public static final MediaType TEXT_TYPE = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");

    /**
     * The media type pairs with whichever raw payload field is set; setJson sets both json and
     * JSON_TYPE together.
     */
    private MediaType mediaType;
    private String content, text, json;
    private byte[] bytes;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest setJson(String json) {
        this.json = json;
        this.mediaType = JSON_TYPE;
        return this;

    }

    @Override
    public RequestBody buildBody() {
        // Raw payloads are tried in the order content, text, json, bytes. The first non-null one
        // wins if a media type is set, so a JSON body is used only when content and text are null.
        if (content != null && mediaType != null)
            return RequestBody.create(mediaType, (String) content);
        else if (text != null && mediaType != null)
            return RequestBody.create(mediaType, (String) text);
        else if (json != null && mediaType != null)
            return RequestBody.create(mediaType, (String) json);
        else if (bytes != null && mediaType != null)
            return RequestBody.create(mediaType, bytes);

        // With no files, each value is sent as its string concatenation, so a null value becomes
        // "null".
        if (params.files.isEmpty()) { //不带文件上传的表单
            FormBody.Builder fbody = new FormBody.Builder();
            for (String key : params.values.keySet()) {
                fbody.add(key, "" + params.values.get(key));
            }
            return fbody.build();
        } else {  //带文件上传的表单
            // multipart/form-data body that holds both the text fields and the file parts.
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            //拼接键值对
            if (!params.values.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.values.entrySet()) {
                    // With files present, every form value is sent as its text form, as without files.
                    multipartBodyBuilder.addFormDataPart(entry.getKey(), "" + entry.getValue());
                }
            }
            //拼接文件
            for (Map.Entry<String, FormParams.FileItem> entry : params.files.entrySet()) {
                // Each file part takes its media type, bytes and file name from its FileItem and
                // is sent under the map key.
                RequestBody fileBody = RequestBody.create(entry.getValue().mediaType, entry.getValue().bytes);
                multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue().fileName, fileBody);
            }
            return multipartBodyBuilder.build();
        }
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        Request.Builder requestBuilder = new Request.Builder();
        try {
            // The length is put into the shared headers map so applyHeaders includes it. If
            // contentLength throws, the header keeps any earlier value.
            headers.put("Content-Length", String.valueOf(requestBody.contentLength()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        applyHeaders(requestBuilder);
        // Unlike GET, params are not appended here; they travel only in the body.
        return requestBuilder.url(url).tag(tag)
                .post(requestBody)
                .build();
    }
}
