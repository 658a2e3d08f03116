/*
 * Binds notification entries to message rows. A state code picks the label, the message text and
 * time are shown as they come, and the read flag picks one of two icons.
 */
package com.dorrivan.dybr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.NotificationInfo;
import com.zhy.zhylib.base.CommonRecyclerAdapter;

public class MessageAdapter extends CommonRecyclerAdapter<NotificationInfo> {


    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.activity_message_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // A state of 0 shows notice and 1 shows returned order; any other value shows unknown, so
        // a recycled row never keeps an old label.
        switch (mList.get(position).getState()) {
            case 0:
                myViewHolder.messageState.setText("通知");
                break;
            case 1:
                myViewHolder.messageState.setText("退单");
                break;
            default:
                myViewHolder.messageState.setText("未知");
        }
        myViewHolder.messageInfo.setText(mList.get(position).getMessage());
        myViewHolder.messageTime.setText(mList.get(position).getTime());
        // read is compared with the string "0" and must not be null, since equals is called on it.
        // "0" gets the notification icon and any other value gets notification_unread; both
        // branches set an icon.
        if (mList.get(position).getRead().equals("0")) {
            myViewHolder.imageView.setImageResource(R.mipmap.notification);
        } else {
            myViewHolder.imageView.setImageResource(R.mipmap.notification_unread);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView messageState;
        TextView messageInfo;
        TextView messageTime;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            messageState = (TextView) itemView.findViewById(R.id.messageState);
            messageInfo = (TextView) itemView.findViewById(R.id.messageInfo);
            messageTime = (TextView) itemView.findViewById(R.id.messageTime);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
