/*
 * Binds each feedback ticket from the list endpoint to a feed_list_item row. It fills in the time,
 * type, title and description, picks a label background by exact type text, and maps the numeric
 * status to a state label.
 */
package com.fensazo.barrage.feed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.scpmd.app.android.R;

import java.util.List;

public class FeedListAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {

    public FeedListAdapter(List<ServiceItemBean> list) {

        super(R.layout.feed_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder help, ServiceItemBean item) {
        help.setText(R.id.tv_time, "创建于：" + item.getAddtime());
        help.setText(R.id.tv_feed_type, item.getType());
        help.setText(R.id.tv_title, item.getTitle());
        String desc = item.getDescribe();
        String type = item.getType();
        // Only these five exact labels change the background. Any other label keeps whatever
        // background the row already had.
        switch (type) {
            case "程序BUG":
                help.setBackgroundResource(R.id.tv_feed_type, R.drawable.bg_dialog_bt_hon);
                break;
            case "内容建议":
                help.setBackgroundResource(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lv);
                break;
            case "网络问题":
                help.setBackgroundResource(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lan);
                break;
            case "功能建议":
                help.setBackgroundResource(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lan);
                break;
            case "其他":
                help.setBackgroundResource(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lv);
                break;
        }
        help.setText(R.id.tv_content, desc);
        String state = "";
        // Status 0 and 1 both read 待回复, 2 reads 已回复 and 99 reads 已解决. For example, status 2 sets
        // tv_state to 已回复.
        switch (item.getStatus()) {
            case 0:
                state = "待回复";
                break;
            case 1:
                state = "待回复";
                break;
            case 2:
                state = "已回复";
                break;
            case 99:
                state = "已解决";
                break;
            default:
                // Any other status returns here, so tv_state keeps the text it had from the layout
                // or an earlier bind.
                return;
        }
        help.setText(R.id.tv_state, state);
    }
}
