/* Stand-in for zhylib's CommonRecyclerAdapter (the zhylib library is not served by any registry). */
package com.zhy.zhylib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.zhylib.listener.RecyclerItemClickListener;

import java.util.List;

/**
 * A RecyclerView adapter over mList. setList keeps the caller's list object. A tap on a row calls
 * the item click listener, read at the time of the tap, with the row's adapter position.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;
    private RecyclerItemClickListener recyclerItemClickListener;

    public CommonRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener recyclerItemClickListener) {
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return commonCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerItemClickListener != null) {
                    recyclerItemClickListener.myClick(view, holder.getAdapterPosition());
                }
            }
        });
        commonBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public abstract RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void commonBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
