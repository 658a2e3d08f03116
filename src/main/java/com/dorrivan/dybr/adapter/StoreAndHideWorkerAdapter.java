/*
 * Lists workers with name, code and avatar, and lets each row be removed through its delete icon.
 * Tapping delete sends a GET with the worker's code and status "0"; the item leaves mList only
 * when the reply is a success with data, and the server's msg is toasted for any non-null reply. A
 * shared LoadingDialog covers the request and is dismissed in each callback while the activity is
 * not finishing. The context must be an Activity, because of the casts.
 */
package com.dorrivan.dybr.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivan.dybr.MyApplication;
import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.request.StoreOrHideReq;
import com.dorrivan.dybr.bean.response.StoreAndHideWorkerRes;
import com.dorrivan.dybr.views.LoadingDialog;
import com.squareup.picasso.Picasso;
import com.zhy.zhylib.base.CommonRecyclerAdapter;
import com.zhy.zhylib.http.JsonStrResponse;
import com.zhy.zhylib.http.OkHttpCallBack;
import com.zhy.zhylib.http.OkHttpUtil;

import okhttp3.Call;

public class StoreAndHideWorkerAdapter extends CommonRecyclerAdapter<StoreAndHideWorkerRes.ListBean> {

    /**
     * The launcher icon is decoded once here so its pixel width and height can size every avatar
     * load.
     */
    private Bitmap background;
    private LoadingDialog loadingDialog;

    public StoreAndHideWorkerAdapter(Context context) {
        super(context);
        loadingDialog = new LoadingDialog((Activity) mContext);
        // If decoding throws OutOfMemoryError, the error is caught, a GC and finalization are
        // requested, and background stays null.
        try {
            background = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
            if (!background.isRecycled()) {
                background.recycle();
            }
        } catch (java.lang.OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        }
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.activity_store_hide_worker_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.name.setText(mList.get(position).getTruename());
        myViewHolder.jobNumber.setText(mList.get(position).getCode());
        // The avatar path is appended to a fixed host; Picasso resizes the image to the icon's
        // dimensions and shows the launcher icon while loading and on error.
        Picasso.with(mContext).load("http://img.example"+mList.get(position).getAvatar())
                .resize(background.getWidth(), background.getHeight())
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher).into(myViewHolder.image);
        // A new click listener per bind captures this row's position, replacing the one from the
        // holder's previous row.
        setListener(myViewHolder.delete,position);
    }

    private void setListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(position);
            }
        });
    }

    private void getData(final int position) {
        loadingDialog.show();
        StoreOrHideReq req = new StoreOrHideReq();
        req.url += MyApplication.getUserInfo().getToken();
        // The bean is captured so the success path removes this worker even if positions shift
        // before the reply arrives.
        final StoreAndHideWorkerRes.ListBean listBean = mList.get(position);
        req.code = listBean.getCode();
        // Status "0" is sent together with the worker's code for the removal request.
        req.status = "0";
        new OkHttpUtil().doGet(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(mContext != null && !((Activity)mContext).isFinishing()) {
                    loadingDialog.dismiss();
                    Toast.makeText(mContext, "删除失败，请稍后重试...", Toast.LENGTH_SHORT).show();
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
                        // Only a success carrying data removes the row; a refused reply leaves the
                        // list as it was.
                        if(response.isSuccess() && response.data != null){
                            mList.remove(listBean);
                            notifyDataSetChanged();
                        }
                        // The server's msg is shown for both success and failure replies, so the
                        // wording comes from the server.
                        Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Looks up the row's views by id once per inflated layout; delete is the icon that triggers
     * the removal request.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView jobNumber;
        ImageView image;
        ImageView delete;
        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            jobNumber = (TextView) itemView.findViewById(R.id.jobNumber);
            image = (ImageView) itemView.findViewById(R.id.image);
            delete = (ImageView) itemView.findViewById(R.id.delete);
        }
    }
}
