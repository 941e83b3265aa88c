/*
 * Lists delivery addresses for management. Each row shows name, phone, the joined address and a
 * default-address toggle, with edit and delete buttons. The list is generic, but a row is filled
 * only when its element is an AddressBean.DataBean. Four separately set listeners receive row,
 * edit, delete and toggle clicks; the adapter changes no data on those clicks. addNewItem and
 * deleteItem change the backing list and notify the RecyclerView of the single affected position.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.AddressBean;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ManageAddressAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG= ManageAddressAdapter.class.getSimpleName();
    /**
     * The constructor replaces this empty list with its argument, which may be null. The adapter
     * then keeps and changes the caller's own list, not a copy.
     */
    private List<T> datas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener listener;
    private OnItemDeleteClickListener deleteListener;
    private OnItemEditClickListener editListener;
    private OnItemDefaultAddressClickLisener defaultAddressLisener;

    public ManageAddressAdapter(Context mContext, List<T> datas) {
        this.mContext = mContext;
        this.datas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnItemEditClickListener(OnItemEditClickListener editListener) {
        this.editListener = editListener;
    }

    public void setOnItemDefaultAddressClickLisener(OnItemDefaultAddressClickLisener defaultAddressLisener) {
        this.defaultAddressLisener = defaultAddressLisener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_recycler_manage_address, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        // Elements of any other type are skipped: none of the row's views or listeners is touched.
        if (datas.get(position) instanceof AddressBean.DataBean) {
            AddressBean.DataBean bean = (AddressBean.DataBean) datas.get(position);
            mHolder.tvName.setText(bean.getTrueName());
            mHolder.tvPhone.setText(bean.getMobPhone());
            // The four parts are joined with no separator; province A, city B, area C and street D
            // give ABCD. A null part shows as the text null.
            mHolder.tvIAddress.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAgentAddr());
            String isDefault = bean.getIsDefault();
            // When StringUtils.isEmpty reports the flag empty, only a debug line is logged and the
            // label is left as it was.
            if (!StringUtils.isEmpty(isDefault)) {
                Drawable drawable;
                // Only "0" (normal radio icon, set-default text, default colour) and "1" (pressed
                // icon, default-address text, red) change the label; other values leave it as it
                // was. setCompoundDrawables draws with the drawable's own bounds, so they are set
                // to its minimum size first.
                switch (isDefault) {
                    case "0":
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_radio_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        mHolder.tvIsDefaultAddress.setCompoundDrawables(drawable,
                                null, null, null);
                        mHolder.tvIsDefaultAddress.setText(mContext.getResources().getString(R.string.set_default));
                        mHolder.tvIsDefaultAddress.setTextColor(mContext.getResources().getColor(R.color.text_default));
                        break;
                    case "1":
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_radio_pressed);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        mHolder.tvIsDefaultAddress.setCompoundDrawables(drawable,
                                null, null, null);
                        mHolder.tvIsDefaultAddress.setText(mContext.getResources().getString(R.string.default_address));
                        mHolder.tvIsDefaultAddress.setTextColor(mContext.getResources().getColor(R.color.text_red));
                        break;
                    default:
                        break;
                }
            }else {
                LogUtils.d(TAG,"是否为默认地址的值为null");
            }
            // Each listener reads the holder's current adapter position when clicked and is
            // replaced on every bind. A null listener makes the click do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onItemClickListener(v, pos);
                    }
                }
            });

            mHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (editListener != null && pos != RecyclerView.NO_POSITION) {
                        editListener.onItemEditClickListener(v, pos);
                    }
                }
            });

            mHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = holder.getAdapterPosition();
                    if (deleteListener != null && pos != RecyclerView.NO_POSITION) {
                        deleteListener.onItemDeleteClickListener(v, pos);
                    }
                }
            });
            mHolder.tvIsDefaultAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (defaultAddressLisener != null && pos != RecyclerView.NO_POSITION) {
                        defaultAddressLisener.onItemDefaultAddressClickLisener(v, pos);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows. Otherwise the size is returned, 0 included.
        return datas != null && datas.size() >= 1 ? datas.size() : 0;
    }

    /**
     * Besides the ButterKnife fields, the holder caches looked-up views by id and stores itself as
     * the row view's tag.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_address_name)
        TextView tvName;
        @BindView(R.id.tv_item_address_phone)
        TextView tvPhone;
        @BindView(R.id.tv_item_address)
        TextView tvIAddress;
        @BindView(R.id.view_item)
        View viewItem;
        @BindView(R.id.tv_item_is_default_address)
        TextView tvIsDefaultAddress;
        @BindView(R.id.tv_item_address_edit)
        TextView tvEdit;
        @BindView(R.id.tv_item_address_delete)
        TextView tvDelete;

        private SparseArray<View> mViews;
        private View mConvertView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mViews = new SparseArray<>();
            this.mConvertView = itemView;
            // Code that holds only the row view can get the holder back with getTag.
            mConvertView.setTag(this);
        }

        /**
         * Finds a view by id once and caches it. A null result is stored too, but SparseArray.get
         * also returns null for absent keys, so a missing id is searched again on each call. The
         * cast is unchecked, so a wrong T fails at the caller's assignment.
         */
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

    }

    /**
     * Inserts only the element found at the same position in the passed list, not the whole list.
     * For position 2 it copies datas.get(2) into this.datas at index 2 and shifts later items
     * down. The passed list needs more than position elements, and position must not exceed the
     * current size.
     */
    public void addNewItem(int position, List<T> datas) {
        // A null backing list becomes a new empty one, so only position 0 can be inserted then.
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.datas.add(position, datas.get(position));
        notifyItemInserted(position);
    }

    /**
     * Removes one element and notifies a single removal. A null or empty list is ignored, but an
     * out-of-range position on a non-empty list throws IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        if (datas != null && !datas.isEmpty()) {
            datas.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Delete, default-address and edit callbacks all receive the row's adapter position at the
     * time of the click.
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClickListener(View v, int position);
    }

    public interface OnItemDefaultAddressClickLisener {
        void onItemDefaultAddressClickLisener(View v, int position);
    }

    public interface OnItemEditClickListener {
        void onItemEditClickListener(View v, int position);
    }


}
