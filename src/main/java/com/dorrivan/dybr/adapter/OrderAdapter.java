/*
 * Shows a list of orders, rendering each row's type label, addresses, creation time and status,
 * and wiring an action button for in-progress ("2") and cancelling ("4") orders. Tapping the
 * button on an in-progress order first posts a detail request, and opens the completion-code
 * dialog only when the order has at least one receipt photo; the entered code is then posted to
 * complete the order. Tapping it on a cancelling order asks whether to agree; for type 1 orders a
 * refund amount is first computed by CharkBackClient from the stored coordinates before the
 * decision is posted. After a successful completion or cancel decision, the row is removed locally
 * when setState gave a non-empty filter, otherwise the OrderChangeListener is asked to reload, and
 * a MessageEvent(0) is posted on EventBus either way. The context must be a BaseActivity, since
 * the dialogs and the finishing checks cast it.
 */
package com.dorrivan.dybr.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.MessageEvent;
import com.dorrivan.dybr.bean.request.OrderCancelAgreeReq;
import com.dorrivan.dybr.bean.request.OrderDetailReq;
import com.dorrivan.dybr.bean.request.OrderSucccessReq;
import com.dorrivan.dybr.bean.response.OrderDetailRes;
import com.dorrivan.dybr.bean.response.OrderRes;
import com.dorrivan.dybr.listener.CharkBackListener;
import com.dorrivan.dybr.listener.OrderChangeListener;
import com.dorrivan.dybr.util.CharkBackClient;
import com.dorrivan.dybr.util.Util;
import com.dorrivan.dybr.views.LoadingDialog;
import com.dorrivan.dybr.views.NormalDialog;
import com.dorrivan.dybr.views.OrderSuccessDialog;
import com.zhy.zhylib.base.BaseActivity;
import com.zhy.zhylib.base.CommonRecyclerAdapter;
import com.zhy.zhylib.http.JsonObjResponse;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends CommonRecyclerAdapter<OrderRes.ListBean> {

    /**
     * Filter set through setState: when non-empty, a successful completion or cancel decision
     * removes the row from mList in place; when null or empty, orderChangeListener is asked to
     * reload instead.
     */
    private String state;
    /**
     * Shared by the completion and cancel-decision requests; each shows it before posting, and its
     * callbacks dismiss it while the activity is not finishing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Called without a null check after a success when no filter is set and after any failed
     * cancel decision, so it must be set before those paths run.
     */
    private OrderChangeListener orderChangeListener;

    public OrderAdapter(Context context) {
        super(context);
        // The cast requires a BaseActivity context; any other Context throws ClassCastException at
        // construction.
        loadingDialog = new LoadingDialog((BaseActivity) mContext);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.fragment_order_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // An is_hurry value of 1 shows the badge; INVISIBLE rather than GONE keeps the badge's
        // space in the row layout.
        myViewHolder.isHurry.setVisibility(mList.get(position).getIs_hurry() == 1 ? View.VISIBLE : View.INVISIBLE);
        // The order type picks the label, its colour and the address captions: 1 uses sender and
        // receiver captions, 2 uses delivery and purchase, 3 uses task and requester; the second
        // address line is hidden whenever p_end is empty.
        switch (mList.get(position).getO_type()){
            case 1:
                myViewHolder.name.setText("随意送");
                myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.blue));
                myViewHolder.sendAddress.setText("发件地址：" + mList.get(position).getP_from());
                myViewHolder.receiverAddress.setText("收件地址：" + mList.get(position).getP_end());
                myViewHolder.receiverAddress.setVisibility(TextUtils.isEmpty(mList.get(position).getP_end())?View.GONE:View.VISIBLE);
                break;
            case 2:
                myViewHolder.name.setText("随意购");
                myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.orange));
                myViewHolder.sendAddress.setText("收货地址：" + mList.get(position).getP_from());
                // For types 2 and 3 the caption itself is dropped when p_end is empty, so the
                // hidden view holds "" rather than a caption with no address.
                myViewHolder.receiverAddress.setText(TextUtils.isEmpty(mList.get(position).getP_end())?"":"购买地址：" + mList.get(position).getP_end());
                myViewHolder.receiverAddress.setVisibility(TextUtils.isEmpty(mList.get(position).getP_end())?View.GONE:View.VISIBLE);
                break;
            case 3:
                myViewHolder.name.setText("随意办");
                myViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.red));
                myViewHolder.sendAddress.setText("办事地址：" + mList.get(position).getP_from());
                myViewHolder.receiverAddress.setText(TextUtils.isEmpty(mList.get(position).getP_end())?"":"发单人地址：" + mList.get(position).getP_end());
                myViewHolder.receiverAddress.setVisibility(TextUtils.isEmpty(mList.get(position).getP_end())?View.GONE:View.VISIBLE);
                break;
        }

        myViewHolder.time.setText(Util.TimeStamp2Date(mList.get(position).getCreated_at()+"","yyyy-MM-dd HH:mm"));
        // A null status is mapped to "" because switching on a null String throws
        // NullPointerException. "" and unlisted statuses get no status text and no button.
        switch (mList.get(position).getO_status()==null?"":mList.get(position).getO_status()){
            case "0":
                myViewHolder.state.setText("待接单");
                myViewHolder.state.setTextColor(mContext.getResources().getColor(R.color.blue));
                myViewHolder.button.setVisibility(View.GONE);
                break;
            case "1":
                myViewHolder.state.setText("待进行");
                myViewHolder.state.setTextColor(mContext.getResources().getColor(R.color.orange));
                myViewHolder.button.setVisibility(View.GONE);
                break;
            // Only statuses "2" and "4" show the button; every other case, default included, sets
            // it to GONE, so a recycled holder does not keep a button from an earlier row.
            case "2":
                myViewHolder.state.setText("进行中");
                myViewHolder.state.setTextColor(mContext.getResources().getColor(R.color.orange));
                myViewHolder.button.setVisibility(View.VISIBLE);
                myViewHolder.button.setText("完成订单");
                // A new listener is attached on each bind, replacing the one from the holder's
                // previous row, and it captures this row's position and status.
                setListener(myViewHolder.button,position,mList.get(position).getO_status());
                break;
            case "4":
                myViewHolder.state.setText("取消中");
                myViewHolder.state.setTextColor(mContext.getResources().getColor(R.color.red));
                myViewHolder.button.setVisibility(View.VISIBLE);
                myViewHolder.button.setText("订单取消");
                setListener(myViewHolder.button,position,mList.get(position).getO_status());
                break;
            case "5":
                myViewHolder.state.setText("已取消");
                myViewHolder.state.setTextColor(mContext.getResources().getColor(R.color.light_text));
                myViewHolder.button.setVisibility(View.GONE);
                break;
            case "8":
                myViewHolder.state.setText("待评价");
                myViewHolder.state.setTextColor(mContext.getResources().getColor(R.color.orange));
                myViewHolder.button.setVisibility(View.GONE);
                break;
            case "10":
                myViewHolder.state.setText("已完成");
                myViewHolder.state.setTextColor(mContext.getResources().getColor(R.color.black_55));
                myViewHolder.button.setVisibility(View.GONE);
                break;
            default:
                myViewHolder.state.setText("");
                myViewHolder.button.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Dispatches on the status captured at bind time rather than the current list value: "2"
     * starts the completion check, "4" opens the cancel prompt, and any other value does nothing.
     */
    private void setListener(View view, final int position, final String state) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (state){
                    case "2":
                        isAllowSuccess(position);
                        break;
                    case "4":
                        orderCancelAgree(position);
                        break;
                }
            }
        });
    }

    /**
     * Looks up the row's views by id once per inflated layout, so binding only sets text, colour
     * and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView state;
        TextView sendAddress;
        TextView receiverAddress;
        TextView time;
        TextView button;
        TextView isHurry;
        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            state = (TextView) itemView.findViewById(R.id.state);
            sendAddress = (TextView) itemView.findViewById(R.id.sendAddress);
            receiverAddress = (TextView) itemView.findViewById(R.id.receiverAddress);
            time = (TextView) itemView.findViewById(R.id.time);
            button = (TextView) itemView.findViewById(R.id.button);
            isHurry = (TextView) itemView.findViewById(R.id.isHurry);
        }
    }

    /**
     * 判断是否能完成订单，获取收件图片
     * @param position
     */
    private void isAllowSuccess(final int position) {
        // The user's token is appended to the request URL, so user info must be available when the
        // button is tapped.
        OrderDetailReq req = new OrderDetailReq();
        req.url += MyApplication.getUserInfo().getToken();
        req.sn = mList.get(position).getOrder_sn();
        new OkHttpUtil().doPost(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The Activity cast and finishing check keep a toast from being shown once the
                // screen is closing.
                if(!((Activity)mContext).isFinishing()) {
                    Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if(!((Activity)mContext).isFinishing()) {
                    // Three outcomes: a success with data is parsed into OrderDetailRes; an
                    // explicit failure shows the server's msg; anything else, including a null
                    // response, shows the generic retry toast.
                    if(response != null && response.isSuccess() && response.data != null){
                        JsonObjResponse<OrderDetailRes> res = JsonObjResponse.newInstance(OrderDetailRes.class,response);
                        // Completion is allowed only with at least one receipt photo; a null or
                        // empty postimg list prompts for an upload and stops here.
                        if(res.jsonObj.getPostimg() != null && res.jsonObj.getPostimg().size()>0){
                            orderSuccess(position);
                        }else {
                            Toast.makeText(mContext, "请上传收件照片...", Toast.LENGTH_SHORT).show();
                        }
                    }else if(response != null && response.isFail()) {
                        Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Opens the code-entry dialog; no request is sent until onOk delivers the entered code.
     */
    private void orderSuccess(final int position) {
        OrderSuccessDialog dialog = new OrderSuccessDialog((BaseActivity) mContext);
        dialog.setOnDialogCalback(new OrderSuccessDialog.OnDialogCalback() {
            @Override
            public void onOk(OrderSuccessDialog dialog, String code) {
                orderSuccessDate(position,code);
            }
        });
        dialog.show();
    }

    /**
     * 完成订单
     * @param position
     * @param code
     */
    private void orderSuccessDate(final int position, String code) {
        // The loading dialog is dismissed on error and after any response.
        loadingDialog.show();
        OrderSucccessReq req = new OrderSucccessReq();
        req.url += MyApplication.getUserInfo().getToken();
        // The bean is captured before the request so the later remove targets this object even if
        // positions shift before the response arrives.
        final OrderRes.ListBean listBean = mList.get(position);
        req.order = listBean.getOrder_sn();
        req.code = code;
        new OkHttpUtil().doPost(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(mContext != null && !((Activity)mContext).isFinishing()) {
                    loadingDialog.dismiss();
                    Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if(mContext != null && !((Activity)mContext).isFinishing()) {
                    if(response == null){
                        loadingDialog.dismiss();
                        Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                    }else {
                        if(response.isSuccess() && response.data != null){
                            // With a filter set, the completed order is removed here; without one,
                            // the owner reloads the list through orderChange.
                            if(!TextUtils.isEmpty(state)) {
                                mList.remove(listBean);
                                notifyDataSetChanged();
                            }else {
                                orderChangeListener.orderChange();
                            }
                            Toast.makeText(mContext, "订单完成", Toast.LENGTH_SHORT).show();
                            // MessageEvent(0) is posted after both a completion and a cancel
                            // decision, so EventBus subscribers learn of the change.
                            EventBus.getDefault().post(new MessageEvent(0));
                        }else if(response.isFail()){
                            Toast.makeText(mContext, "校验收货码失败", Toast.LENGTH_SHORT).show();
                        }
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Both agree and refuse post a decision; only agreeing on a type 1 order computes a refund
     * amount first, while other types and refusals send money 0.
     */
    private void orderCancelAgree(final int position) {
        NormalDialog dialog = new NormalDialog((BaseActivity) mContext);
        dialog.setContentText("是否同意退单？");
        dialog.setButtonText("同意","拒绝");
        dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                if(mList.get(position).getO_type() == 1){
                    getBackPrice(position,true);
                }else {
                    orderCancelAgreeDate(position,0,true);
                }
            }

            @Override
            public void onCancel(NormalDialog dialog) {
                orderCancelAgreeDate(position,0,false);
            }
        });
        dialog.show();
    }

    /**
     * loc_from and loc_end are read as "longitude,latitude", so index 1 goes first into LatLng;
     * for example "116.40,39.90" gives LatLng(39.90, 116.40). A value without a comma or with a
     * non-number throws here.
     */
    private void getBackPrice(final int position, final boolean isAgree) {
        // 获得起始点和终点的经纬度
        LatLng startLatlng = new LatLng(Double.parseDouble(mList.get(position).getLoc_from().split(",")[1]), Double.parseDouble(mList.get(position).getLoc_from().split(",")[0]));
        LatLng endLatlng = new LatLng(Double.parseDouble(mList.get(position).getLoc_end().split(",")[1]), Double.parseDouble(mList.get(position).getLoc_end().split(",")[0]));

        CharkBackClient client = new CharkBackClient(mContext,startLatlng, endLatlng,mList.get(position).getPrepay());
        // The client is not kept in a field; the decision request is sent only when onBack returns
        // the computed price, which becomes the money posted.
        client.setCharkBackListener(new CharkBackListener() {
            @Override
            public void onBack(double price) {
                orderCancelAgreeDate(position,price,isAgree);
            }
        });
    }

    /**
     * money is sent as the double's string, so 0 becomes "0.0", and act is "1" for agree and "0"
     * for refuse.
     */
    private void orderCancelAgreeDate(final int position, double money, boolean isAgree) {
        loadingDialog.show();
        OrderCancelAgreeReq req = new OrderCancelAgreeReq();
        req.url += MyApplication.getUserInfo().getToken();
        final OrderRes.ListBean listBean = mList.get(position);
        req.code = listBean.getOrder_sn();
        req.money = money+"";
        req.act = isAgree ? "1" : "0";
        new OkHttpUtil().doPost(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(mContext != null && !((Activity)mContext).isFinishing()) {
                    loadingDialog.dismiss();
                    Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(JsonStrResponse response, int id) {
                if(mContext != null && !((Activity)mContext).isFinishing()) {
                    if(response == null){
                        loadingDialog.dismiss();
                        Toast.makeText(mContext, "获取数据失败，请稍后重试...", Toast.LENGTH_SHORT).show();
                    }else {
                        if(response.isSuccess() && response.data != null){
                            if(!TextUtils.isEmpty(state)) {
                                mList.remove(listBean);
                                notifyDataSetChanged();
                            }else {
                                orderChangeListener.orderChange();
                            }
                            Toast.makeText(mContext, "请求成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new MessageEvent(0));
                        }else if(response.isFail()) {
                            Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                            orderChangeListener.orderChange();
                        }
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * A non-empty value switches success handling to removing the row locally instead of calling
     * orderChange.
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Receives orderChange when no filter is set and after any failed cancel decision.
     */
    public void setOrderChangeListener(OrderChangeListener orderChangeListener) {
        this.orderChangeListener = orderChangeListener;
    }
}
