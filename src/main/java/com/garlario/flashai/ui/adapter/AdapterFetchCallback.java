/*
 * Refills one of two list adapters from a fetched JSON string, chosen by type. Type 0 parses an
 * array of strings, converts each to an int and replaces the NumberAdapter items. Any other type
 * parses an array of objects, builds a Style from styleId, styleName and imgUrl, and replaces the
 * StyleListAdapter items. A null or empty result leaves the adapter and its current items
 * untouched.
 */
package com.garlario.flashai.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.garlario.flash.obfuscated.NumberAdapter;
import com.garlario.flash.obfuscated.StyleListAdapter;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.Style;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.List;

/**
 * 根据type把接口返回的数据填充到对应适配器：0为数字列表，其余为样式列表
 */
public final class AdapterFetchCallback implements NetRoomManager.FetchCallback {

    /**
     * Selects the branch in dataBack, so the adapter passed in must match it or the cast there
     * throws ClassCastException.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;

    public AdapterFetchCallback(int type, RecyclerView.Adapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void dataBack(String result) {
        switch (type){
            case 0:
                NumberAdapter numAdapter = (NumberAdapter) adapter;
                if (!TextUtils.isEmpty(result)) {
                    // Items are cleared only after parsing succeeds. Each string must be a decimal
                    // integer, so "12" becomes 12, and Integer.parseInt throws
                    // NumberFormatException on anything else.
                    List<String> fetchList = JsonParseUtil.parseArray(result, new TypeToken<List<String>>() {});
                    numAdapter.items.clear();
                    for (String num : fetchList) {
                        numAdapter.items.add(Integer.parseInt(num));
                    }
                    numAdapter.notifyDataSetChanged();
                }
                break;
            default:
                StyleListAdapter styleAdapter = (StyleListAdapter) adapter;
                if (!TextUtils.isEmpty(result)) {
                    List<Object> styleList = JsonParseUtil.parseArray(result, new TypeToken<List<Object>>() {});
                    styleAdapter.items.clear();
                    for (Object item : styleList) {
                        // Fields are read by key from each untyped element, because the array was
                        // parsed as List<Object>.
                        styleAdapter.items.add(new Style(JsonParseUtil.getStringParamByKey(item, "styleId"),
                                JsonParseUtil.getStringParamByKey(item, "styleName"),
                                JsonParseUtil.getStringParamByKey(item, "imgUrl")));
                    }
                    styleAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
