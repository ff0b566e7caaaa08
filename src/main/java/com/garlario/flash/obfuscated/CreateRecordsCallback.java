/*
 * Retrofit callback that turns a page of creation records from the server into storyboard cards
 * and appends them to the fragment's item list. For each record it stores the record as JSON, maps
 * its status and type codes, builds a title, and sets the image, time and video fields. After the
 * loop it caches the first page under the prefix plus the fragment's creator type, passes the list
 * to the adapter and refreshes the fragment's empty state. Failures and unsuccessful responses
 * leave the fragment unchanged.
 */
package com.garlario.flash.obfuscated;

import android.text.TextUtils;

import com.garlario.flashai.model.storyboard.StoryboardCardItem;
import com.garlario.flashai.model.user.CreateRecordBean;
import com.garlario.flashai.utils.JsonParseUtil;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreateRecordsCallback implements Callback {
   public final String prefix;
   public final CreationFragment fragment;

   public CreateRecordsCallback(CreationFragment fragment, String prefix) {
      this.fragment = fragment;
      this.prefix = prefix;
   }

   @Override
   public final void onFailure(Call call, Throwable t) {
   }

   @Override
   public final void onResponse(Call call, Response response) {
      if (response.isSuccessful()) {
         // A successful response is expected to carry a body, and its records list is iterated
         // directly.
         CreateRecordBean recordBean = (CreateRecordBean)response.body();

         StoryboardCardItem item;
         int value;
         boolean flag;
         // Cards are appended, not replaced. The loop's update clause adds each finished card to
         // fragment.items after its body runs.
         for(Iterator<CreateRecordBean.Records> iterator = recordBean.getRecords().iterator(); iterator.hasNext(); this.fragment.items.add(item)) {
            CreateRecordBean.Records record = iterator.next();
            item = new StoryboardCardItem();
            item.setJsonData(JsonParseUtil.toJSONString(record));
            int status = record.getStatus();
            this.fragment.getClass();
            // Maps the server status to the card status
            switch(status) {
            case 0:
               value = 2;
               break;
            case 1:
               value = 1;
               break;
            case 2:
               value = 3;
               break;
            case 3:
               value = 0;
               break;
            case 4:
               value = 4;
               break;
            case 5:
               value = 5;
               break;
            // Unknown server statuses fall back to 0, the same value that server status 3 maps to.
            // For example, server 0 becomes card 2 and server 2 becomes card 3.
            default:
               value = 0;
            }

            item.setStatus(value);
            item.setId(record.getCreatorRecordId());
            item.setLensNum(record.getLensNum());
            StringBuilder builder = new StringBuilder();
            value = record.getCreatorTypeId();
            String typeName;
            switch(value) {
            case 0:
               typeName = "AI绘图";
               break;
            case 1:
               typeName = "图生视频";
               break;
            case 2:
               typeName = "文生视频";
               break;
            case 3:
               typeName = "创作";
               break;
            case 4:
               typeName = "创作同款";
               break;
            default:
               typeName = "未知";
            }

            // Unknown type ids get the fallback label. The title is the type label, a full-width
            // bar, then the record's description.
            builder = builder.append(typeName).append("｜");
            builder.append(record.getDescription());
            item.setTitle(builder.toString());
            // Records with non-empty content get the error-background flag, and the same content
            // is used as the image URL.
            if (!TextUtils.isEmpty(record.getContent())) {
               flag = true;
            } else {
               flag = false;
            }

            item.setHasErrorBackground(flag);
            item.setImageUrl(record.getContent());
            item.setCreateTime(record.getCreateTime());
            // Every card starts with a fixed remaining time of 300 seconds.
            item.setRemainingTimeSeconds(300);
            // The constant is compared first, so a null create type simply gives a non-video card.
            flag = "video".equals(record.getCreateType());
            item.setVideo(flag);
         }

         // Only page 1 is cached, under a key made of the prefix followed by the fragment's
         // creator type.
         if (this.fragment.pageNum == 1) {
            this.fragment.cachedLists.put(this.prefix + this.fragment.creatorType, this.fragment.items);
         }

         if (this.fragment.adapter != null) {
            this.fragment.items.size();
            this.fragment.adapter.setData(this.fragment.items);
         }

         this.fragment.updateEmptyState();
      }

   }
}
