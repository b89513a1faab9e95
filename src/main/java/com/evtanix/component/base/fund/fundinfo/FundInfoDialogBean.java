/*
 * Holds the dialog's message, its title and a block of full text that contains linked phrases, and
 * turns those phrases into character ranges for highlighting. buildHighLightData first checks the
 * link data when full text is present and throws IllegalArgumentException on a bad entry. It then
 * stores a start offset and an end offset for each phrase in hitgLigtIndex, two entries per phrase
 * and in list order. Each link item also says whether it must be read, through its forceRead flag.
 */
package com.evtanix.component.base.fund.fundinfo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FundInfoDialogBean {
    public final static String LOCAL_FLAY_STRONG_READ = "1";
    public String message;
    public TopContent topContent;
    public SuperLink superLink;
    public ArrayList<Integer> hitgLigtIndex; // 命中索引
    //规则检查
    private void checkData() {
        if (superLink != null && superLink.itemBeanList != null) {
            //检测text是否全部包含在全文中
            if (!TextUtils.isEmpty(superLink.fullText)) {
                for (int i = 0; i < superLink.itemBeanList.size(); i++) {
                    // A null entry, an empty phrase or a phrase that does not appear in fullText
                    // rejects the whole bean. Nothing is checked when fullText is empty.
                    if (superLink.itemBeanList.get(i) == null || TextUtils.isEmpty(superLink.itemBeanList.get(i).text) || !(superLink.fullText.contains(superLink.itemBeanList.get(i).text))) {
                        throw new IllegalArgumentException("fundinfo highlight data configuration error");
                    }
                }
            }
        }

    }
    //构建高亮索引
    public void buildHighLightData() {
        checkData();
        hitgLigtIndex = new ArrayList<>();
        String fullText=null;
        List<SuperLink.ItemBean>itemBeanList=null;
        if (superLink!=null){
            fullText = superLink.fullText;
            itemBeanList = superLink.itemBeanList;
        }

        if (!TextUtils.isEmpty(fullText) && itemBeanList != null && itemBeanList.size() > 0) {
            for (int i = 0; i < itemBeanList.size(); i++) {
                SuperLink.ItemBean itemBean = itemBeanList.get(i);
                // Only the first occurrence counts. For fullText "read A and B" and text "A",
                // index is 5, so the pair 5, 6 is added.
                int index = fullText.indexOf(itemBean.text);
                // Once checkData has passed with non-empty fullText, index is never -1, so each
                // item adds exactly two entries. bindHighlightText relies on this when it reads
                // entries 2i and 2i+1 for item i.
                if (index != -1) {
                    hitgLigtIndex.add(index);
                    hitgLigtIndex.add(index + itemBean.text.length());
                }
            }
        }

    }
    public static class TopContent {
        int TipId;
        String title;
    }

    public static class SuperLink {
        public String fullText;
        @SerializedName("linkTexts")
        public List<ItemBean> itemBeanList;

        public static class ItemBean {
            String url;
            String text;
            String forceRead;
            String jsonUrl;
            String html;

            public boolean isForceRead() {
                // True only when forceRead equals "1". A null value or any other value makes the
                // link optional.
                return TextUtils.equals(LOCAL_FLAY_STRONG_READ,forceRead);
            }
        }
    }

}
