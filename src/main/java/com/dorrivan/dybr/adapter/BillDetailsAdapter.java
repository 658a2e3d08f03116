/*
 * Binds account ledger entries to RecyclerView rows, one per entry, showing a label chosen from
 * the entry's lg_type code, the amount after a yuan sign, and the creation time. The base adapter
 * supplies mList and mInflater. commonCreateViewHolder inflates one row layout and wraps it in
 * MyViewHolder. commonBindViewHolder then fills that holder's three TextViews from the entry at
 * the given position.
 */
package com.dorrivan.dybr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.response.BillDetailRes;
import com.dorrivan.dybr.util.Util;
import com.zhy.zhylib.base.CommonRecyclerAdapter;

/**
 * 账单明细
 */
public class BillDetailsAdapter extends CommonRecyclerAdapter<BillDetailRes.ListBean> {


    /**
     * Only the context is passed on here; the entries come later through the base adapter's list.
     */
    public BillDetailsAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params sized for the
        // RecyclerView without adding it now; the RecyclerView attaches the row itself.
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.activity_bill_details_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // This is a switch on a String, so lg_type must not be null or it throws
        // NullPointerException. Unlisted types, and order_comb_pay, show neither a label nor a
        // price, so a recycled row is cleared first.
        myViewHolder.type.setText("");
        myViewHolder.price.setText("");
        // Some codes share a label: refund and refund_run both show as refund, and order_apply and
        // order_fnish both show as order complete. The amount is printed as it comes, so a change
        // of -12.5 shows as "￥-12.5".
        switch (mList.get(position).getLg_type()) {
            case "order_pay":
                myViewHolder.type.setText("下单支付");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "order_dist":
                myViewHolder.type.setText("分润");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "order_cancel":
                myViewHolder.type.setText("取消订单");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "order_apply":
                myViewHolder.type.setText("订单完成");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "recharge":
                myViewHolder.type.setText("充值");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "cash_apply":
                myViewHolder.type.setText("申请提现");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "cash_pay":
                myViewHolder.type.setText("提现成功");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "cash_del":
                myViewHolder.type.setText("取消提现");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "refund":
                myViewHolder.type.setText("退款");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "refund_run":
                myViewHolder.type.setText("退款");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "bonus_get":
                myViewHolder.type.setText("红包");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "order_fnish":
                myViewHolder.type.setText("订单完成");
                myViewHolder.price.setText("￥" + mList.get(position).getLg_av_change());
                break;

            case "order_comb_pay":
                break;
        }
        // created_at is turned into a string and passed to Util.TimeStamp2Date with a
        // year-month-day hour:minute pattern; how the timestamp's unit is read is left to that
        // helper.
        myViewHolder.date.setText(Util.TimeStamp2Date(mList.get(position).getCreated_at() + "", "yyyy-MM-dd HH:mm"));
    }

    /**
     * Keeps the row's three TextViews found once at creation, so each rebind of a recycled row
     * skips the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView type;
        TextView price;
        TextView date;

        public MyViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.type);
            price = (TextView) itemView.findViewById(R.id.price);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
