/*
 * Shows a list of strings in a RecyclerView, each in the single text view of the item layout after
 * a fixed Chinese prefix.
 */
package com.dorrivan.dybr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivan.dybr.R;
import com.zhy.zhylib.base.CommonRecyclerAdapter;

public class MyAdapter extends CommonRecyclerAdapter<String> {


    public MyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item, parent, false));
        return myViewHolder;
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The item is joined after the prefix, so "1" shows as "华东交大1" and a null item shows as
        // "华东交大null".
        myViewHolder.textView.setText("华东交大" + mList.get(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

}
