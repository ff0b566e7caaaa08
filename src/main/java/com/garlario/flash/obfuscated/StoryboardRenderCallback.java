/*
 * Handles the retrofit response for a storyboard draft. On success it turns the body's lens
 * content into StoryboardItem rows appended to the shared results list, sets the activity's
 * isStoryboardReady, and hands the list to the activity's configAdapter to redraw. On a transport
 * failure it shows a short toast.
 */
package com.garlario.flash.obfuscated;

import android.text.TextUtils;
import android.widget.Toast;

import com.garlario.flashai.model.storyboard.DraftContentBean;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StoryboardRenderCallback implements Callback {
    public final StoryboardRenderActivity activity;
    public final ArrayList results;

    public StoryboardRenderCallback(StoryboardRenderActivity activity, ArrayList results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Toast.makeText(this.activity, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A response that is not successful does nothing: no toast, no rows, and isStoryboardReady
        // keeps its previous value.
        if (response.isSuccessful()) {
            JsonParseUtil.toJSONString(response.body());
            // A successful response must carry a DraftContentBean body, since it is cast and read
            // straight away.
            List<DraftContentBean.LensContent> lensContent = ((DraftContentBean) response.body()).getLensContent();
            // results is appended to and never cleared, so a second response on the same list adds
            // rows after the earlier ones.
            ArrayList arrayList = this.results;
            StoryboardRenderActivity storyboardRenderActivity = this.activity;
            boolean flag = false;
            // Without lens content, storyLength placeholders numbered 1 to storyLength are added with
            // pictureSizeId -1, and isStoryboardReady stays false.
            if (lensContent == null) {
                int index = 0;
                while (index < storyboardRenderActivity.storyLength) {
                    // Pre-incrementing index inside the call both numbers the item and advances
                    // the loop. A storyLength of zero or less adds nothing.
                    arrayList.add(new StoryboardItem(String.valueOf(++index), "生成中", "生成中", "", "", -1, "", "", "", ""));
                }
            } else {
                // Readiness starts true, and any lens whose imgUrl is null or empty clears it. An
                // empty lens list therefore leaves it true with no rows added.
                flag = true;
                for (DraftContentBean.LensContent content : ((DraftContentBean) response.body()).getLensContent()) {
                    String lensNum = content.getLensNum();
                    String videoText = content.getVideoText();
                    String captions = content.getCaptions();
                    String imgUrl = content.getImgUrl();
                    if (TextUtils.isEmpty(imgUrl)) {
                        flag = false;
                    }
                    // Style, picture size and creator record come from the draft as a whole, so
                    // every row repeats them. Only the lens number, texts, image URL and image
                    // text differ per lens.
                    String styleId = ((DraftContentBean) response.body()).getStyleId();
                    String styleName = ((DraftContentBean) response.body()).getStyleName();
                    int pictureSizeId = ((DraftContentBean) response.body()).getPictureSizeId();
                    String pictureSize = ((DraftContentBean) response.body()).getPictureSize();
                    String creatorRecordId = ((DraftContentBean) response.body()).getCreatorRecordId();
                    String imgText = content.getImgText();
                    // Arguments follow the same order as the placeholder rows: creatorRecordId is
                    // fifth and pictureSizeId sixth, where placeholders have an empty string and
                    // -1.
                    arrayList.add(new StoryboardItem(lensNum, videoText, captions, imgUrl, creatorRecordId, pictureSizeId, styleId, styleName, pictureSize, imgText));
                }
            }
            storyboardRenderActivity.isStoryboardReady = flag;
            StoryboardCardAdapter storyAdapter = storyboardRenderActivity.configAdapter;
            // The adapter receives the same list object, so later appends to results change its
            // data as well. notifyDataSetChanged redraws every row.
            storyAdapter.items = arrayList;
            storyAdapter.notifyDataSetChanged();
        }
    }
}
