/*
 * Retrofit callback that turns the outcome of a category request into a list of records handed to
 * a TaggedDispatcher. A successful response passes the records from the InspirationCategoryBean
 * body. An unsuccessful status or a transport failure passes a new empty list instead, so the
 * dispatcher gets a list in every outcome. Both type codes make the same dispatcher calls.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.model.inspiration.InspirationCategoryBean;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryResponseCallback implements Callback {
    public final int type;
    public final TaggedDispatcher dispatcher;

    public CategoryResponseCallback(TaggedDispatcher taggedDispatcher, int i) {
        type = i;
        dispatcher = taggedDispatcher;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (type) {
            case 0:
                TaggedDispatcher taggedDispatcher = dispatcher;
                JsonParseUtil.toJSONString(th);
                ArrayList objects = new ArrayList<>();
                // A failure such as a timeout or a lost connection still reaches the dispatcher,
                // as an empty list rather than as an error.
                taggedDispatcher.convertRecords(objects);
                return;
            default:
                TaggedDispatcher recordDispatcher = dispatcher;
                JsonParseUtil.toJSONString(th);
                ArrayList arrayList = new ArrayList<>();
                recordDispatcher.convertRecords(arrayList);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (type) {
            case 0:
                // isSuccessful is true only for HTTP status codes 200 to 299, so a 404 or 500
                // response sends an empty list instead of reading the body.
                if (response.isSuccessful()) {
                    dispatcher.convertRecords(((InspirationCategoryBean) response.body()).getRecords());
                    return;
                } else {
                    dispatcher.convertRecords(new ArrayList<>());
                    return;
                }
            default:
                TaggedDispatcher taggedDispatcher = dispatcher;
                JsonParseUtil.toJSONString(response.body());
                if (response.isSuccessful()) {
                    taggedDispatcher.convertRecords(((InspirationCategoryBean) response.body()).getRecords());
                } else {
                    taggedDispatcher.convertRecords(new ArrayList<>());
                }
        }
    }
}
