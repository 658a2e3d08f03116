/*
 * Shows an order's images in a three-column grid, with a delete button on each cell. Every cell is
 * a square sized so that three fit across the screen. The size and one shared set of layout params
 * are worked out once in the constructor. getItemView reuses cells, loads each image with Picasso,
 * and wires the delete button, which removes that item from the list and redraws the grid.
 */
package com.dorrivan.dybr.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrivan.dybr.R;
import com.dorrivan.dybr.bean.response.OrderDetailRes;
import com.squareup.picasso.Picasso;
import com.zhy.zhylib.base.CommonAdapter;
import com.zhy.zhylib.utils.DeviceUtils;

public class GridImageSelectAdapter extends CommonAdapter<OrderDetailRes.ImageBean> {
    private FrameLayout.LayoutParams layoutParams;
    private int imageWidth;

    public GridImageSelectAdapter(Context context) {
        super(context);
        // The context must be an Activity for this cast, since the screen width is read through
        // it.
        int deviceWidth = DeviceUtils.getScreenWidth((Activity) context);
        float padding = context.getResources().getDimension(R.dimen.text_18);
        float space = context.getResources().getDimension(R.dimen.text_10);
        // The cast applies to the whole difference before the integer division by three. For
        // example, a 1080 px screen with 36 px padding and 20 px spacing gives (1080 - 72 - 60) /
        // 3 = 316 px per side.
        imageWidth = (int) (deviceWidth - padding * 2 - space * 3) / 3;
        layoutParams = new FrameLayout.LayoutParams(imageWidth, imageWidth);
        // Gives each cell one spacing unit of top and right margin, with left and bottom left at
        // zero.
        layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.text_10), (int) context.getResources().getDimension(R.dimen.text_10), 0); //4个属性按顺序为左上右下

    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The params are set only when a cell is first inflated; a recycled cell already holds the
        // shared params object.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.activity_order_image_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            viewHolder.imageDelete = (ImageView) convertView.findViewById(R.id.imageDelete);
            viewHolder.imageView.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // fit() sizes the load to the ImageView's measured bounds and centerCrop fills the square;
        // image_error is shown if the load fails.
        Picasso.with(mContext).load("http://img.example" + mList.get(position).getImage()).fit().centerCrop().error(R.mipmap.image_error).into(viewHolder.imageView);
        // The listener is set again on every bind, so a recycled cell's delete button uses the
        // position it now shows.
        setListener(viewHolder.imageDelete, position);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        ImageView imageDelete;
    }

    private void setListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by index from the shared list, and notifyDataSetChanged rebinds every
                // visible cell, so the remaining buttons pick up their shifted positions.
                mList.remove(position);
                notifyDataSetChanged();
            }
        });
    }
}
